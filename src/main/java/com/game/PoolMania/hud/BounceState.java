package com.game.PoolMania.hud;

public final class BounceState {
    public boolean active = false;
    int phase = 0;
    float scale = 1.0f;
    float alpha = 0.0f;
    float valueA;
    float posY;
    float launchSpeed;

    /**
     * Until reset, active is false and valueA, posY and launchSpeed are zero.
     */
    BounceState() {
    }

    public final void reset() {
        this.active = true;
        this.phase = 0;
        this.scale = 1.0f;
        this.alpha = 0.0f;
        this.valueA = 980.0f;
        this.posY = 200.0f;
        this.launchSpeed = 200.0f;
    }
}
