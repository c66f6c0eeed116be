package com.game.PoolMania.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalretec.gbd.math.Vector2;
import com.game.PoolMania.data.LevelCounts;
import com.game.PoolMania.level.MenuScreen;
import com.game.PoolMania.level2.LevelProgress;
import com.game.PoolMania.physics.PhysicsBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

/** The three modes, each from the main menu to its result and what it saves. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest extends GameRun {

	@Test
	public void rackEndsWhenAllFifteenAreDownAndTheBestScoreIsSavedForTheNextRun() throws Exception {
		launch();
		TriangleMode.bestScore = 0;
		startMode(0);
		PhysicsBall[] balls = game.physicsWorld.rack.balls;
		// The apex ball is the one the guide aims at: 100 and no bonus.
		turn(balls[0]);
		assertEquals(100, game.board.scoreBoard.coinValue);
		turn(balls[1], balls[2], balls[3], balls[4], balls[5], balls[6], balls[7], balls[8], balls[9], balls[10],
				balls[11], balls[12], balls[13]);
		assertFalse(game.overlay.active);
		turn(balls[14]);
		waitFor(() -> game.overlay.active);
		// Then a turn of 13 at streak 1 (200, 300, ... 1400) with the 400 bonus for several balls,
		// which cancels the 200 for unaimed balls; the last ball scores 300 at streak 2 and ends
		// the rack before any bonus is paid.
		int expected = 100 + 13 * 200 + 100 * (12 * 13 / 2) + 400 + 300;
		assertEquals(expected, TriangleMode.bestScore);
		// The result shows the rack's best score, not a puzzle level's.
		assertEquals(expected, read(MenuScreen.class, game.overlay, "bestScore"));

		TriangleMode.bestScore = 0;
		launch();
		assertEquals(expected, TriangleMode.bestScore);
	}

	@Test
	public void timeAttackAddsTimeTakesTimeMovesToTheNextLayoutAndEndsAtZero() throws Exception {
		launch();
		TimedMode.bestScore = 0;
		TimedMode.bestMinutes = 1;
		startMode(1);
		PhysicsBall[] balls = game.physicsWorld.rack.balls;
		int before = game.board.scoreBoard.minutesValue * 60 + game.board.scoreBoard.secondsValue;
		assertTrue(before <= 60 && before > 50);
		turn(balls[0]);
		int after = game.board.scoreBoard.minutesValue * 60 + game.board.scoreBoard.secondsValue;
		assertTrue(after >= before + 20 - 3 && after <= before + 20);
		// A pocketed cue ball costs ten seconds.
		game.physicsWorld.shot.cueBall.pocketSlot = 22;
		game.modeSwitcher.ballPocketed(game.physicsWorld.shot.cueBall);
		int scratched = game.board.scoreBoard.minutesValue * 60 + game.board.scoreBoard.secondsValue;
		assertEquals(after - 10, scratched, 1);

		turn(balls[1], balls[2], balls[3], balls[4], balls[5], balls[6]);
		waitFor(() -> game.phase == 0);
		assertEquals(2, game.board.scoreBoard.levelValue);
		assertEquals(9, game.physicsWorld.rack.ballCount);
		int carried = game.board.scoreBoard.minutesValue * 60 + game.board.scoreBoard.secondsValue;
		assertTrue(carried > scratched + 100);

		// The clock runs on frame time: long frames bring it to 0:00.
		for (int i = 0; i < 8 && !game.board.timeUpBanner.active; i++) {
			ShadowSystemClock.advanceBy(Duration.ofSeconds(50));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(7, game.phase);
		waitFor(() -> game.overlay.active);
		int bestScore = TimedMode.bestScore;
		int bestMinutes = TimedMode.bestMinutes;
		assertTrue(bestScore > 0);
		assertTrue(bestMinutes >= 3);

		TimedMode.bestScore = 0;
		TimedMode.bestMinutes = 1;
		launch();
		assertEquals(bestScore, TimedMode.bestScore);
		assertEquals(bestMinutes, TimedMode.bestMinutes);
	}

	@Test
	public void puzzleLevelClearedShotForShotEarnsThreeStarsUnlocksTheNextAndIsSaved() throws Exception {
		launch();
		LevelProgress.reset();
		startLevel(1);
		assertEquals(LevelCounts.shotCounts[1], game.board.scoreBoard.tenthsValue);
		PhysicsBall[] balls = game.physicsWorld.rack.balls;
		shot(balls[0]);
		// A shot that pots a ball is given back.
		assertEquals(LevelCounts.shotCounts[1], game.board.scoreBoard.tenthsValue);
		shot(balls[1]);
		shot(balls[2]);
		waitFor(() -> game.overlay.active);
		assertTrue(LevelProgress.ballPocketed[1]);
		assertEquals(3, LevelProgress.ballKind[1]);
		assertEquals(4, LevelProgress.groupLimits[0]);

		LevelProgress.reset();
		launch();
		assertTrue(LevelProgress.ballPocketed[1]);
		assertEquals(3, LevelProgress.ballKind[1]);
		assertEquals(4, LevelProgress.groupLimits[0]);
	}

	@Test
	public void puzzleLevelSetsOutEachOfItsBallNumbersOnce() throws Exception {
		launch();
		// level 8 plays Layout04: balls 1 to 4 and 8 to 12
		startLevel(8);
		Set<Integer> numbers = new TreeSet<>();
		for (int i = 0; i < game.physicsWorld.rack.ballCount; i++) {
			numbers.add(game.physicsWorld.rack.balls[i].ballNumber);
		}
		assertEquals(Set.of(1, 2, 3, 4, 8, 9, 10, 11, 12), numbers);
	}

	@Test
	public void puzzleLevelIsLostWhenTheShotsRunOutAndNothingIsSaved() throws Exception {
		launch();
		LevelProgress.reset();
		startLevel(1);
		// A shot that touches no ball costs two.
		miss();
		assertEquals(LevelCounts.shotCounts[1] - 2, game.board.scoreBoard.tenthsValue);
		miss();
		assertEquals(0, game.board.scoreBoard.tenthsValue);
		assertEquals(7, game.phase);
		waitFor(() -> game.overlay.active);
		assertFalse(LevelProgress.ballPocketed[1]);
		assertEquals(3, LevelProgress.groupLimits[0]);
	}

	@Test
	public void puzzleShotThatPotsTheCueBallCostsTwoShotsAndPutsTheTableBack() throws Exception {
		launch();
		startLevel(1);
		PhysicsBall ball = game.physicsWorld.rack.balls[0];
		Vector2 before = ball.body.getPosition();
		turn(ball, game.physicsWorld.shot.cueBall);
		assertEquals(LevelCounts.shotCounts[1] - 2, game.board.scoreBoard.tenthsValue);
		assertTrue(ball.body.isActive());
		assertEquals(before.x, ball.body.getPosition().x, 0.01f);
		assertEquals(before.y, ball.body.getPosition().y, 0.01f);
		assertTrue(game.physicsWorld.shot.cueBall.body.isActive());
	}
}
