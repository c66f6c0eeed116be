/*
 * Table layout with center (135, 250) and all fifteen ids; id 8 sits at (433, 250), on the same y
 * as the center. specialBalls is an empty array rather than null.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout17 {
	public final static Vector2 center = new Vector2(135, 250);
	
	public final static Ball[] balls = {
			new Ball(1, 135, 197),
			new Ball(2, 165, 84),
			new Ball(3, 284, 84),
			new Ball(4, 284, 133),
			new Ball(5, 284, 228),
			new Ball(6, 403, 84),
			new Ball(7, 433, 197),						
			
			new Ball(8, 433, 250),
			new Ball(9, 105, 84),
			new Ball(10, 135, 144),
			new Ball(11, 224, 84),
			new Ball(12, 284, 181),
			new Ball(13, 343, 84),
			new Ball(14, 433, 144),
			new Ball(15, 463, 84),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = new Ball[] {

	};
}
