/*
 * Table layout with center (262, 21) and nine balls, ids 1–4 and 8–12. Both special entries use id
 * 1 with real positions, (284, 102) and (284, 218), and leave isSpecial false.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout04 {
	public final static Vector2 center = new Vector2(262, 21);
	
	public final static Ball[] balls = {
		new Ball(9, 134, 160),
		new Ball(1, 134, 232),
		new Ball(10, 134, 301),
		new Ball(11, 284, 51),
		new Ball(8, 284, 160),
		new Ball(2, 284, 271),
		new Ball(3, 432, 21),
		new Ball(12, 432, 91),
		new Ball(4, 432, 160),		
	};	

	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
		new Ball(1, 284, 102),	//1号球
		new Ball(1, 284, 218),		//1号球	
	};
}
