/*
 * Table layout with center (58, 161) and all fifteen ids. The balls sit in columns at x 134, 209,
 * 284, 359, 436 and 511, and specialBalls is null.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout03 {
	public final static Vector2 center = new Vector2(58, 161);
	
	public final static Ball[] balls = {
		new Ball(9, 134, 53),
		new Ball(1, 134, 160),
		new Ball(10, 134, 267),
		new Ball(2, 209, 107),
		new Ball(11, 209, 214),
		new Ball(12, 284, 53),
		new Ball(8, 284, 160),
		new Ball(3, 284, 267),
		new Ball(4, 359, 107),
		new Ball(13, 359, 214),
		new Ball(5, 436, 53),
		new Ball(14, 436, 160),
		new Ball(6, 436, 267),
		new Ball(15, 511, 107),
		new Ball(7, 511, 214),
	};	
	
	/** special balls */
	public final static Ball[] specialBalls = null;
}
