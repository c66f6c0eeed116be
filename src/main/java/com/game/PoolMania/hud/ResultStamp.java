/*
 * Runs a result stamp animation. start() arms it at scale 6 and alpha 0.1. update() then walks the
 * stages in order: a 0.8 s hidden wait, a shrink to scale 1.8 with rising alpha, a 1.3 s hold and
 * a fade-out, after which it deactivates. draw() shows two fixed sprites plus the chosen variant
 * sprite, and only the variant sprite takes the scale.
 */
package com.game.PoolMania.hud;

public final class ResultStamp {
    /**
     * start(true) selects index 0 and start(false) selects index 1.
     */
    private static int[] sprites = new int[] { 0x17c, 0x17b };

    public boolean active;
    private int variant;
    private float scale;
    private float alpha;
    private float velocity;
    private float timer;
    private int stage;
    private float stageTimer;

    public ResultStamp() {
        reset();
    }

    /**
     * Leaves the stamp inactive; velocity and stageTimer are set only by start().
     */
    public final void reset() {
        this.active = false;
        this.variant = 1;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        this.stage = -1;
        this.timer = 0.0f;
    }

    public final void update(float dt) {
        if (!this.active) {
            return;
        }
        switch (this.stage) {
            case -1:
                this.timer += dt;
                if (this.timer > 0.8f) {
                    this.timer = 0.0f;
                    this.stage = 0;
                }
                return;
            case 0:
                // From 0.1, alpha reaches 1.0 after 0.1125 s and is held there.
                this.alpha += 8.0f * dt;
                if (this.alpha >= 1.0f) {
                    this.alpha = 1.0f;
                }
                this.scale -= this.velocity * dt;
                // Velocity grows by 120 per second, so the scale drop is about 60·t². Shrinking
                // from 6 to 1.8 takes roughly √(4.2 / 60) ≈ 0.26 s.
                this.velocity += 120.0f * dt;
                if (this.scale < 1.8f) {
                    this.scale = 1.8f;
                    this.alpha = 1.0f;
                    this.stage += 1;
                }
                return;
            case 1:
                this.stageTimer += dt;
                if (this.stageTimer > 1.3f) {
                    this.stageTimer = 0.0f;
                    this.stage += 1;
                }
                return;
            case 2:
                this.alpha -= 1.5f * dt;
                if (this.alpha <= 0.0f) {
                    this.alpha = 0.0f;
                    this.stage += 1;
                    // Only this break, or the default case, reaches the line that deactivates the
                    // stamp; the other stages return early.
                    break;
                }
                return;
            default:
                break;
        }
        this.active = false;
    }

    public final void start(boolean cleared) {
        this.active = true;
        this.scale = 6.0f;
        this.velocity = 0.0f;
        this.alpha = 0.1f;
        this.stage = -1;
        this.stageTimer = 0.0f;
        this.timer = 0.0f;
        if (cleared) {
            this.variant = 0;
        } else {
            this.variant = 1;
        }
    }

    public final void draw() {
        // Nothing is drawn during the initial wait, stage -1.
        if (!this.active || this.stage == -1) {
            return;
        }
        com.game.PoolMania.play.DigitDrawer.drawSpriteFull(0x8d, 400.0f, 208.0f, 5, this.alpha, 1.0f, 1.0f, 0.0f, false);
        com.game.PoolMania.play.DigitDrawer.drawSpriteFull(0x8e, 400.0f, 208.0f, 5, this.alpha, 1.0f, 1.0f, 0.0f, false);
        com.game.PoolMania.play.DigitDrawer.drawSpriteFull(sprites[this.variant], 400.0f, 208.0f, 5, this.alpha, this.scale, this.scale, 0.0f, false);
    }
}
