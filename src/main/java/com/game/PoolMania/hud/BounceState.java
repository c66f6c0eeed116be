package com.game.PoolMania.hud;

public final class BounceState {
    public boolean active = false;
    int frame = 0;
    float scale = 1.0f;
    float alpha = 0.0f;
    float gravity;
    float launchSpeed;

    /**
     * Until reset, active is false and gravity and launchSpeed are zero.
     */
    BounceState() {
    }

    public final void reset() {
        this.active = true;
        this.frame = 0;
        this.scale = 1.0f;
        this.alpha = 0.0f;
        this.gravity = 980.0f;
        this.launchSpeed = 200.0f;
    }
}
