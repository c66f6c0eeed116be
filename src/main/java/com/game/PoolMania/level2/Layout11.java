/*
 * Table layout with center (133, 72) and eleven balls, ids 1–5 and 8–13. The single special entry
 * is id 7 flagged isSpecial at (0, 0), an id that no entry in balls uses.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout11 {
	public final static Vector2 center = new Vector2(133, 72);
	
	public final static Ball[] balls = {			
		new Ball(1, 133, 235),		
		new Ball(2, 256, 78),
		new Ball(3, 284, 210),
		new Ball(4, 312, 78),
		new Ball(5, 431, 235),
		new Ball(8, 431, 72),
		new Ball(9, 219, 112),
		new Ball(10, 248, 164),
		new Ball(11, 284, 127),
		new Ball(12, 318, 164),
		new Ball(13, 348, 112),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
		new Ball(7, 0.0f, 0.0f, true)	//7号球
	};
}
