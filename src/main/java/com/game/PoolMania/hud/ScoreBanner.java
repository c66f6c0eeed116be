package com.game.PoolMania.hud;

/**
 * Slides in from x = -180 to 400, holds 1.5 s, then fades out while showing two numbers. update
 * and draw do nothing while inactive.
 */
public final class ScoreBanner {
    private static int[] digitFrames = new int[] {
        0x196, 0x197, 0x198, 0x199, 0x19A, 0x19B, 0x19C, 0x19D, 0x19E, 0x19F
    };

    /* Whether the banner is showing. */
    public boolean active = false;
    /* State machine: 0=slide in, 1=lock, 2=fade out. */
    private int phase = 0;
    /* Alpha: starts at 1.0, decreases in phase 2. */
    private float alpha = 1.0f;

    /* Timer: counts up to 1.5s in phase 1. */
    private float timer = 0.0f;
    /* First value, set by start(). */
    private int scoreA = 0;
    /* Second value, set by start(). */
    private int scoreB = 0;
    /* X position: starts at -180, slides to 400. */
    private float x;
    /* Y position: fixed at 208. */
    private float y;

    ScoreBanner() {
    }

    public final void stop() {
        this.active = false;
    }

    final void update(float dt) {
        if (!this.active) {
            return;
        }
        switch (this.phase) {
            case 0: /* slide in */
                // At 1200 px/s the 580 px slide takes about 0.48 s. x snaps to 400, so any
                // overshoot never shows.
                this.x += dt * 1200.0f;
                if (this.x >= 400.0f) {
                    this.x = 400.0f;
                    this.phase = 1;
                    this.timer = 0.0f;
                }
                break;
            case 1: /* lock */
                this.timer += dt;
                if (this.timer >= 1.5f) {
                    this.timer = 0.0f;
                    this.phase = 2;
                    this.alpha = 1.0f;
                }
                return;
            case 2: /* fade out */
                // At 8 per second alpha drops from 1 to 0 in 0.125 s, and the banner then
                // deactivates itself.
                this.alpha += -8.0f * dt;
                if (this.alpha <= 0.0f) {
                    this.alpha = 0.0f;
                    this.active = false;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Restarts the animation from the left even if one is running. The new values replace the old
     * ones.
     */
    public final void start(int scoreA, int scoreB) {
        this.active = true;
        this.phase = 0;
        this.alpha = 1.0f;
        this.timer = 0.0f;
        this.x = -180.0f;
        this.y = 208.0f;
        this.scoreA = scoreA;
        this.scoreB = scoreB;
    }

    final void draw() {
        if (!this.active) {
            return;
        }
        // The label moves with x while the values sit at 800 - x plus an offset, so they come in
        // from the right. At x = 400 the first value is at 442.
        switch (this.phase) {
            case 0:
            case 1:
            case 2:
                /* Label sprite at (x - 113, y) */
                com.game.PoolMania.play.DigitDrawer.drawSpriteFull(0x195, this.x + -113.0f, this.y, 5, 1.0f, 1.0f, this.alpha, 1.0f, false);
                /* First value digits */
                com.game.PoolMania.play.DigitDrawer.drawDigitsColumn(digitFrames, this.scoreA,
                        400.0f + (400.0f - this.x) + 42.0f, this.y, 1, this.alpha);
                /* Second label sprite at (400 + (400 - x) + 92, y) */
                com.game.PoolMania.play.DigitDrawer.drawSpriteFull(0x1A0, 400.0f + (400.0f - this.x) + 92.0f, this.y, 5, 1.0f, 1.0f, this.alpha, 1.0f, false);
                /* Second value digits */
                com.game.PoolMania.play.DigitDrawer.drawDigitsColumn(digitFrames, this.scoreB,
                        400.0f + (400.0f - this.x) + 175.0f, this.y, 2, this.alpha);
                break;
            default:
                break;
        }
    }
}
