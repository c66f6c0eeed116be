/*
 * Table layout with center (236, 113) and eleven balls, ids 1–5 and 8–13. specialBalls is null, so
 * callers get no special entries here.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout08 {
	public final static Vector2 center = new Vector2(236, 113);
	
	public final static Ball[] balls = {			
		new Ball(1, 152, 160),		
		new Ball(2, 189, 67),
		new Ball(3, 283, 29),
		new Ball(4, 377, 67),
		new Ball(5, 415, 160),
		new Ball(8, 330, 113),
		new Ball(9, 189, 253),
		new Ball(10, 236, 206),
		new Ball(11, 283, 292),
		new Ball(12, 330, 206),
		new Ball(13, 377, 253),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = null;
}
