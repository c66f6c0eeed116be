/*
 * Table layout with center (192, 160) and all fifteen ids. Its one special entry, id 1 at (283,
 * 160), uses the three-argument constructor, so its isSpecial stays false, unlike the flagged
 * zero-position entries in other layouts.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout05 {
	public final static Vector2 center = new Vector2(192, 160);
	
	public final static Ball[] balls = {			
		new Ball(1, 133, 160),		
		new Ball(2, 203, 97),
		new Ball(3, 203, 223),
		new Ball(4, 437, 125),
		new Ball(5, 437, 195),
		new Ball(6, 471, 84),
		new Ball(7, 471, 236),
		new Ball(8, 389, 160),
		new Ball(9, 164, 116),
		new Ball(10, 164, 204),
		new Ball(11, 352, 131),
		new Ball(12, 352, 188),
		new Ball(13, 401, 104),
		new Ball(14, 401, 216),
		new Ball(15, 490, 160),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {
		new Ball(1, 283, 160),	//1号球
	};
}
