/*
 * Holds origin (333, 130) and fifteen spots with first arguments 1 to 15 once each at irregular
 * points. The two extras sit at 0, 0, use first arguments 9 and 6 and a fourth argument true.
 */
package com.game.PoolMania.level2;

public final class ScatterLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(333.0f, 130.0f);
    public static final Ball[] spots = {
        new Ball(1, 179.0f, 128.0f),
        new Ball(2, 190.0f, 212.0f),
        new Ball(3, 231.0f, 61.0f),
        new Ball(4, 315.0f, 50.0f),
        new Ball(5, 341.0f, 253.0f),
        new Ball(6, 381.0f, 103.0f),
        new Ball(7, 392.0f, 186.0f),
        new Ball(8, 237.0f, 184.0f),
        new Ball(9, 223.0f, 236.0f),
        new Ball(10, 264.0f, 231.0f),
        new Ball(11, 290.0f, 198.0f),
        new Ball(12, 286.0f, 157.0f),
        new Ball(13, 279.0f, 114.0f),
        new Ball(14, 306.0f, 82.0f),
        new Ball(15, 347.0f, 76.0f)
    };
    public static final Ball[] extraSpots = {
        new Ball(9, 0.0f, 0.0f, true),
        new Ball(6, 0.0f, 0.0f, true)
    };
}
