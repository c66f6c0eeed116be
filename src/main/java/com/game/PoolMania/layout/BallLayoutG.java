/*
 * An origin and 13 Ball slots spread from x 17 to 555, read by BallLayoutTable at index 6; five
 * slots lie on the origin's y of 160.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutG {
	static final Vector2 origin = new Vector2(133.0f, 160.0f);

	static final Ball[] ballSlots = {   
		new Ball(1, 133.0f, 286.0f),
		new Ball(2, 234.0f, 160.0f),
		new Ball(3, 415.0f, 150.0f),
		new Ball(4, 454.0f, 150.0f),
		new Ball(5, 434.0f, 184.0f),
		new Ball(6, 555.0f, 160.0f),
		new Ball(8, 434.0f, 160.0f),
		new Ball(9, 17.0f, 160.0f),
		new Ball(10, 133.0f, 35.0f),
		new Ball(11, 333.0f, 160.0f),
		new Ball(12, 434.0f, 137.0f),
		new Ball(13, 415.0f, 173.0f),
		new Ball(14, 454.0f, 173.0f),
	};
}
