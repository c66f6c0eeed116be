/*
 * One recorded touch point: screen x and y plus the gesture clock time.
 */
package com.game.PoolMania.level;

final class TouchSample {
	int x;
	int y;
	float time;
}
