/*
 * Table layout with center (283, 261) and thirteen balls, ids 1–6 and 8–14. Both special entries
 * use id 14, at (129, 166) and (437, 166), with isSpecial false.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout10 {
	public final static Vector2 center = new Vector2(283, 261);
	
	public final static Ball[] balls = {			
		new Ball(1, 57, 209),		
		new Ball(2, 203, 203),
		new Ball(3, 256, 98),
		new Ball(4, 309, 98),
		new Ball(5, 362, 203),
		new Ball(6, 508, 209),
		new Ball(8, 283, 45),
		new Ball(9, 96, 247),
		new Ball(10, 163, 243),
		new Ball(11, 229, 151),
		new Ball(12, 336, 151),
		new Ball(13, 403, 243),
		new Ball(14, 469, 247),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
		new Ball(14, 129, 166),	//14号球
		new Ball(14, 437, 166),
	};
}
