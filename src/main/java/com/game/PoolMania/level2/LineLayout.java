/*
 * Holds origin (283, 161) and eleven spots listed by x from 32 to 535 rather than by first
 * argument. Array index and that number differ; for example, index 1 holds 9.
 */
package com.game.PoolMania.level2;

public final class LineLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(283.0f, 161.0f);
    public static final Ball[] spots = {
        new Ball(1, 32.0f, 161.0f),
        new Ball(9, 83.0f, 72.0f),
        new Ball(10, 83.0f, 249.0f),
        new Ball(2, 186.0f, 72.0f),
        new Ball(3, 186.0f, 249.0f),
        new Ball(11, 237.0f, 160.0f),
        new Ball(4, 329.0f, 160.0f),
        new Ball(12, 432.0f, 72.0f),
        new Ball(8, 432.0f, 161.0f),
        new Ball(13, 432.0f, 249.0f),
        new Ball(5, 535.0f, 161.0f)
    };
    public static final Ball[] extraSpots = {
        new Ball(1, 133.0f, 161.0f)
    };
}
