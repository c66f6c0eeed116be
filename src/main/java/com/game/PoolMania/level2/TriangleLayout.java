/*
 * Holds origin (183, 69) and fifteen spots numbered 1 to 15 at x 233 to 385, with spots 1, 3, 6
 * and 8 on the origin's y. extraSpots is an empty array rather than null.
 */
package com.game.PoolMania.level2;

public final class TriangleLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(183.0f, 69.0f);
    public static final Ball[] spots = {
        new Ball(1, 233.0f, 69.0f),
        new Ball(2, 233.0f, 236.0f),
        new Ball(3, 283.0f, 69.0f),
        new Ball(4, 283.0f, 187.0f),
        new Ball(5, 283.0f, 285.0f),
        new Ball(6, 334.0f, 69.0f),
        new Ball(7, 334.0f, 236.0f),
        new Ball(8, 385.0f, 69.0f),
        new Ball(9, 246.0f, 200.0f),
        new Ball(10, 246.0f, 271.0f),
        new Ball(11, 283.0f, 27.0f),
        new Ball(12, 283.0f, 110.0f),
        new Ball(13, 283.0f, 151.0f),
        new Ball(14, 320.0f, 200.0f),
        new Ball(15, 320.0f, 271.0f)
    };
    public static final Ball[] extraSpots = new Ball[0];
}
