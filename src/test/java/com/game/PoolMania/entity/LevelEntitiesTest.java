package com.game.PoolMania.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.PoolMania.data.LevelCounts;
import com.game.PoolMania.mode.GameRun;
import com.game.PoolMania.physics.PhysicsBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Puzzle level 18 (CornerLayout) brings a fixed lid on the bottom-right pocket, a moving lid on
 * the top-right one and a moving bumper on the top-middle one, through EntityManager.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelEntitiesTest extends GameRun {

	@Test
	public void levelEntitiesAreLaidOutMakeFoulsMoveAndClosePockets() throws Exception {
		launch();
		startLevel(18);
		EntityManager entities = game.physicsWorld.handler;
		assertTrue(entities.pockets[5].open);
		assertTrue(entities.pockets[1].open);
		assertTrue(entities.cushions[2].open);
		Field drawX = Pocket.class.getDeclaredField("drawX");
		drawX.setAccessible(true);
		// The lid of the bottom-right pocket is drawn at its corner, not at the origin.
		assertEquals(602.0f * game.board.screenScale + game.board.offsetX, drawX.getFloat(entities.pockets[5]), 0.01f);

		// A ball potted where the bumper stands makes the shot a foul: two shots are lost.
		PhysicsBall ball = game.physicsWorld.rack.balls[1];
		shot(ball, 24, 0f, 1f);
		assertFalse(ball.body.isActive());
		assertEquals(LevelCounts.shotCounts[18] - 2, game.board.scoreBoard.tenthsValue);
		// After the shot the moving lid and bumper leave for free slots; the fixed lid stays.
		assertFalse(entities.pockets[1].open);
		assertFalse(entities.cushions[2].open);
		assertTrue(entities.pockets[5].open);
		int lids = 0;
		int bumpers = 0;
		for (int i = 0; i < 6; i++) {
			lids += entities.pockets[i].open ? 1 : 0;
			bumpers += entities.cushions[i].open ? 1 : 0;
		}
		assertEquals(2, lids);
		assertEquals(1, bumpers);

		// A ball sent into the closed bottom-right pocket stays on the table.
		ball = game.physicsWorld.rack.balls[0];
		shot(ball, 27, -0.7071f, -0.7071f);
		assertTrue(ball.body.isActive());
	}
}
