/*
 * An origin and 11 Ball slots, read by BallLayoutTable at index 4; the slots mirror about the
 * origin's y of 159, e.g. 109 and 209, or 65 and 253.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutI {
	static final Vector2 origin = new Vector2(133.0f, 159.0f);

	static final Ball[] ballSlots = {   
		new Ball(1,  269.0f, 159.0f),
		new Ball(2,  355.0f, 109.0f),
		new Ball(3,  355.0f, 209.0f),
		new Ball(4,  431.0f, 159.0f),
		new Ball(5,  482.0f, 159.0f),
		new Ball(8,  328.0f, 159.0f),
		new Ball(9,  310.0f, 127.0f),
		new Ball(10, 310.0f, 191.0f),
		new Ball(11, 381.0f, 65.0f),
		new Ball(12, 381.0f, 159.0f),
		new Ball(13, 381.0f, 253.0f),
	};
}
