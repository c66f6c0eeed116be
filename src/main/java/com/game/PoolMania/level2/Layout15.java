/*
 * Table layout with center (283, 29) and thirteen balls, ids 1–6 and 8–14. Its two special entries
 * mix both forms: id 1 at (283, 160) unflagged, and id 4 flagged isSpecial at (0, 0).
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout15 {
	public final static Vector2 center = new Vector2(283, 29);
	
	public final static Ball[] balls = {			
		new Ball(1, 184, 160),		
		new Ball(2, 237, 224),
		new Ball(3, 251, 72),
		new Ball(4, 317, 72),
		new Ball(5, 330, 224),
		new Ball(6, 383, 160),
		new Ball(8, 283, 236),
		new Ball(9, 195, 196),
		new Ball(10, 199, 244),
		new Ball(11, 218, 116),
		new Ball(12, 350, 116),
		new Ball(13, 368, 244),
		new Ball(14, 373, 196),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
		new Ball(1, 283, 160),	//1号球
		new Ball(4, 0.0f, 0.0f, true)	//4号球
	};
}
