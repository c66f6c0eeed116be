/*
 * Holds the pause button's sprite marker, setting its frames, bounds and tint when built and on
 * reset().
 */
package com.game.PoolMania.hud;

public final class PauseButton {
    com.game.PoolMania.play.Marker cursorSprite;

    final com.game.PoolMania.play.GameScreen game;

    PauseButton(com.game.PoolMania.play.GameScreen game) {
        this.cursorSprite = new com.game.PoolMania.play.Marker();
        this.game = game;
        reset();
    }

    final void reset() {
        this.cursorSprite.reset();
        this.cursorSprite.reset();
        this.cursorSprite.setFrames(75, 76, 75, 0);
        this.cursorSprite.setBounds(730, 400, 240, 200, 20, 41);
        this.cursorSprite.tint = 3;
    }
}
