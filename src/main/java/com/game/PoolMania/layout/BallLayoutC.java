/*
 * An origin and 7 Ball slots clustered between x 391 and 450, read by BallLayoutTable at index 0.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutC {
	static final Vector2 origin = new Vector2(133.0f, 161.0f);

	static final Ball[] ballSlots = {   
		new Ball(1, 411.0f, 171.0f),
		new Ball(2, 430.0f, 136.0f),
		new Ball(3, 450.0f, 171.0f),
		new Ball(8, 391.0f, 160.0f),
		new Ball(10, 411.0f, 148.0f),
		new Ball(11, 430.0f, 183.0f),
		new Ball(12, 450.0f, 148.0f),
	};

}
