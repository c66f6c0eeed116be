/*
 * An origin and 10 Ball slots, read by BallLayoutTable at index 2: four near y 160, and three each
 * around y 110 and y 207.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutH {
	static final Vector2 origin = new Vector2(133.0f, 161.5f);

	static final Ball[] ballSlots = {   
		new Ball(9, 389.0f, 160.0f),
		new Ball(1, 410.0f, 148.0f),
		new Ball(2, 410.0f, 171.0f),
		new Ball(8, 430.0f, 160.0f),
		new Ball(3, 443.0f, 110.0f),
		new Ball(4, 465.0f, 122.0f),
		new Ball(10, 465.0f, 99.0f),
		new Ball(11, 443.0f, 207.0f),
		new Ball(12, 465.0f, 196.0f),
		new Ball(5, 465.0f, 219.0f),
	};
}
