/*
 * Turns a vertical drag on the power meter into a shot. handleInput() claims the shared
 * TouchTracker payload when a press lands strictly inside x 731 to 831, y 105 to 255. It maps the
 * press or move y to progress and to an eased power from 0 to 100, and it moves the cue guide back
 * from the cue by a gap that grows with the pull. On release with power above zero, it stops the
 * current mode, sets game phase 1, computes the trajectory and calls physicsWorld.shoot. draw()
 * shows the power digits and a meter filled by progress.
 */
package com.game.PoolMania.hud;

import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.TouchTracker;

public final class PowerBar {
    private static int[] digitFrames = {25, 26, 27, 28, 29, 30, 31, 32, 33, 34};
    private boolean dragging;
    private GameScreen game;
    private int power;
    private float progress;

    PowerBar(GameScreen gameScreen) {
        this.game = gameScreen;
        reset();
    }

    final void reset() {
        this.dragging = false;
        this.progress = 0.0f;
        this.power = 0;
    }

    final void handleInput() {
        boolean applyPull = false;
        boolean pulled;
        TouchTracker gestures = com.game.PoolMania.scene.GameScreen.gestures;
        int pullY = -1;
        if (gestures.hasDown()) {
            int pressX = gestures.downX;
            pullY = gestures.downY;
            if (pressX <= 731 || pressX >= 831 || pullY <= 105 || pullY >= 255) {
                pulled = false;
            } else {
                this.dragging = true;
                gestures.setPayload(this);
                pulled = true;
            }
        } else {
            pulled = false;
        }
        // Whenever another owner or no owner holds the payload, progress and power drop to zero,
        // so the meter reads empty outside a drag.
        if (gestures.getPayload() != this) {
            this.progress = 0.0f;
            this.power = 0;
            return;
        }
        if (gestures.hasMove() && this.dragging) {
            // A move while dragging supplies the y that sets the power.
            pullY = gestures.moveY;
            pulled = true;
        }
        if (gestures.hasUp()) {
            this.dragging = false;
            // releasing with a non-zero power takes the shot
            if (this.power > 0) {
                // The shot is computed before progress and power are zeroed just below. A release
                // with power 0 skips the shot and only resets.
                GameScene gameScene = this.game.board;
                gameScene.game.modeSwitcher.stopCurrent();
                gameScene.game.phase = 1;
                gameScene.shotPath.reset();
                gameScene.shotPath.computeTrajectory(gameScene.powerBar.progress, gameScene.aimController.offsetX, gameScene.aimController.offsetY, gameScene.shooter.aimAngle);
                gameScene.game.physicsWorld.shoot(gameScene.shotPath.x, gameScene.shotPath.y, gameScene.shotPath.vx, gameScene.shotPath.vy);
            }
            this.progress = 0.0f;
            this.power = 0;
            gestures.clearPayload();
        } else {
            applyPull = pulled;
        }
        if (applyPull) {
            int pull = pullY - 155;
            // Progress is the pull past y 155 divided by 215, clamped to 0..1. For example, y 262
            // gives about 0.498, eased about 0.29 and power 29; y 370 or more gives 100, and y 155
            // or less gives 0.
            this.progress = pull / 215.0f;
            if (this.progress < 0.0f) {
                this.progress = 0.0f;
            }
            if (this.progress > 1.0f) {
                this.progress = 1.0f;
            }
            // ease the pull distance into a power value of 0 to 100
            float eased = (float) (1.0d - Math.sin(1.5707964f * (1.0f - this.progress)));
            this.power = (int) (100.0f * eased);
            CueGuide cueGuide = this.game.board.shooter;
            com.dalretec.gbd.math.Vector2 position = cueGuide.game.physicsWorld.getCuePosition();
            float cueX = position.x;
            float cueY = position.y;
            // The gap is 0.30725 at zero power and about 2.26 at full pull (70 × 0.027931819 +
            // 0.30725).
            float gap = eased * 70.0f * 0.027931819f + 0.30725f;
            // pull the cue back from the ball, opposite the aim direction
            com.dalretec.gbd.math.Vector2 world = cueGuide.game.board.toWorld((float) ((gap * Math.cos(cueGuide.aimAngle + Math.PI)) + cueX), (float) ((gap * Math.sin(cueGuide.aimAngle + Math.PI)) + cueY));
            cueGuide.guideX = world.x;
            cueGuide.guideY = world.y;
        }
    }

    public final void draw() {
        int fill;
        DigitDrawer.drawSpriteY(24, DigitDrawer.drawNumberCentered(digitFrames, this.power, 755.0f, 130.0f, 13, 3, 3, 1) + 755 + 19, 128.0f, 3);
        DigitDrawer.drawSpriteY(22, 754.0f, 155.0f, 3);
        if (this.progress > 0.0f) {
            // Fill is 215 times progress, for example 107 at progress 0.5. It sets both the meter
            // width passed to drawSprite and the offset of sprite 21 from 155.
            fill = (int) (215.0f * this.progress);
            com.dalretec.gbd.graphics.g2d.TextureRegion meter = com.dalretec.gbd.graphics.g2d.Atlas.getMeterRegion();
            DigitDrawer.drawSprite(155.0f - (meter.getRegionWidth() - fill), meter.getRegionX() + meter.getRegionWidth() - fill, meter.getRegionY(), fill, meter.getRegionHeight(), 1.0f);
        } else {
            fill = 0;
        }
        DigitDrawer.drawSpriteY(21, 754.0f, fill + 155, 3);
    }
}
