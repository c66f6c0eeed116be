/*
 * An origin and 13 Ball slots over integers 1 to 6 and 8 to 14, read by BallLayoutTable at index
 * 5. The slot built from 8 sits at x 284, the origin's x.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutB {
	static final Vector2 origin = new Vector2(284.0f, 198.0f);

	static final Ball[] ballSlots = {   
		new Ball(1,  174.0f, 273.0f),
		new Ball(2,  211.0f, 198.0f),
		new Ball(3,  247.0f, 123.0f),
		new Ball(4,  302.0f, 85.0f),
		new Ball(5,  338.0f, 161.0f),
		new Ball(6,  374.0f, 236.0f),
		new Ball(8,  284.0f, 48.0f),
		new Ball(9,  192.0f, 236.0f),
		new Ball(10, 228.0f, 161.0f),
		new Ball(11, 265.0f, 85.0f),
		new Ball(12, 320.0f, 123.0f),
		new Ball(13, 356.0f, 198.0f),
		new Ball(14, 392.0f, 273.0f),
	};
}
