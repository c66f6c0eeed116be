/*
 * Table layout with center (60, 160) and nine balls, ids 1–4 and 8–12. specialBalls is null rather
 * than empty, so code reading it has to allow for null.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout02 {
	public final static Vector2 center = new Vector2(60, 160);
	
	public final static Ball[] balls = {
		new Ball(9, 210, 160),
		new Ball(1, 278, 133),
		new Ball(2, 278, 187),
		new Ball(10, 332, 101),
		new Ball(11, 332, 219),
		new Ball(12, 372, 160),
		new Ball(8, 430, 160),
		new Ball(3, 495, 120),		
		new Ball(4, 495, 200),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = null;
}
