/*
 * Table layout with center (133, 160) and eleven balls, ids 1–5 and 8–13, placed roughly
 * symmetrically about x = 431. specialBalls is null.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout13 {
	public final static Vector2 center = new Vector2(133, 160);
	
	public final static Ball[] balls = {			
		new Ball(1, 356, 112),		
		new Ball(2, 391, 187),
		new Ball(3, 431, 278),
		new Ball(4, 472, 187),
		new Ball(5, 507, 112),
		new Ball(8, 431, 160),
		new Ball(9, 329, 69),
		new Ball(10, 402, 133),
		new Ball(11, 431, 227),
		new Ball(12, 460, 133),
		new Ball(13, 534, 69),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = null;
}
