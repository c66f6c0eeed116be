/*
 * Holds origin (102, 160) and eleven spots whose off-axis pairs mirror around y 160. The extras
 * array is empty, so loops over extraSpots run zero times without a null check.
 */
package com.game.PoolMania.level2;

public final class RackLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(102.0f, 160.0f);
    public static final Ball[] spots = {
        new Ball(1, 225.0f, 114.0f),
        new Ball(2, 225.0f, 206.0f),
        new Ball(3, 431.0f, 95.0f),
        new Ball(4, 431.0f, 160.0f),
        new Ball(5, 431.0f, 224.0f),
        new Ball(8, 284.0f, 160.0f),
        new Ball(9, 166.0f, 74.0f),
        new Ball(10, 166.0f, 160.0f),
        new Ball(11, 166.0f, 246.0f),
        new Ball(12, 358.0f, 132.0f),
        new Ball(13, 358.0f, 188.0f)
    };
    public static final Ball[] extraSpots = new Ball[0];
}
