/*
 * Wraps a GameScreen reference; BodyRenderer reads the board through it.
 */
package com.game.PoolMania.hud;

public final class ViewHolder {
    final com.game.PoolMania.play.GameScreen game;

    ViewHolder(com.game.PoolMania.play.GameScreen game) {
        this.game = game;
    }
}
