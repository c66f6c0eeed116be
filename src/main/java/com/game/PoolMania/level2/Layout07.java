/*
 * Table layout with center (283, 245) and nine balls, ids 1–4 and 8–12. It has one special entry,
 * id 1 at (283, 160), with isSpecial left false.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout07 {
	public final static Vector2 center = new Vector2(283, 245);
	
	public final static Ball[] balls = {			
		new Ball(1, 201, 160),		
		new Ball(2, 243, 75),
		new Ball(3, 324, 75),
		new Ball(4, 390, 160),
		new Ball(8, 283, 75),
		new Ball(9, 177, 160),
		new Ball(10, 243, 245),
		new Ball(11, 324, 245),
		new Ball(12, 366, 160),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
			new Ball(1, 283, 160),	//1号球
		};
}
