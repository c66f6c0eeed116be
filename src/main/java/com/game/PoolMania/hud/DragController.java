package com.game.PoolMania.hud;

import com.game.PoolMania.physics.SpawnChecker;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.TouchTracker;

/**
 * Lets the player drag a spot across the table and tap it to place the cue ball there.
 */
public final class DragController {
    GameScreen game;
    boolean hit;
    public boolean visible;
    float elapsed;
    float posX;
    float posY;
    private float lastTouchX;
    private float lastTouchY;

    DragController(GameScreen gameScreen) {
        this.game = gameScreen;
    }

    /**
     * Starts at (133, 162) pixels in world units: 133 × 0.027931819 = 3.714932 and 162 ×
     * 0.027931819 = 4.524955.
     */
    public final void start() {
        this.visible = true;
        this.elapsed = 0.0f;
        this.posX = 3.714932f;
        this.posY = 4.524955f;
        // hit stays true only while SpawnChecker.isFree accepts the spot; placement requires it.
        this.hit = SpawnChecker.isFree(this.posX, this.posY, this.game.hud.world);
    }

    public final void update(float f) {
        if (this.visible) {
            TouchTracker gestures = com.game.PoolMania.scene.GameScreen.gestures;
            boolean z = false;
            // a tap within 40 pixels of a free spot places the ball there
            if (gestures.hasDown() && this.hit) {
                float f2 = gestures.downX;
                float f3 = gestures.downY;
                com.dalretec.gbd.math.Vector2 world = this.game.board.toWorld(this.posX, this.posY);
                // The test is a square 80 pixels wide around the converted spot, not a circle.
                if (f2 > world.x - 40.0f && f2 < world.x + 40.0f && f3 > world.y - 40.0f && f3 < world.y + 40.0f) {
                    z = true;
                }
            }
            // Placing hides the control at once; no drag step runs in the same frame.
            if (z) {
                this.game.hud.shot.strike(this.posX, this.posY);
                this.visible = false;
            } else {
                TouchTracker gestures2 = com.game.PoolMania.scene.GameScreen.gestures;
                if (gestures2.hasDown()) {
                    float f4 = gestures2.downX;
                    float f5 = gestures2.downY;
                    // Recording the press point makes the first move delta start from where the
                    // touch began.
                    this.lastTouchX = f4;
                    this.lastTouchY = f5;
                    gestures2.setPayload(this);
                } else if (gestures2.getPayload() == this) {
                    if (gestures2.hasMove()) {
                        float f6 = gestures2.moveX;
                        float f7 = gestures2.moveY;
                        float f8 = f6 - this.lastTouchX;
                        float f9 = f7 - this.lastTouchY;
                        this.lastTouchX = f6;
                        this.lastTouchY = f7;
                        // Pixel deltas scale to world units, e.g. a 100 pixel drag moves 2.79.
                        this.posX += 0.027931819f * f8;
                        this.posY += 0.027931819f * f9;
                        // Clamp to 12..557 by 12..312 pixels, in world units (12 × 0.027931819 =
                        // 0.3351818).
                        if (this.posX < 0.3351818f) {
                            this.posX = 0.3351818f;
                        }
                        if (this.posX > 15.5580225f) {
                            this.posX = 15.5580225f;
                        }
                        if (this.posY < 0.3351818f) {
                            this.posY = 0.3351818f;
                        }
                        if (this.posY > 8.714727f) {
                            this.posY = 8.714727f;
                        }
                        // Rechecked after every move, so a tap only places at the latest position,
                        // and only if it is free.
                        this.hit = SpawnChecker.isFree(this.posX, this.posY, this.game.hud.world);
                    }
                    if (gestures2.hasUp()) {
                        // An up event releases ownership and ends the drag.
                        gestures2.clearPayload();
                    }
                }
            }
            // elapsed grows 300 per unit of f, e.g. 150 after 0.5.
            this.elapsed += 300.0f * f;
        }
    }
}
