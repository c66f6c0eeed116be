/*
 * An origin and 9 Ball slots in a diamond of rows 1, 2, 3, 2, 1, read by BallLayoutTable at index
 * 1. Its slots match BallLayoutD's first nine, except that y 160.4 becomes 161.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutJ {
	static final Vector2 origin = new Vector2(133.0f, 161.0f);

	static final Ball[] ballSlots = {   
		new Ball(1,   392.0000f, 161.0000f),
		new Ball(2,   411.0000f, 149.0000f),
		new Ball(9,   411.0000f, 173.0000f),
		new Ball(10,  430.6000f, 137.9000f),
		new Ball(8,   430.6000f, 161.0000f),
		new Ball(3,   430.6000f, 183.2000f),
		new Ball(4,   450.4000f, 149.2000f),
		new Ball(11,  450.4000f, 173.3000f),
		new Ball(12,  469.8000f, 161.0000f),
	};
}
