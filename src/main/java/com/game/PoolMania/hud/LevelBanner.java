package com.game.PoolMania.hud;

/**
 * Same slide, 1.5 s hold and fade timing as ScoreBanner, but with one number.
 */
public final class LevelBanner {
    private static int[] digitFrames = new int[] {
        0x196, 0x197, 0x198, 0x199, 0x19a, 0x19b, 0x19c, 0x19d, 0x19e, 0x19f
    };

    /* Whether the banner is showing. */
    public boolean active = false;
    /* State machine: 0=slide in, 1=lock, 2=fade out. */
    private int phase = 0;
    /* Alpha: starts at 1.0, decreases in phase 2. */
    private float alpha = 1.0f;

    /* Timer: counts up to 1.5s in phase 1. */
    private float timer = 0.0f;
    /* Set to 1 by start(). */
    private int flag = 0;
    /* Level number: drawn as number. */
    private int level = 0;
    /* X position: starts at -180, slides to 400. */
    private float x;
    /* Y position: fixed at 208. */
    private float y;
    LevelBanner() {
    }

    public final void stop() {
        this.active = false;
    }

    final void update(float dt) {
        if (!active) {
            return;
        }
        switch (phase) {
            case 0: /* slide in */
                // The 580 px from -180 to 400 take about 0.48 s at 1200 px/s.
                x += dt * 1200.0f;
                if (x >= 400.0f) {
                    x = 400.0f;
                    phase = 1;
                    timer = 0.0f;
                }
                break;
            case 1: /* lock, wait timer */
                timer += dt;
                if (timer >= 1.5f) {
                    timer = 0.0f;
                    phase = 2;
                    alpha = 1.0f;
                }
                break;
            case 2: /* fade out */
                // Alpha falls from 1 to 0 in 0.125 s, and then the banner turns itself off.
                alpha += -8.0f * dt;
                if (alpha <= 0.0f) {
                    alpha = 0.0f;
                    active = false;
                }
                break;
            default:
                break;
        }
    }

    public final void start(int level) {
        this.active = true;
        this.phase = 0;
        this.alpha = 1.0f;
        this.timer = 0.0f;
        this.x = -180.0f;
        this.y = 208.0f;
        this.flag = 1;
        this.level = level;
    }

    final void draw() {
        if (!this.active) {
            return;
        }
        // The sprite follows x while the digits start at 912 - x and move the other way. At x =
        // 400 the digits start at 512, 40 apart.
        switch (this.phase) {
            case 0:
            case 1:
            case 2: {
                /* Sprite at (x - 60, y - 4) */
                com.game.PoolMania.play.DigitDrawer.drawSpriteFull(0x1a4,
                        this.x + -60.0f,
                        this.y - 4.0f,
                        5, 1.0f, 1.0f, this.alpha, 1.0f, false);
                /* Digits at (400 - x + 400 + 112, y) */
                com.game.PoolMania.play.DigitDrawer.drawDigitsSpaced(digitFrames, this.level,
                        400.0f - this.x + 400.0f + 112.0f,
                        this.y, 40.0f, 5, 1.0f, this.alpha);
                break;
            }
            default:
                break;
        }
    }
}
