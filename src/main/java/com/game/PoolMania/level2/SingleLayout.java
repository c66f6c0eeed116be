/*
 * Holds one spot at (430.6, 160); extraSpots is null here, so readers need a null check.
 */
package com.game.PoolMania.level2;

public final class SingleLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(133.0f, 160.0f);
    public static final Ball[] spots = {
        new Ball(8, 430.6f, 160.0f)
    };
    public static final Ball[] extraSpots = null;
}
