package com.game.PoolMania.hud;

import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.TouchTracker;

public final class PowerBar {
    private static int[] digitFrames = {25, 26, 27, 28, 29, 30, 31, 32, 33, 34};
    private boolean dragging;
    private GameScreen game;
    private int lingerTicks;
    private float progress;

    PowerBar(GameScreen gameScreen) {
        this.game = gameScreen;
        reset();
    }

    final void reset() {
        this.dragging = false;
        this.progress = 0.0f;
        this.lingerTicks = 0;
    }

    final void handleInput() {
        boolean z = false;
        boolean z2;
        TouchTracker gestures = com.game.PoolMania.scene.GameScreen.gestures;
        int i = -1;
        if (gestures.hasDown()) {
            int i2 = gestures.downX;
            i = gestures.downY;
            // Only a press strictly inside 731..831 by 105..255 claims the gesture.
            if (i2 <= 731 || i2 >= 831 || i <= 105 || i >= 255) {
                z2 = false;
            } else {
                this.dragging = true;
                gestures.setPayload(this);
                z2 = true;
            }
        } else {
            z2 = false;
        }
        // Unless this owns the gesture, power and progress return to zero on every call.
        if (gestures.getPayload() != this) {
            this.progress = 0.0f;
            this.lingerTicks = 0;
            return;
        }
        if (gestures.hasMove() && this.dragging) {
            // A move while dragging supplies the y that sets the power.
            i = gestures.moveY;
            z2 = true;
        }
        if (gestures.hasUp()) {
            this.dragging = false;
            // releasing with a non-zero power takes the shot
            if (this.lingerTicks > 0) {
                GameScene gameScene = this.game.board;
                // Order matters: the effect table is cleared before calculate, and shoot reads its
                // results afterwards.
                gameScene.game.modeSwitcher.stopCurrent();
                gameScene.game.phase = 1;
                gameScene.shotPath.reset();
                gameScene.shotPath.computeTrajectory(gameScene.powerBar.progress, gameScene.aimController.offsetX, gameScene.aimController.offsetY, gameScene.shooter.aimAngle);
                gameScene.game.hud.shoot(gameScene.shotPath.x, gameScene.shotPath.y, gameScene.shotPath.vx, gameScene.shotPath.vy);
            }
            // Power resets whether or not a shot was taken, and ownership is released.
            this.progress = 0.0f;
            this.lingerTicks = 0;
            gestures.clearPayload();
        } else {
            z = z2;
        }
        if (z) {
            int i4 = i - 155;
            // Pull runs from y = 155 over 215 pixels, e.g. y = 262.5 gives 0.5; values outside
            // clamp to 0 or 1.
            this.progress = i4 / 215.0f;
            if (this.progress < 0.0f) {
                this.progress = 0.0f;
            }
            if (this.progress > 1.0f) {
                this.progress = 1.0f;
            }
            // ease the pull distance into a power value of 0 to 100
            float f = (float) (1.0d - Math.sin(1.5707964f * (1.0f - this.progress)));
            // Progress 0.5 gives 1 - sin(π/4) ≈ 0.293, power 29; progress 1 gives 100.
            this.lingerTicks = (int) (100.0f * f);
            CueGuide cueGuide = this.game.board.shooter;
            com.dalretec.gbd.math.Vector2 position = cueGuide.game.hud.getCuePosition();
            float f2 = position.x;
            float f3 = position.y;
            // Cue gap in world units: 11 pixels at rest (0.30725) plus up to 70 more at full
            // power.
            float f4 = f * 70.0f * 0.027931819f + 0.30725f;
            // pull the cue back from the ball, opposite the aim direction
            com.dalretec.gbd.math.Vector2 world = cueGuide.game.board.toWorld((float) ((f4 * Math.cos(cueGuide.aimAngle + 3.141592653589793d)) + f2), (float) ((f4 * Math.sin(cueGuide.aimAngle + 3.141592653589793d)) + f3));
            cueGuide.guideX = world.x;
            cueGuide.guideY = world.y;
        }
    }

    public final void draw() {
        int i;
        int i2 = this.lingerTicks;
        DigitDrawer.drawSpriteY(24, DigitDrawer.drawNumberCentered(digitFrames, i2, 755.0f, 130.0f, 13, 3, 3, 1) + 755 + 19, 128.0f, 3);
        DigitDrawer.drawSpriteY(22, 754.0f, 155.0f, 3);
        if (this.progress > 0.0f) {
            // Fill and knob share the 215 pixel span, e.g. progress 0.5 puts the knob at y = 262.
            i = (int) (215.0f * this.progress);
            com.dalretec.gbd.graphics.g2d.TextureRegion i3 = com.dalretec.gbd.graphics.g2d.Atlas.getMeterRegion();
            DigitDrawer.drawSprite(155.0f - (i3.getRegionWidth() - i), (int) (i3.getRegionX() + i3.getRegionWidth()) - i, (int) i3.getRegionY(), i, (int) i3.getRegionHeight(), 1.0f);
        } else {
            i = 0;
        }
        DigitDrawer.drawSpriteY(21, 754.0f, i + 155, 3);
    }
}
