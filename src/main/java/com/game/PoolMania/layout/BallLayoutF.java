/*
 * Holds 15 Ball slots, one per integer 1 to 15, in columns of 1, 2, 3, 4 and 5, read by
 * BallLayoutTable at index 9. Columns step about 19.05 in x (392.5 to 411.55255) and rows sit 22
 * apart in y, e.g. 150.5 and 172.5.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutF {
	static final Vector2 origin = new Vector2(133.0f, 160.0f);

	static final Ball[] ballSlots = {   
    	new Ball(1,  392.5f, 161.5f),
    	new Ball(9,  411.55255f, 150.5f),
    	new Ball(2,  411.55255f, 172.5f),
    	new Ball(3,  430.6051f, 139.5f),
    	new Ball(8,  430.6051f, 161.5f),
    	new Ball(10, 430.6051f, 183.5f),
    	new Ball(11, 449.65765f, 128.5f),
    	new Ball(4,  449.65765f, 150.5f),
    	new Ball(12, 449.65765f, 172.5f),
    	new Ball(5,  449.65765f, 194.5f),
    	new Ball(6,  468.71017f, 117.5f),
    	new Ball(13, 468.71017f, 139.5f),
    	new Ball(7,  468.71017f, 161.5f),
    	new Ball(14, 468.71017f, 183.5f),
    	new Ball(15, 468.71017f, 205.5f),
	};
}
