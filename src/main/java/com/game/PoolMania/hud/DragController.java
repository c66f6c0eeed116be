/*
 * Lets the player drag a placement marker over the table and confirm it with a tap. start() puts
 * the marker at a default spot and asks SpawnChecker.isFree whether the physics world leaves room
 * there. Each update() reads the shared TouchTracker. A press inside a 40-pixel square around the
 * marker, while the spot is free, calls shot.strike at the marker and hides it. Any other press
 * claims the tracker's payload; later moves, while this controller holds the payload, shift posX
 * and posY by the touch delta, clamp them and recheck the spot. An up event gives the payload
 * back.
 */
package com.game.PoolMania.hud;

import com.game.PoolMania.physics.SpawnChecker;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.TouchTracker;

public final class DragController {
    GameScreen game;
    boolean spotFree;
    public boolean visible;
    float rotation;
    float posX;
    float posY;
    /**
     * Holds the previous touch point; each move applies only the delta since this point, then
     * overwrites it.
     */
    private float lastTouchX;
    private float lastTouchY;

    DragController(GameScreen gameScreen) {
        this.game = gameScreen;
    }

    public final void start() {
        this.visible = true;
        this.rotation = 0.0f;
        this.posX = 3.714932f;
        this.posY = 4.524955f;
        // spotFree stays true only while SpawnChecker.isFree accepts the spot; placement requires it.
        this.spotFree = SpawnChecker.isFree(this.posX, this.posY, this.game.physicsWorld.world);
    }

    public final void update(float dt) {
        if (this.visible) {
            TouchTracker gestures = com.game.PoolMania.scene.GameScreen.gestures;
            boolean tapped = false;
            // a tap within 40 pixels of a free spot places the ball there
            if (gestures.hasDown() && this.spotFree) {
                float tx = gestures.downX;
                float ty = gestures.downY;
                // The point that board.toWorld returns for the marker is compared directly with
                // touch coordinates. The bounds are strict, so a touch exactly 40 away misses.
                com.dalretec.gbd.math.Vector2 world = this.game.board.toWorld(this.posX, this.posY);
                if (tx > world.x - 40.0f && tx < world.x + 40.0f && ty > world.y - 40.0f && ty < world.y + 40.0f) {
                    tapped = true;
                }
            }
            if (tapped) {
                this.game.physicsWorld.shot.strike(this.posX, this.posY);
                // Hiding stops all further updates, including rotation, until start() runs again.
                this.visible = false;
            } else {
                if (gestures.hasDown()) {
                    float downX = gestures.downX;
                    float downY = gestures.downY;
                    // Recording the press point makes the first move delta start from where the
                    // touch began.
                    this.lastTouchX = downX;
                    this.lastTouchY = downY;
                    gestures.setPayload(this);
                } else if (gestures.getPayload() == this) {
                    if (gestures.hasMove()) {
                        float moveX = gestures.moveX;
                        float moveY = gestures.moveY;
                        float dx = moveX - this.lastTouchX;
                        float dy = moveY - this.lastTouchY;
                        this.lastTouchX = moveX;
                        this.lastTouchY = moveY;
                        // Each pixel of touch travel moves the marker 0.027931819, so a 100-pixel
                        // drag to the right adds about 2.79 to posX.
                        this.posX += 0.027931819f * dx;
                        this.posY += 0.027931819f * dy;
                        // The clamps run after the move, so even one large delta cannot leave x
                        // 0.3351818 to 15.5580225 or y 0.3351818 to 8.714727.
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
                        this.spotFree = SpawnChecker.isFree(this.posX, this.posY, this.game.physicsWorld.world);
                    }
                    if (gestures.hasUp()) {
                        // An up event releases ownership and ends the drag.
                        gestures.clearPayload();
                    }
                }
            }
            // rotation grows 300 per unit of dt, e.g. 150 after 0.5.
            this.rotation += 300.0f * dt;
        }
    }
}
