/*
 * Pooled ripple record; EffectQueue.addRipple sets its position, frame and scale and marks it
 * alive.
 */
package com.game.PoolMania.hud;

public final class Ripple {
    boolean alive;
    float scale;
    final com.game.PoolMania.play.GameScreen game;
    int frame;
    float x;
    float y;

    Ripple(com.game.PoolMania.play.GameScreen game) {
        this.game = game;
        this.alive = false;
    }
}
