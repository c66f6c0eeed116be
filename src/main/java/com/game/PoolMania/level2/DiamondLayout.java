/*
 * Holds origin (283, 230) and eleven spots mirrored around x 283 in pairs such as 238/328 and
 * 141/425, with three spots on that line. The single extra, built with three arguments, also lies
 * at x 283.
 */
package com.game.PoolMania.level2;

public final class DiamondLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(283.0f, 230.0f);
    public static final Ball[] spots = {
        new Ball(1, 238.0f, 78.0f),
        new Ball(2, 238.0f, 168.0f),
        new Ball(3, 283.0f, 187.0f),
        new Ball(4, 328.0f, 78.0f),
        new Ball(5, 328.0f, 168.0f),
        new Ball(8, 283.0f, 24.0f),
        new Ball(9, 141.0f, 123.0f),
        new Ball(10, 180.0f, 248.0f),
        new Ball(11, 283.0f, 60.0f),
        new Ball(12, 385.0f, 248.0f),
        new Ball(13, 425.0f, 123.0f)
    };
    public static final Ball[] extraSpots = {
        new Ball(1, 283.0f, 123.0f)
    };
}
