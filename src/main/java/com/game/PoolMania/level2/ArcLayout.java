/*
 * Static layout data: an origin point, fifteen spots built with first arguments 1 to 15 once each,
 * and two extras built with a fourth argument true, one of them at 0, 0. The final modifiers fix
 * only the array references, so callers can still replace elements.
 */
package com.game.PoolMania.level2;

public final class ArcLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(283.0f, 227.0f);
    public static final Ball[] spots = {
        new Ball(1, 180.0f, 150.0f),
        new Ball(2, 220.0f, 182.0f),
        new Ball(3, 279.0f, 184.0f),
        new Ball(4, 329.0f, 172.0f),
        new Ball(5, 358.0f, 135.0f),
        new Ball(6, 453.0f, 82.0f),
        new Ball(7, 452.0f, 119.0f),
        new Ball(8, 489.0f, 97.0f),
        new Ball(9, 159.0f, 101.0f),
        new Ball(10, 189.0f, 271.0f),
        new Ball(11, 206.0f, 227.0f),
        new Ball(12, 360.0f, 43.0f),
        new Ball(13, 362.0f, 214.0f),
        new Ball(14, 402.0f, 253.0f),
        new Ball(15, 414.0f, 34.0f)
    };
    public static final Ball[] extraSpots = {
        new Ball(1, 398.0f, 92.0f, true),
        new Ball(5, 0.0f, 0.0f, true)
    };
}
