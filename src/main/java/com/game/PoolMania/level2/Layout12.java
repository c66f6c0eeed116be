/*
 * Table layout with center (133, 160) and thirteen balls, ids 1–6 and 8–14, with id 8 at (368,
 * 160). specialBalls is an empty array rather than null.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout12 {
	public final static Vector2 center = new Vector2(133, 160);
	
	public final static Ball[] balls = {			
		new Ball(1, 226, 160),		
		new Ball(2, 297, 160),
		new Ball(3, 440, 100),
		new Ball(4, 440, 219),
		new Ball(5, 476, 130),
		new Ball(6, 476, 190),
		new Ball(8, 368, 160),
		new Ball(9, 284, 119),
		new Ball(10, 284, 200),
		new Ball(11, 342, 79),
		new Ball(12, 342, 241),
		new Ball(13, 440, 160),
		new Ball(14, 511, 160),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
	};
}
