package com.game.PoolMania.hud;

/**
 * reset() marks the state active and zeroes phase and both values.
 */
public final class ResetState {
    public boolean active = false;
    int phase = 0;
    float valueA = 0.0f;
    float valueB = 0.0f;

    ResetState() {
    }

    public final void reset() {
        this.active = true;
        this.phase = 0;
        this.valueA = 0.0f;
        this.valueB = 0.0f;
    }
}
