/*
 * Fixed table layout with a center point at (133, 160) and fifteen balls, ids 1 to 15, at set
 * coordinates. Both special entries, ids 8 and 12, are flagged isSpecial and carry (0, 0) rather
 * than a position.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout01 {
	public final static Vector2 center = new Vector2(133, 160);
	
	public final static Ball[] balls = {			
		new Ball(1, 333, 284),
		new Ball(2, 370, 108),
		new Ball(3, 384, 143),
		new Ball(4, 431, 273),
		new Ball(5, 478, 143),
		new Ball(6, 492, 108),
		new Ball(7, 528, 284),		
		new Ball(8, 431, 160),		
		new Ball(9, 375, 249),
		new Ball(10, 387, 57),
		new Ball(11, 400, 194),
		new Ball(12, 431, 83),
		new Ball(13, 461, 194),
		new Ball(14, 474, 57),
		new Ball(15, 486, 249),
	};	
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
		new Ball(8, 0.0f, 0.0f, true),	//8号球
		new Ball(12, 0.0f, 0.0f, true),	//12号球
	};
	
}
