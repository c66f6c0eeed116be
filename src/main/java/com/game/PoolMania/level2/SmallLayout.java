/*
 * Holds three spots between x 421.5 and 440.9 around y 161. extraSpots is null, unlike the empty
 * arrays in RackLayout and TriangleLayout.
 */
package com.game.PoolMania.level2;

public final class SmallLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(133.0f, 161.0f);
    public static final Ball[] spots = {
        new Ball(8, 421.5f, 161.0f),
        new Ball(1, 440.9f, 148.5f),
        new Ball(9, 440.9f, 171.2f)
    };
    public static final Ball[] extraSpots = null;
}
