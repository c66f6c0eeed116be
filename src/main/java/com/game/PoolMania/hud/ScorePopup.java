/*
 * Shows a count, plus a streak line when streak is above 1, at one of six preset slots. show()
 * sets the position, the values and the timer. update() moves the popup up 150 per unit of dt and
 * hides it once the timer passes 1.0. draw() renders only while the popup is visible.
 */
package com.game.PoolMania.hud;

import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.GameScreen;

public final class ScorePopup {
    private static int[] digitFrames = {95, 96, 97, 98, 99, 100, 101, 102, 103, 104};
    private static int[][] positions = {new int[]{118, 86}, new int[]{681, 86}, new int[]{400, 86}, new int[]{400, 393}, new int[]{118, 393}, new int[]{681, 393}};
    private int count;
    private GameScreen game;
    private int streak;
    private float timer;
    public boolean visible;
    private float x;
    private float y;

    public ScorePopup(GameScreen gameScreen) {
        this.game = gameScreen;
        this.visible = false;
    }

    final void draw() {
        if (this.visible) {
            // With a streak of 0 or 1, only the count row is drawn, at y - 21.
            if (this.streak > 1) {
                DigitDrawer.drawSpriteY(91, this.x - 20.0f, this.y, 3);
                DigitDrawer.drawSpriteY(93, this.x + 31.0f, this.y, 3);
                DigitDrawer.drawDigitsLeft(digitFrames, this.streak, this.x + 50.0f, this.y, 18, 3, 3, 1);
            }
            DigitDrawer.drawSpriteY(94, this.x - 30.0f, this.y - 21.0f, 3);
            DigitDrawer.drawDigitsLeft(digitFrames, this.count, this.x - 15.0f, this.y - 21.0f, 18, 5, 3, 1);
        }
    }

    final void update(float dt) {
        if (this.visible) {
            // Rises 150 per unit of dt and hides once timer exceeds 1.0, strictly greater.
            this.y -= 150.0f * dt;
            this.timer += dt;
            if (this.timer > 1.0f) {
                this.visible = false;
            }
        }
    }

    /**
     * slot picks one of six slots, 0 to 5; only x is scaled by screenScale.
     */
    public final void show(int slot, int count, int streak) {
        this.visible = true;
        // A slot outside 0 to 5 throws ArrayIndexOutOfBoundsException. Calling show() again while
        // visible restarts the full 1.0 rise from the new slot.
        this.x = positions[slot][0] * this.game.board.screenScale;
        this.y = positions[slot][1];
        this.count = count;
        this.streak = streak;
        this.timer = 0.0f;
    }
}
