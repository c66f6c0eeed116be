package com.game.PoolMania.hud;

/**
 * reset() marks the state active and zeroes phase, scale and holdTime.
 */
public final class FoulNotice {
    /* Whether the state is active. */
    public boolean active = false;
    int phase = 0;
    float scale = 0.0f;
    float holdTime = 0.0f;

    FoulNotice() {
    }

    public final void reset() {
        this.active = true;
        this.phase = 0;
        this.scale = 0.0f;
        this.holdTime = 0.0f;
    }
}
