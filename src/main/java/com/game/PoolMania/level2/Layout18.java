/*
 * Table layout with center (134, 160) and thirteen balls, ids 1–6 and 8–14, with id 8 at (284,
 * 160). Its one special entry, id 1 at (432, 160), keeps isSpecial false.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout18 {
	public final static Vector2 center = new Vector2(134, 160);
	
	public final static Ball[] balls = {			
		new Ball(1, 241, 28),		
		new Ball(2, 319, 54),
		new Ball(3, 376, 104),
		new Ball(4, 376, 218),
		new Ball(5, 488, 104),
		new Ball(6, 488, 218),
		new Ball(8, 284, 160),
		new Ball(9, 241, 292),
		new Ball(10, 319, 268),
		new Ball(11, 352, 160),
		new Ball(12, 432, 81),
		new Ball(13, 432, 241),
		new Ball(14, 512, 160),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
		new Ball(1, 432, 160),	//1号球
	};
}
