/*
 * Gathers the layouts into three parallel arrays that share one index: origin, slot array and slot
 * count. The order C, J, H, A, I, B, G, D, K, F sorts them by slot count, and each count equals
 * its array's length, e.g. index 0 is C with 7.
 */
package com.game.PoolMania.layout;

import com.game.PoolMania.level2.Ball;
import com.dalretec.gbd.math.Vector2;

public final class BallLayoutTable {
	public final static Vector2[] LAYOUT_ORIGINS = {
		BallLayoutC.origin, BallLayoutJ.origin, BallLayoutH.origin, BallLayoutA.origin,
		BallLayoutI.origin, BallLayoutB.origin, BallLayoutG.origin, BallLayoutD.origin,
		BallLayoutK.origin, BallLayoutF.origin
	};

	public final static Ball[][] LAYOUT_BALL_SLOTS = {
		BallLayoutC.ballSlots, BallLayoutJ.ballSlots, BallLayoutH.ballSlots, BallLayoutA.ballSlots,
		BallLayoutI.ballSlots, BallLayoutB.ballSlots, BallLayoutG.ballSlots, BallLayoutD.ballSlots,
		BallLayoutK.ballSlots, BallLayoutF.ballSlots
	};

	public final static int[] LAYOUT_BALL_COUNTS = { 7, 9, 10, 11, 11, 13, 13, 15, 15, 15 };
}
