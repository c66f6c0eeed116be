/*
 * Holds origin (133, 160) and eleven spots out of numeric order: two at x 260, six at x 340 split
 * between small and large y, and three at x 431 around the origin's y. One extra sits at 0, 0.
 */
package com.game.PoolMania.level2;

public final class SideLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(133.0f, 160.0f);
    public static final Ball[] spots = {
        new Ball(1, 260.0f, 147.0f),
        new Ball(9, 260.0f, 171.0f),
        new Ball(2, 340.0f, 13.0f),
        new Ball(10, 340.0f, 36.0f),
        new Ball(3, 340.0f, 59.0f),
        new Ball(11, 340.0f, 261.0f),
        new Ball(4, 340.0f, 284.0f),
        new Ball(12, 340.0f, 308.0f),
        new Ball(13, 431.0f, 136.0f),
        new Ball(8, 431.0f, 160.0f),
        new Ball(5, 431.0f, 183.0f)
    };
    public static final Ball[] extraSpots = {
        new Ball(11, 0.0f, 0.0f, true)
    };
}
