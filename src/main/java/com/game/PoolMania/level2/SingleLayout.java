package com.game.PoolMania.level2;

public final class SingleLayout {
    static final com.dalretec.gbd.math.b origin = new com.dalretec.gbd.math.b(133.0f, 160.0f);
    static final Ball[] spots = {
        new Ball(8, 430.6f, 160.0f)
    };
    /**
     * Null, not an empty array, so readers must check before iterating.
     */
    static final Ball[] extraSpots = null;
}
