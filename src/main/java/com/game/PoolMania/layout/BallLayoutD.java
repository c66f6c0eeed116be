/*
 * An origin and 15 Ball slots, one for each integer 1 to 15, read by BallLayoutTable at index 7.
 * The first nine form a tight cluster from x 392 to 470, and the rest are spaced wider, several on
 * the origin's y of 160.4.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutD {
	static final Vector2 origin = new Vector2(56.4f, 160.4f);

	static final Ball[] ballSlots = {   
		new Ball(1,  392.0f, 160.4f),
		new Ball(2,  411.0f, 149.0f),
		new Ball(9,  411.0f, 173.0f),
		new Ball(10, 430.6f, 137.9f),
		new Ball(8,  430.6f, 160.4f),
		new Ball(3,  430.6f, 183.2f),
		new Ball(4,  450.4f, 149.2f),
		new Ball(11, 450.4f, 173.3f),
		new Ball(12, 469.8f, 160.4f),
		new Ball(13, 132.5f, 81.1f),
		new Ball(5,  132.5f, 160.4f),
		new Ball(6,  132.5f, 243.2f),
		new Ball(14, 206.9f, 160.4f),
		new Ball(7,  282.2f, 160.4f),
		new Ball(15, 357.0f, 160.4f),
	};
}
