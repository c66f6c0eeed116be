/*
 * Table layout with center (133, 161) and nine balls. Ids 8, 1 and 9 form a tight cluster at
 * fractional coordinates near (421.5–440.9, 148.5–171.2), and two triples sit near y 41–64 and y
 * 257–280. specialBalls is null.
 */
package com.game.PoolMania.level2;

import com.dalretec.gbd.math.Vector2;

public final class Layout14 {
	public final static Vector2 center = new Vector2(133, 161);
	
	public final static Ball[] balls = {			
		new Ball(8, 421.5f, 161),		
		new Ball(1, 440.9f, 148.5f),
		new Ball(9, 440.9f, 171.2f),
		new Ball(2, 307, 41),
		new Ball(3, 307, 64),
		new Ball(4, 328, 52),
		new Ball(10, 307, 257),
		new Ball(11, 307, 280),
		new Ball(12, 328, 268),
	};
	
	/** special balls */
	public final static Ball[] specialBalls = null;
}
