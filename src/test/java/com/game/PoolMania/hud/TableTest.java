package com.game.PoolMania.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.audio.Audio;
import com.dalretec.gbd.math.Vector2;
import com.game.PoolMania.physics.PhysicsBall;
import com.game.PoolMania.physics.TableBody;
import com.game.PoolMania.mode.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/**
 * The table's controls from the program's start, played with touches as a device delivers them.
 * The touches stay clear of the promotion list that may open over the window's right third (gy < 160).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableTest extends GameRun {

	/** From the launcher to a racked table in mode 0, as the main menu starts it. */
	private void start() throws Exception {
		launch();
		startMode(0);
	}

	/** Pulls the power bar down to y and lets go. */
	private void strike(float y) {
		drag(780, 170, 780, y);
	}

	/** Puts a ball on the line into pocket 22 and the cue ball behind it, the aim on that line. */
	private void lineUp(PhysicsBall ball, float cueDistance) {
		Vector2 p = TableBody.getPocketCenter(22);
		float px = p.x, py = p.y;
		if (ball != null) {
			ball.resetPosition(px + 1.5f, py + 1.5f);
		}
		game.physicsWorld.shot.strike(px + cueDistance, py + cueDistance);
		game.board.shooter.setAngle((float) Math.atan2(-1, -1));
	}

	@Test
	public void dragTurnsTheAimAroundTheCueBallAndTheRotateButtonsKeepTurningIt() throws Exception {
		start();
		CueGuide guide = game.board.shooter;
		float aim = guide.aimAngle;
		drag(400, 200, 400, 400);
		assertTrue(guide.aimAngle > aim + 0.5f);
		assertTrue(guide.segmentCount > 0);

		// Held for a second, each button turns the aim by 1.5 degrees; they stay usable.
		for (int button = 0; button < 2; button++) {
			for (int round = 0; round < 2; round++) {
				aim = guide.aimAngle;
				touch(MotionEvent.ACTION_DOWN, 315 + 154 * button, 450);
				assertEquals(1, guide.rotateButtons[button].hitFlag);
				frames(1f);
				touch(MotionEvent.ACTION_UP, 315 + 154 * button, 450);
				float turned = guide.aimAngle - aim;
				assertEquals((button == 0 ? -1 : 1) * 0.0262f, turned, 0.004f);
				assertEquals(13 - button, guide.rotateButtons[button].frames[0]);
			}
		}
	}

	@Test
	public void theCueBallIconOpensTheSpinPadAndADragSetsTheSpin() throws Exception {
		start();
		CueBallDrag pad = game.board.aimController;
		drag(638, 443, 642, 445);
		assertTrue(pad.dragging);
		// A drag of 200 px is held on the pad's 133 px rim, in its direction.
		drag(400, 200, 560, 320);
		assertFalse(pad.dragging);
		assertEquals(133 * 0.8f * 0.17669f, pad.launchX, 0.01f);
		assertEquals(133 * 0.6f * 0.17669f, pad.launchY, 0.01f);
	}

	@Test
	public void thePowerBarStrikesTheCueBallIntoABallThatDropsAndScores() throws Exception {
		start();
		PhysicsBall ball = game.physicsWorld.rack.balls[0];
		lineUp(ball, 2.8f);
		// Letting go without pulling strikes nothing.
		strike(170);
		assertEquals(0, game.phase);
		touch(MotionEvent.ACTION_DOWN, 780, 170);
		touch(MotionEvent.ACTION_MOVE, 780, 250);
		touch(MotionEvent.ACTION_UP, 780, 250);
		assertEquals(1, game.phase);
		waitFor(() -> game.phase == 0);
		assertFalse(ball.body.isActive());
		assertTrue(game.physicsWorld.shot.cueBall.body.isActive());
		// The aimed ball earns no bonus for an unaimed hit.
		assertEquals(100, game.board.scoreBoard.coinValue);
		// The stroke, the click of ball on ball and the drop into the pocket were heard.
		Field f = Audio.class.getDeclaredField("pool");
		f.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) f.get(Engine.audio));
		String wav = activity.getCacheDir() + "/sounds/audio_s0";
		assertTrue(sounds.wasPathPlayed(wav + "0.wav"));
		assertTrue(sounds.wasPathPlayed(wav + "2.wav"));
		assertTrue(sounds.wasPathPlayed(wav + "3.wav"));
	}

	@Test
	public void aScratchGivesBallInHandWhichADragMovesAndATapPlaces() throws Exception {
		start();
		lineUp(null, 1.2f);
		strike(220);
		waitFor(() -> game.phase == 3);
		DragController hand = game.board.dragController;
		assertTrue(hand.visible);
		float x = hand.posX;
		drag(300, 300, 400, 300);
		assertEquals(x + 100 * 0.027931819f, hand.posX, 0.01f);
		Vector2 spot = game.board.toWorld(hand.posX, hand.posY);
		touch(MotionEvent.ACTION_DOWN, spot.x + 10, spot.y);
		touch(MotionEvent.ACTION_UP, spot.x + 10, spot.y);
		assertEquals(0, game.phase);
		Vector2 cue = game.physicsWorld.shot.cueBall.body.getPosition();
		assertEquals(hand.posX, cue.x, 0.01f);
		assertEquals(hand.posY, cue.y, 0.01f);
	}

	@Test
	public void thePauseButtonOpensThePauseMenu() throws Exception {
		start();
		drag(750, 441, 752, 441);
		waitFor(() -> game.menu.visible);
	}
}
