/*
 * Table layout with center (133, 161) and nine balls, ids 1–4 and 8–12. Id 8 sits at (430, 161),
 * and the other eight form a ring about 104 units around it. There is one flagged special entry,
 * id 3 at (0, 0).
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout16 {
	public final static Vector2 center = new Vector2(133, 161);
	
	public final static Ball[] balls = {			
		new Ball(8, 430, 161),		
		new Ball(1, 430, 57),
		new Ball(9, 356, 87),
		new Ball(2, 326, 161),
		new Ball(10, 357, 235),
		new Ball(11, 430, 265),
		new Ball(3, 503, 235),
		new Ball(12, 533, 161),
		new Ball(4, 503, 87),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
		new Ball(3, 0.0f, 0.0f, true)	//3号球
	};
}
