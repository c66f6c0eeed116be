/*
 * Holds origin (133, 159) and eleven spots whose off-axis pairs mirror around y 159 (109/209,
 * 127/191, 65/253). All three extras sit at 0, 0 and differ in their first argument and fourth
 * flag.
 */
package com.game.PoolMania.level2;

public final class CornerLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(133.0f, 159.0f);
    public static final Ball[] spots = {
        new Ball(1, 269.0f, 159.0f),
        new Ball(2, 355.0f, 109.0f),
        new Ball(3, 355.0f, 209.0f),
        new Ball(4, 431.0f, 159.0f),
        new Ball(5, 482.0f, 159.0f),
        new Ball(8, 328.0f, 159.0f),
        new Ball(9, 310.0f, 127.0f),
        new Ball(10, 310.0f, 191.0f),
        new Ball(11, 381.0f, 65.0f),
        new Ball(12, 381.0f, 159.0f),
        new Ball(13, 381.0f, 253.0f)
    };
    public static final Ball[] extraSpots = {
        new Ball(7, 0.0f, 0.0f, false),
        new Ball(3, 0.0f, 0.0f, true),
        new Ball(10, 0.0f, 0.0f, true)
    };
}
