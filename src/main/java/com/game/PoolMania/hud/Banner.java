/*
 * Plays a two-sprite banner animation: start() resets it, then per-frame update() and draw() drive
 * a three-stage machine. Stage 0 slides x right from -180 to 400. Stage 1 holds for 1.5 of
 * accumulated dt. Stage 2 lowers scale by 8 per unit of dt until it reaches 0 and clears active.
 * draw() places sprite 417 at x - 100 and sprite 418 mirrored around x = 400, so the pair moves in
 * from opposite sides. stop() only clears active and leaves stage, x and scale as they were.
 */
package com.game.PoolMania.hud;

import com.game.PoolMania.play.DigitDrawer;

public final class Banner {
    /**
     * update() and draw() check this first and return at once while it is false, so a stopped
     * banner freezes until start() runs.
     */
    public boolean active = false;
    private static int[] digitFrames = {406, 407, 408, 409, 410, 411, 412, 413, 414, 415};
    private int auxA = 0;
    private int auxB = 0;
    private float scale = 1.0f;
    private float timer = 0.0f;
    /**
     * Stage selector: 0 slides, 1 holds and 2 shrinks; any other value makes update() and draw()
     * do nothing.
     */
    private int stage = 0;
    private float x;
    private float y;

    Banner() {
    }

    public final void start() {
        this.active = true;
        this.stage = 0;
        this.scale = 1.0f;
        this.timer = 0.0f;
        // From x = -180 at 1200 per unit of dt, the slide to 400 takes about 0.48.
        this.x = -180.0f;
        this.y = 208.0f;
        this.auxA = 0;
        this.auxB = 0;
    }

    final void update(float dt) {
        if (this.active) {
            switch (this.stage) {
                case 0:
                    this.x += 1200.0f * dt;
                    if (this.x >= 400.0f) {
                        // Clamping on overshoot keeps the hold position exact. With dt = 0.5 from
                        // x = -180, x reaches 420 and is set back to 400.
                        this.x = 400.0f;
                        this.stage = 1;
                        // The timer restarts here so the 1.5 hold counts from arrival.
                        this.timer = 0.0f;
                        return;
                    }
                    return;
                case 1:
                    this.timer += dt;
                    if (this.timer >= 1.5f) {
                        this.timer = 0.0f;
                        this.stage = 2;
                        this.scale = 1.0f;
                        return;
                    }
                    return;
                case 2:
                    // Shrinks from 1 to 0 in 0.125 of dt, then deactivates.
                    this.scale += (-8.0f) * dt;
                    if (this.scale <= 0.0f) {
                        this.scale = 0.0f;
                        this.active = false;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public final void stop() {
        this.active = false;
    }

    final void draw() {
        if (this.active) {
            switch (this.stage) {
                case 0:
                    DigitDrawer.drawSpriteFull(417, this.x + (-100.0f), this.y, 5, 1.0f, 1.0f, this.scale, 1.0f, false);
                    // The second sprite's x is (400 - x) + 480. At x = 400 the pair sits at 300
                    // and 480; at x = -180 it sits at -280 and 1060.
                    DigitDrawer.drawSpriteFull(418, (400.0f - this.x) + 400.0f + 80.0f, this.y, 5, 1.0f, 1.0f, this.scale, 1.0f, false);
                    return;
                case 1:
                    DigitDrawer.drawSpriteFull(417, this.x + (-100.0f), this.y, 5, 1.0f, 1.0f, this.scale, 1.0f, false);
                    DigitDrawer.drawSpriteFull(418, (400.0f - this.x) + 400.0f + 80.0f, this.y, 5, 1.0f, 1.0f, this.scale, 1.0f, false);
                    return;
                case 2:
                    // These are the same calls as in the other stages; only scale, which is passed
                    // to both calls, changes while shrinking.
                    DigitDrawer.drawSpriteFull(417, this.x + (-100.0f), this.y, 5, 1.0f, 1.0f, this.scale, 1.0f, false);
                    DigitDrawer.drawSpriteFull(418, (400.0f - this.x) + 400.0f + 80.0f, this.y, 5, 1.0f, 1.0f, this.scale, 1.0f, false);
                    return;
                default:
                    return;
            }
        }
    }
}
