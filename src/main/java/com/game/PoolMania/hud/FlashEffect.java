/*
 * Animates a two-part HUD label that may carry a row of digits, drawn through DigitDrawer. trigger
 * chooses a start pose by kind. Kinds 0 and 1 start at rest at (245, 326) with scale 1.2, wait
 * 0.8, then slide toward x = 165 while shrinking, and deactivate there. Kinds 2 and 3 start at the
 * small pose (165, 426, scale 0.65), grow back to the rest pose, wait 0.8, and then deactivate.
 * update advances the motion each frame and draw renders it while active. GameScene clears active
 * on reset, and reads it to retire entries from its flash queue.
 */
package com.game.PoolMania.hud;

import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.GameScreen;

public final class FlashEffect
{
    /**
     * Kinds 0 to 3 pick both the sprites in draw and the direction of motion in update; any other
     * value is neither drawn nor animated.
     */
    private int kind;
    private float x;
    private float y;
    /**
     * Passed with a ten-entry id table to drawDigitsSpaced; only kinds 1 and 2 draw it.
     */
    private int variant;
    private float scale;
    /**
     * 0 means holding while timer counts up, 1 means moving; what follows the hold depends on
     * kind.
     */
    private int state;
    private float timer;
    boolean active;
    private GameScreen owner;
    
    /**
     * Each table holds ten sprite ids, used as the id table when drawDigitsSpaced draws variant: A
     * for kind 1, B for kind 2.
     */
    private static int[] frameIdsA;
    private static int[] frameIdsB;
    
    static {
        FlashEffect.frameIdsA = new int[] { 119, 120, 121, 122, 123, 124, 125, 126, 127, 128 };
        FlashEffect.frameIdsB = new int[] { 130, 131, 132, 133, 134, 135, 136, 137, 138, 139 };
    }
    
    FlashEffect(final GameScreen game) {
        this.owner = game;
        this.active = false;
    }
    
    /**
     * Motion for kinds 0 and 1. The frame whose timer passes 0.8 only switches state, so the move
     * starts on the next frame. Covering 80 units at 400 per unit of dt takes 0.2. Over that time
     * y rises by 100 to 426 and scale falls by 0.55 to 0.65, the same pose kinds 2 and 3 start
     * from. Position is not clamped at 165; the effect simply stops being active.
     */
    private void updateFrames(final float dt) {
        switch (this.state) {
            case 0: {
                this.timer += dt;
                if (this.timer <= 0.8f) {
                    return;
                }
                this.state = 1;
                break;
            }
            case 1: {
                this.x -= 400.0f * dt;
                this.y += 500.0f * dt;
                this.scale -= 2.7500002f * dt;
                if (this.x <= 165.0f) {
                    this.active = false;
                    return;
                }
                break;
            }
        }
    }
    
    /**
     * Rest pose and hold state shared by kinds 0 and 1; trigger sets kinds 2 and 3 directly.
     */
    private void start(final int kind, final int variant) {
        this.active = true;
        this.state = 0;
        this.timer = 0.0f;
        this.kind = kind;
        this.variant = variant;
        this.x = 245.0f;
        this.y = 326.0f;
        this.scale = 1.2f;
    }
    
    /**
     * Each second sprite and the digit row sit at offsets multiplied by scale (55 and 75, with
     * digits 16 apart), so the group keeps its layout as it shrinks or grows. With scale 0.65 the
     * digits start 48.75 right of x.
     */
    final void draw() {
        if (this.active) {
            switch (this.kind) {
                case 0: {
                    DigitDrawer.drawSpriteFull(114, this.x, this.y, 3, 1.0f, this.scale, this.scale, 0.0f, false);
                    DigitDrawer.drawSpriteFull(116, this.x + 55.0f * this.scale, this.y - 2.0f * this.scale, 3, 1.0f, this.scale, this.scale, 0.0f, false);
                    break;
                }
                case 1: {
                    DigitDrawer.drawSpriteFull(118, this.x, this.y, 3, 1.0f, this.scale, this.scale, 0.0f, false);
                    DigitDrawer.drawSpriteFull(129, this.x + 55.0f * this.scale, this.y + 1.0f * this.scale, 3, 1.0f, this.scale, this.scale, 0.0f, false);
                    DigitDrawer.drawDigitsSpaced(FlashEffect.frameIdsA, this.variant, this.x + 75.0f * this.scale, this.y, 16.0f * this.scale, 3, this.scale, this.scale);
                    break;
                }
                case 2: {
                    DigitDrawer.drawSpriteFull(117, this.x, this.y, 3, 1.0f, this.scale, this.scale, 0.0f, false);
                    DigitDrawer.drawSpriteFull(140, this.x + 55.0f * this.scale, this.y + 1.0f * this.scale, 3, 1.0f, this.scale, this.scale, 0.0f, false);
                    DigitDrawer.drawDigitsSpaced(FlashEffect.frameIdsB, this.variant, this.x + 75.0f * this.scale, this.y, 16.0f * this.scale, 3, this.scale, this.scale);
                    break;
                }
                case 3: {
                    DigitDrawer.drawSpriteFull(113, this.x, this.y, 3, 1.0f, this.scale, this.scale, 0.0f, false);
                    DigitDrawer.drawSpriteFull(115, this.x + 55.0f * this.scale, this.y - 2.0f * this.scale, 3, 1.0f, this.scale, this.scale, 0.0f, false);
                    break;
                }
            }
        }
    }
    
    /**
     * Kinds 2 and 3 run the motion of kinds 0 and 1 in reverse. State 1 grows toward the rest
     * pose, then state 0 holds for 0.8 and ends the effect. For kinds 0 and 1, by contrast, the
     * hold leads into the motion.
     */
    final void update(final float dt) {
        if (this.active) {
            switch (this.kind) {
                case 0: {
                    this.updateFrames(dt);
                    break;
                }
                case 1: {
                    this.updateFrames(dt);
                    break;
                }
                case 2: {
                    switch (this.state) {
                        case 0: {
                            this.timer += dt;
                            if (this.timer > 0.8f) {
                                this.active = false;
                                break;
                            }
                            break;
                        }
                        case 1: {
                            this.x += 400.0f * dt;
                            this.y -= 500.0f * dt;
                            this.scale += 2.7500002f * dt;
                            // The last step can overshoot 245, so every field snaps to exact rest
                            // values before the hold starts.
                            if (this.x >= 245.0f) {
                                this.x = 245.0f;
                                this.y = 326.0f;
                                this.scale = 1.2f;
                                this.state = 0;
                                this.timer = 0.0f;
                                break;
                            }
                            break;
                        }
                    }
                    break;
                }
                case 3: {
                    switch (this.state) {
                        case 0: {
                            this.timer += dt;
                            if (this.timer > 0.8f) {
                                this.active = false;
                                break;
                            }
                            break;
                        }
                        case 1: {
                            this.x += 400.0f * dt;
                            this.y -= 500.0f * dt;
                            this.scale += 2.7500002f * dt;
                            if (this.x >= 245.0f) {
                                this.x = 245.0f;
                                this.y = 326.0f;
                                this.scale = 1.2f;
                                this.state = 0;
                                this.timer = 0.0f;
                                break;
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Kinds outside 0 to 3 are ignored and leave the current animation as it was. Kinds 2 and 3
     * begin already in the moving state, from the pose where kinds 0 and 1 end.
     */
    final void trigger(final int kind, final int variant) {
        switch (kind) {
            case 0: {
                this.start(kind, variant);
                break;
            }
            case 1: {
                this.start(kind, variant);
                break;
            }
            case 2: {
                this.active = true;
                this.state = 1;
                this.timer = 0.0f;
                this.kind = kind;
                this.variant = variant;
                this.x = 165.0f;
                this.y = 426.0f;
                this.scale = 0.65f;
                break;
            }
            case 3: {
                this.active = true;
                this.state = 1;
                this.timer = 0.0f;
                this.kind = kind;
                this.variant = variant;
                this.x = 165.0f;
                this.y = 426.0f;
                this.scale = 0.65f;
                break;
            }
        }
    }
}
