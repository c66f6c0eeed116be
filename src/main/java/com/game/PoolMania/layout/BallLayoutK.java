/*
 * An origin and 15 Ball slots, one per integer 1 to 15, read by BallLayoutTable at index 8. Three
 * slots, from 3, 8 and 13, sit on the origin's x of 283, and four sit on y 161.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutK {
	static final Vector2 origin = new Vector2(283.0f, 190.0f);

	static final Ball[] ballSlots = {   
		new Ball(1,   134.0f, 161.0f),
		new Ball(2,   249.0f, 90.0f),
		new Ball(3,   283.0f, 268.0f),
		new Ball(4,   311.0f, 161.0f),
		new Ball(5,   317.0f, 90.0f),
		new Ball(6,   398.0f, 127.0f),
		new Ball(7,   398.0f, 195.0f),
		new Ball(8,   283.0f, 131.0f),
		new Ball(9,   169.0f, 127.0f),
		new Ball(10,  169.0f, 195.0f),
		new Ball(11,  249.0f, 231.0f),
		new Ball(12,  256.0f, 161.0f),
		new Ball(13,  283.0f, 54.0f),
		new Ball(14,  317.0f, 231.0f),
		new Ball(15,  433.0f, 161.0f),
	};
}
