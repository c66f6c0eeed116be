/*
 * Holds origin (283, 160) and eleven spots with first arguments 1 to 5 and 8 to 13. Both extras
 * use first argument 1 and the three-argument constructor, at y 37 and 283 on the origin's x.
 */
package com.game.PoolMania.level2;

public final class BreakLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(283.0f, 160.0f);
    public static final Ball[] spots = {
        new Ball(1, 108.0f, 160.0f),
        new Ball(2, 133.0f, 283.0f),
        new Ball(3, 159.0f, 160.0f),
        new Ball(4, 431.0f, 135.0f),
        new Ball(5, 431.0f, 184.0f),
        new Ball(8, 431.0f, 160.0f),
        new Ball(9, 133.0f, 135.0f),
        new Ball(10, 133.0f, 184.0f),
        new Ball(11, 405.0f, 160.0f),
        new Ball(12, 431.0f, 37.0f),
        new Ball(13, 456.0f, 160.0f)
    };
    public static final Ball[] extraSpots = {
        new Ball(1, 283.0f, 37.0f),
        new Ball(1, 283.0f, 283.0f)
    };
}
