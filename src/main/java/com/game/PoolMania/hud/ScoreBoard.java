/*
 * Draws the HUD counters from public fields that other code sets; each draw reads their current
 * values. Three ten-entry sprite tables serve as digit sets, one for level and bonus numbers, one
 * for coins and one for the timer. Mode 1 shows levelValue and a minutes/seconds pair. Mode 2
 * shows bonusValue and levelValue side by side, plus tenthsValue in the lower-left block. The coin
 * block is drawn between the two mode switches.
 */
package com.game.PoolMania.hud;

/**
 * Draws the HUD counters, with the layout picked by modeSwitcher.mode. A mode other than 1 or 2
 * draws only the coin block.
 */
public final class ScoreBoard {
    /**
     * Ten consecutive frame ids passed to DigitDrawer as the digit set for level and bonus
     * numbers.
     */
    private static int[] levelDigits = new int[] {
        0x25, 0x26, 0x27, 0x28, 0x29, 0x2a, 0x2b, 0x2c, 0x2d, 0x2e
    };
    /**
     * Ten frame ids used as the digit set for the coin counter.
     */
    private static int[] coinDigits = new int[] {
        0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x3a, 0x3b
    };
    /**
     * Ten frame ids used as the digit set for the timer fields.
     */
    private static int[] timerDigits = new int[] {
        0x3e, 0x3f, 0x40, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47
    };
    private com.game.PoolMania.play.GameScreen game;
    /**
     * These values are read on every draw, so changing one shows up on the next frame.
     */
    public int levelValue;
    public int bonusValue;
    public int coinValue;
    public int minutesValue;
    public int secondsValue;
    public int tenthsValue;

    ScoreBoard(com.game.PoolMania.play.GameScreen game) {
        this.game = game;
        this.levelValue = 0;
        this.bonusValue = 0;
        this.coinValue = 0;
        this.minutesValue = 0;
        this.secondsValue = 0;
        this.tenthsValue = 0;
    }

    public final void draw() {
        // The mode is read twice per draw, once for the upper-right block and once for the
        // lower-left block.
        switch (this.game.modeSwitcher.mode) {
            case 1:
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x23, 733.0f, 4.0f, 3);
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x4d, 760.0f, 17.0f, 3);
                com.game.PoolMania.play.DigitDrawer.drawNumberCentered(levelDigits, this.levelValue, 760.0f, 33.0f, 0x0e, 3, 3, 1);
                break;
            case 2:
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x23, 733.0f, 4.0f, 3);
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x24, 760.0f, 17.0f, 3);
                // Both numbers use the level digit set, with sprite 0x2f drawn between them.
                com.game.PoolMania.play.DigitDrawer.drawDigitsRow(levelDigits, this.bonusValue, 744.0f, 33.0f, 0x0e, 2, 3, 1);
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x2f, 757.0f, 33.0f, 3);
                com.game.PoolMania.play.DigitDrawer.drawDigitsRow(levelDigits, this.levelValue, 778.0f, 33.0f, 10, 2, 3, 0);
                break;
        }
        // The coin label and count are drawn whatever the mode.
        com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x30, 727.0f, 55.0f, 3);
        com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x31, 762.0f, 70.0f, 3);
        com.game.PoolMania.play.DigitDrawer.drawDigitsRow(coinDigits, this.coinValue, 786.0f, 87.0f, 10, 6, 3, 0);

        switch (this.game.modeSwitcher.mode) {
            case 1:
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x3c, 90.0f, 415.0f, 3);
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x3d, 140.0f, 430.0f, 3);
                com.game.PoolMania.play.DigitDrawer.drawDigitsRow(timerDigits, this.minutesValue, 125.0f, 451.0f, 0x10, 2, 3, 0);
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x6d, 140.0f, 451.0f, 3);
                com.game.PoolMania.play.DigitDrawer.drawDigitsRow(timerDigits, this.secondsValue, 170.0f, 451.0f, 0x10, 2, 3, 0);
                break;
            case 2:
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x69, 90.0f, 415.0f, 3);
                // This sprite is drawn at 0.65 of its size on both axes.
                com.game.PoolMania.play.DigitDrawer.drawSpriteFull(0x76, 140.0f, 430.0f, 3, 1.0f, 0.65f, 0.65f, 0.0f, false);
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x6c, 116.0f, 451.0f, 3);
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(0x6b, 140.0f, 451.0f, 3);
                // tenthsValue uses the timer digit set and is drawn by drawDigitsLeft rather than
                // drawDigitsRow.
                com.game.PoolMania.play.DigitDrawer.drawDigitsLeft(timerDigits, this.tenthsValue, 164.0f, 451.0f, 0x10, 3, 3, 1);
                break;
        }
    }
}
