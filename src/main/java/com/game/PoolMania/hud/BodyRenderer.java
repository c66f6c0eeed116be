/*
 * Draws the pool table and then its balls each frame. draw() first draws two table sprites from
 * the current style's group, then walks every body in the physics world. It draws a ball sprite
 * for each active body that carries a BallInfo numbered 0 to 15. Board offsets and screenScale
 * come from the GameScreen, read directly for the table and through a ViewHolder for the balls.
 */
package com.game.PoolMania.hud;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

public final class BodyRenderer {
    private com.game.PoolMania.play.GameScreen game;

    /* Table style index into FrameTables.tableGroups. */
    int style;

    /**
     * Wraps the same GameScreen; draw() reads the board offsets and scale through it when placing
     * balls.
     */
    private ViewHolder view;

    /**
     * style starts at 0, so the first table group is drawn until something changes it.
     */
    BodyRenderer(com.game.PoolMania.play.GameScreen game) {
        this.view = null;
        this.game = game;
        this.view = new ViewHolder(game);
        this.style = 0;
    }

    final void draw() {
        /* Draw the two table sprites of the selected style. */
        com.game.PoolMania.play.DigitDrawer.drawSpriteFull(
                com.game.PoolMania.play.FrameTables.tableGroups[this.style][1],
                this.game.board.offsetX,
                this.game.board.offsetY,
                0,
                1.0f,
                this.game.board.screenScale,
                1.0f,
                0.0f,
                false
        );

        // Entry 0 of the group is drawn after entry 1, at the same origin and scale.
        com.game.PoolMania.play.DigitDrawer.drawSpriteFull(
                com.game.PoolMania.play.FrameTables.tableGroups[this.style][0],
                this.game.board.offsetX,
                this.game.board.offsetY,
                0,
                1.0f,
                this.game.board.screenScale,
                1.0f,
                0.0f,
                false
        );

        /* Iterate physics bodies and render ball sprites. */
        Iterator bodies = this.game.physicsWorld.world.getBodies();
        while (bodies.hasNext()) {
            Body currentBody = (Body)bodies.next();
            com.game.PoolMania.physics.BallInfo ballInfo = (com.game.PoolMania.physics.BallInfo)currentBody.getUserData();

            // A body with no user data is not a ball and draws nothing.
            if (ballInfo == null) {
                continue;
            }

            int ballNumber = ballInfo.ballNumber;
            // Guards the ballIds lookup, so only ball numbers 0 to 15 index the sprite table.
            if (ballNumber < 0 || ballNumber > 15) {
                continue;
            }

            ViewHolder view = this.view;
            // Inactive bodies stay in the iteration but are left undrawn.
            if (currentBody.isActive()) {
                /* Convert the body position from physics units to screen pixels. */
                com.dalretec.gbd.math.Vector2 position = currentBody.getPosition();
                // Only x also takes screenScale, matching the board's horizontal scaling. A
                // position.x of 2 gives about 71.6 px before that factor.
                float scaledX = position.x * 35.801464f * view.game.board.screenScale;
                float drawX = view.game.board.offsetX + scaledX;
                // The y coordinate uses the same 35.801464 factor but skips screenScale, so a
                // position.y of 2 lands about 71.6 px below offsetY.
                float drawY = position.y * 35.801464f + view.game.board.offsetY;
                com.game.PoolMania.play.DigitDrawer.drawSpriteFull(
                        com.game.PoolMania.play.FrameTables.ballIds[ballNumber],
                        drawX,
                        drawY,
                        2,
                        1.0f,
                        view.game.board.screenScale,
                        1.0f,
                        1.0f,
                        false
                );
            }
        }
    }
}
