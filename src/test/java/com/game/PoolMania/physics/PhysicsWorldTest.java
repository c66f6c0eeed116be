package com.game.PoolMania.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.math.Vector2;
import com.game.PoolMania.play.GameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shots on the game's own table: PhysicsWorld with TableRails, TableBody pockets and PhysicsBalls, set
 * up on the engine's activity by the game's screens and play.GameScreen.prepareGame (as the splash
 * scene does), aimed and shot as the cue guide and the power bar do, and stepped as
 * play.GameScreen's phase 1 does until the table is at rest.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicsWorldTest {
	private GameScreen game;
	private PhysicsWorld physicsWorld;
	private PhysicsBall ball;
	/** Largest y the watched ball reached, and where it was last seen on the table. */
	private float maxY;
	private final Vector2 lastSeen = new Vector2();

	@Before
	public void setUp() {
		Robolectric.buildActivity(CCAndroidApplication.class).create();
		game = new com.game.PoolMania.scene.GameScreen().gameScreen;
		game.prepareGame();
		physicsWorld = game.physicsWorld;
		// One object ball stays on the table.
		for (int i = 1; i < physicsWorld.rack.ballCount; i++) {
			physicsWorld.rack.balls[i].reset(physicsWorld.rack.balls[i].ballNumber);
		}
		ball = physicsWorld.rack.balls[0];
	}

	private void shoot(float cueX, float cueY, float angle, float force) {
		physicsWorld.shot.strike(cueX, cueY);
		game.board.getAimGuide().aim(angle);
		physicsWorld.shoot(force, angle, 0, 0);
		maxY = 0;
		for (int frame = 0; frame < 2000 && !physicsWorld.isAtRest(); frame++) {
			physicsWorld.update(1 / 60f);
			if (ball.body.isActive()) {
				lastSeen.set(ball.body.getPosition());
				maxY = Math.max(maxY, lastSeen.y);
			}
		}
		assertTrue("the table comes to rest", physicsWorld.isAtRest());
	}

	private static float distanceToPocket(Vector2 p, int pocketId) {
		Vector2 c = TableBody.getPocketCenter(pocketId);
		return (float) Math.hypot(p.x - c.x, p.y - c.y);
	}

	@Test
	public void struckBallHitsAnotherThatBouncesOffTheRailIntoAPocket() {
		ball.resetPosition(5.519779f, 6.945369f);
		shoot(5f, 4.5f, (float) Math.toRadians(78), 15f);

		assertTrue("the cue ball touched a ball", physicsWorld.shot.pocketed);
		assertFalse(physicsWorld.shot.isPocketed());
		// Down to the bottom rail (ball centre 8.74 at the cushion), back up into the top middle pocket.
		assertTrue(maxY > 8.5f);
		assertTrue(distanceToPocket(lastSeen, 24) < 1f);
		assertTrue(ball.pocketed);
		assertFalse(ball.body.isActive());
	}
}
