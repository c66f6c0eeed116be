/*
 * Turns a touch drag into a launch vector while dragging is true. handleTouch claims a touch when
 * it goes down and adds each move delta to offsetX/offsetY, keeping the offset inside a 133 px
 * radius. On release it scales the offset by powerScale into launchX/launchY, clears dragging and
 * gives up the touch. draw shows the cue sprite and a marker shifted by the launch vector, plus a
 * pad and knob while dragging.
 */
package com.game.PoolMania.hud;

public final class CueBallDrag {
    /**
     * handleTouch does nothing until this is true, and a release sets it back to false.
     */
    boolean dragging;
    /**
     * Total drag offset in pixels from where the touch began, kept within 133 of zero.
     */
    float offsetX;
    float offsetY;
    /**
     * Offset scaled at release; it stays in place until reset() clears it.
     */
    float launchX;
    float launchY;
    /**
     * Previous touch point, so each move adds only the distance since the last event.
     */
    private int lastX;
    private int lastY;

    private int centerX = 400;
    private int centerY = 240;
    /**
     * At the full 133 px radius this gives a launch length of 133 × 0.17669173 = 23.5.
     */
    private float powerScale = 0.17669173f;

    private com.game.PoolMania.play.GameScreen game;
    com.game.PoolMania.play.Marker cueSprite = new com.game.PoolMania.play.Marker();

    public CueBallDrag(com.game.PoolMania.play.GameScreen game) {
        this.game = game;
        reset();
    }

    /**
     * Clears the drag and launch vectors, then rebuilds the cue sprite's frames, bounds and tint.
     */
    final void reset() {
        this.dragging = false;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.launchX = 0.0f;
        this.launchY = 0.0f;

        this.cueSprite.reset();
        /* Frames 19, 19, 19. */
        this.cueSprite.setFrames(0x13, 0x13, 0x13, 0);
        /* Bounds 603, 408, 70, 70, 35, 35. */
        this.cueSprite.setBounds(0x25b, 0x198, 0x46, 0x46, 0x23, 0x23);
        this.cueSprite.tint = 3;
    }

    final void handleTouch(com.game.PoolMania.play.TouchTracker touch) {
        if (!this.dragging) {
            return;
        }

        boolean hasDown = touch.hasDown();
        if (hasDown) {
            this.lastX = touch.downX;
            this.lastY = touch.downY;
            // Claiming the payload here lets the ownership check below pass for this and later
            // events of the same touch.
            touch.setPayload(this);
        }

        /* Only handle if we own the payload. */
        if (touch.getPayload() != this) {
            return;
        }

        boolean hasMove = touch.hasMove();
        if (hasMove) {
            /* Accumulate delta from last position to the new position. */
            int upX = touch.moveX;
            int upY = touch.moveY;
            this.offsetX += upX - this.lastX;
            this.offsetY += upY - this.lastY;

            /* Clamp the drag offset to a radius of 133. */
            float mag = this.offsetX * this.offsetX + this.offsetY * this.offsetY;
            // 17689 is 133 squared; an offset of (150, 0) gives 22500, so it is pulled back to
            // (133, 0) along the same angle.
            if (mag > 17689.0f) {
                double angle = Math.atan2(this.offsetY, this.offsetX);
                this.offsetX = (float)Math.cos(angle) * 133.0f;
                this.offsetY = (float)Math.sin(angle) * 133.0f;
            }

            // The raw touch point is stored, not the clamped one, so the next delta follows the
            // finger.
            this.lastX = upX;
            this.lastY = upY;
        }

        boolean hasUp = touch.hasUp();
        if (!hasUp) {
            return;
        }

        // On release an offset of (133, 0) becomes a launch of (23.5, 0).
        this.launchX = this.offsetX * this.powerScale;
        this.launchY = this.offsetY * this.powerScale;
        this.dragging = false;
        // Frees the touch so other handlers can claim the next one.
        touch.clearPayload();
    }

    public final void draw() {
        int frame = this.cueSprite.frameIndex;
        // A frameIndex of -1 or a frame id of -1 means there is no cue sprite to draw.
        if (frame != -1 && this.cueSprite.frames[frame] != -1) {
            com.game.PoolMania.play.DigitDrawer.drawSpriteFull(
                this.cueSprite.frames[frame],
                this.cueSprite.posX + this.cueSprite.offsetX,
                this.cueSprite.posY + this.cueSprite.offsetY,
                this.cueSprite.tint, 1.0f, this.game.board.screenScale, 1.0f, 1.0f, false);
        }

        /* Draw sprite 20 at (pos + offset + launch * screenScale). */
        com.game.PoolMania.play.DigitDrawer.drawSpriteFull(20, this.cueSprite.posX + this.cueSprite.offsetX + this.launchX * this.game.board.screenScale, this.cueSprite.posY + this.cueSprite.offsetY + this.launchY, 3,
                1.0f, this.game.board.screenScale, 1.0f, 1.0f, false);

        // The pad and knob only show while a drag is in progress.
        if (!this.dragging) {
            return;
        }

        /* Draw sprite 0x11 at centre, sprite 0x12 at the drag offset. */
        com.game.PoolMania.play.DigitDrawer.drawSpriteFull(0x11, centerX, centerY, 4, 1.0f, this.game.board.screenScale, 1.0f, 1.0f, false);
        // The knob's x offset is scaled by screenScale but its y offset is not, as with the ball
        // positions.
        com.game.PoolMania.play.DigitDrawer.drawSpriteFull(0x12, this.offsetX * this.game.board.screenScale + centerX, this.offsetY + centerY, 4,
                1.0f, this.game.board.screenScale, 1.0f, 1.0f, false);
    }
}
