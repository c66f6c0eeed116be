/*
 * Shows a one-sprite popup at one of six preset slots. start() fixes the position, multiplying
 * only x by board.screenScale, and records a variant. show() uses variant 1, which draws sprite
 * 111; showAt() uses variant 0, which draws sprite 112. update() treats phase 0 as a wait and
 * phase 1 as the rising part, and draw() renders only in phase 1.
 */
package com.game.PoolMania.hud;

import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.GameScreen;

/**
 * Hidden for a 0.3 delay, then drawn for 1.0 while rising 100 per unit of dt.
 */
public final class FlashPopup {
    private static int[] popupFrames = {112, 111};
    /**
     * The slot table is indexed 0 to 5; a slot outside that range throws
     * ArrayIndexOutOfBoundsException in start().
     */
    private static int[][] popupPositions = {new int[]{118, 86}, new int[]{681, 86}, new int[]{400, 86}, new int[]{400, 393}, new int[]{118, 393}, new int[]{681, 393}};
    private GameScreen game;
    private int phase;
    private float timer;
    public boolean visible;
    private float x;
    private float y;
    private int variant;

    public FlashPopup(GameScreen gameScreen) {
        this.game = gameScreen;
        this.visible = false;
    }

    private void start(int slot, int variant) {
        this.visible = true;
        this.x = popupPositions[slot][0] * this.game.board.screenScale;
        this.y = popupPositions[slot][1];
        this.variant = variant;
        this.phase = 0;
        this.timer = 0.0f;
    }

    final void draw() {
        if (this.visible) {
            switch (this.phase) {
                case 1:
                    if (this.variant == 0) {
                        DigitDrawer.drawSpriteY(popupFrames[0], this.x, this.y, 3);
                        return;
                    } else {
                        DigitDrawer.drawSpriteY(popupFrames[1], this.x, this.y, 3);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    final void update(float dt) {
        if (this.visible) {
            switch (this.phase) {
                case 0:
                    this.timer += dt;
                    if (this.timer >= 0.3f) {
                        this.phase = 1;
                        // The timer restarts so the 1.0 rise is timed separately from the wait.
                        this.timer = 0.0f;
                        return;
                    }
                    return;
                case 1:
                    this.y -= 100.0f * dt;
                    this.timer += dt;
                    if (this.timer >= 1.0f) {
                        this.visible = false;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public final void show(int slot) {
        start(slot, 1);
    }

    public final void showAt(int slot, float delay) {
        start(slot, 0);
        // Presetting the timer shortens the wait to 0.3 minus delay. A delay of 0.1 shows the
        // sprite after 0.2, and any delay of 0.3 or more enters phase 1 on the next update.
        this.timer = delay;
    }
}
