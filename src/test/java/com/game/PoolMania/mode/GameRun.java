package com.game.PoolMania.mode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.dalretec.gbd.math.Vector2;
import com.game.PoolMania.GameController;
import com.game.PoolMania.main;
import com.game.PoolMania.physics.PhysicsBall;
import com.game.PoolMania.physics.TableBody;
import com.game.PoolMania.play.GameScreen;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A game run from the program's start, shared by the mode and entity tests: the launcher activity
 * runs its frames, the splash loads PoolMania.ini and opens the main menu, and a test enters a
 * mode the way the menus do. Balls are put where a shot would send them; the frames do the rest.
 */
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameRun {

	protected main activity;
	protected com.game.PoolMania.scene.GameScreen core;
	protected GameScreen game;

	protected void launch() throws Exception {
		activity = Robolectric.buildActivity(main.class).setup().get();
		Field f = GameController.class.getDeclaredField("core");
		f.setAccessible(true);
		core = (com.game.PoolMania.scene.GameScreen) f.get(null);
		game = core.hud;
		runUntil(() -> false, 4f);
	}

	protected void runUntil(BooleanSupplier done, float seconds) {
		for (int i = 0; i < seconds * 60 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	protected void waitFor(BooleanSupplier done) {
		runUntil(done, 20f);
		assertTrue(done.getAsBoolean());
	}

	/** MainMenu.onStart's way into modes 0 and 1. */
	protected void startMode(int mode) {
		core.setScene(game);
		game.switchStage(mode);
		skipTutorial();
		waitFor(() -> game.phase == 0);
	}

	/** PlayScreen.openLevelMenu's way into a puzzle level. */
	protected void startLevel(int level) {
		core.setScene(game);
		game.modeSwitcher.showResult(level);
		skipTutorial();
		waitFor(() -> game.phase == 0);
	}

	/** The first game of a new install opens the tutorial: Back steps through its pages. */
	private void skipTutorial() {
		for (int i = 0; i < 8 && game.transition.active; i++) {
			runUntil(() -> false, 1f);
			if (game.transition.active) {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
		}
		waitFor(() -> !game.transition.active);
	}

	protected static Vector2 pocket(int pocketId) {
		Vector2 c = TableBody.getPocketCenter(pocketId);
		return new Vector2(c.x, c.y);
	}

	/** A soft shot of the cue ball in which the given balls roll into pocket 22 (top left). */
	protected void turn(PhysicsBall... balls) {
		game.modeSwitcher.stopCurrent();
		game.phase = 1;
		game.hud.shoot(0.5f, (float) (Math.PI / 2), 0f, 0f);
		Vector2 p = pocket(22);
		for (PhysicsBall b : balls) {
			b.setPosition(p.x, p.y);
			b.setVelocity(-0.1f, -0.1f);
		}
		waitFor(() -> game.phase != 1);
		waitFor(() -> game.phase == 0 || game.phase == 7);
	}

	/** A real shot into the top-left pocket. */
	protected void shot(PhysicsBall ball) {
		shot(ball, 22, 0.7071f, 0.7071f);
	}

	/**
	 * A real shot: ball and cue ball are set on the line that leaves the pocket in direction
	 * (ux, uy), and the cue ball drives the ball into the pocket.
	 */
	protected void shot(PhysicsBall ball, int pocketId, float ux, float uy) {
		Vector2 p = pocket(pocketId);
		ball.resetPosition(p.x + 1.5f * ux, p.y + 1.5f * uy);
		game.hud.shot.strike(p.x + 2.8f * ux, p.y + 2.8f * uy);
		float angle = (float) Math.atan2(-uy, -ux);
		game.board.shooter.setAngle(angle);
		game.modeSwitcher.stopCurrent();
		game.phase = 1;
		game.hud.shoot(5f, angle, 0f, 0f);
		waitFor(() -> game.phase != 1);
		waitFor(() -> game.phase == 0 || game.phase == 7);
	}

	/** A shot that touches no ball: the cue ball rolls down the open middle of the table. */
	protected void miss() {
		game.hud.shot.strike(6f, 2f);
		game.modeSwitcher.stopCurrent();
		game.phase = 1;
		game.hud.shoot(3f, (float) (Math.PI / 2), 0f, 0f);
		waitFor(() -> game.phase != 1);
		waitFor(() -> game.phase == 0 || game.phase == 7);
	}
}
