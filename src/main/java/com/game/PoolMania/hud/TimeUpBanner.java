/*
 * Holds the state of a banner that start() shows at scale 6 and alpha 0.1, with stage -1 before
 * its first step.
 */
package com.game.PoolMania.hud;

/**
 * reset() leaves timer and velocity untouched. start() clears both and sets alpha 0.1 and scale 6.
 */
public final class TimeUpBanner {
    public boolean active;
    float alpha;
    float scale;
    float timer;
    int stage;
    float velocity;
    float stageTimer;

    /**
     * Java zeroes timer and velocity before reset runs, so a new banner is inactive with both at
     * 0.
     */
    public TimeUpBanner() {
        reset();
    }

    public final void reset() {
        this.active = false;
        this.alpha = 1.0f;
        this.scale = 1.0f;
        this.stage = -1;
        this.stageTimer = 0.0f;
    }

    public final void start() {
        this.active = true;
        this.alpha = 0.1f;
        this.timer = 0.0f;
        this.scale = 6.0f;
        this.stage = -1;
        this.velocity = 0.0f;
        this.stageTimer = 0.0f;
    }
}
