/*
 * Table layout with center (134, 161) and eleven balls, ids 1–5 and 8–13. Its one special entry is
 * id 8 flagged isSpecial at (0, 0); balls places id 8 at (432, 161).
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout09 {
	public final static Vector2 center = new Vector2(134, 161);
	
	public final static Ball[] balls = {			
		new Ball(1, 319, 52),		
		new Ball(2, 376, 109),
		new Ball(3, 432, 285),
		new Ball(4, 489, 224),
		new Ball(5, 543, 161),
		new Ball(8, 432, 161),
		new Ball(9, 319, 161),
		new Ball(10, 376, 224),
		new Ball(11, 432, 57),
		new Ball(12, 489, 109),
		new Ball(13, 543, 52),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
			new Ball(8, 0.0f, 0.0f, true)	//8号球
		};
}
