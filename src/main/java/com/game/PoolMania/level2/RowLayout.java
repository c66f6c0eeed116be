/*
 * Nine spots lie on y 160, spaced 57 apart from x 57 to 513 but listed out of x order. Spot 8 sits
 * on the origin's x of 285, and one extra sits at 0, 0.
 */
package com.game.PoolMania.level2;

public final class RowLayout {
    public static final com.dalretec.gbd.math.Vector2 origin = new com.dalretec.gbd.math.Vector2(285.0f, 80.0f);
    public static final Ball[] spots = {
        new Ball(1, 57.0f, 160.0f),
        new Ball(2, 171.0f, 160.0f),
        new Ball(3, 342.0f, 160.0f),
        new Ball(4, 456.0f, 160.0f),
        new Ball(8, 285.0f, 160.0f),
        new Ball(9, 114.0f, 160.0f),
        new Ball(10, 228.0f, 160.0f),
        new Ball(11, 399.0f, 160.0f),
        new Ball(12, 513.0f, 160.0f)
    };
    public static final Ball[] extraSpots = {
        new Ball(11, 0.0f, 0.0f, false)
    };
}
