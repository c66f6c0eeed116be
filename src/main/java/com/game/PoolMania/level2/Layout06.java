/*
 * Table layout with center (133, 160) and seven balls, ids 1–3, 8 and 10–12. specialBalls is an
 * empty array rather than null.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout06 {
	public final static Vector2 center = new Vector2(133, 160);
	
	public final static Ball[] balls = {			
		new Ball(1, 411, 171),		
		new Ball(2, 430, 136),
		new Ball(3, 450, 171),
		new Ball(8, 391, 160),
		new Ball(10, 411, 148),
		new Ball(11, 430, 183),
		new Ball(12, 450, 148),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
	};
}
