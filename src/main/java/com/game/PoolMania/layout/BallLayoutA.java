/*
 * An origin vector plus 11 Ball slots, each built from an integer and x, y coordinates;
 * BallLayoutTable reads both at index 3. The origin shares x 133 with the slot built from 1.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutA {
	static final Vector2 origin = new Vector2(133.0f, 72.0f);

	static final Ball[] ballSlots = {   
		new Ball(1, 133.0f, 235.0f),
		new Ball(2, 256.0f, 78.0f),
		new Ball(3, 284.0f, 210.0f),
		new Ball(4, 312.0f, 78.0f),
		new Ball(5, 431.0f, 235.0f),
		new Ball(8, 431.0f, 72.0f),
		new Ball(9, 219.0f, 112.0f),
		new Ball(10, 248.0f, 164.0f),
		new Ball(11, 284.0f, 127.0f),
		new Ball(12, 318.0f, 164.0f),
		new Ball(13, 348.0f, 112.0f),
	};
}
