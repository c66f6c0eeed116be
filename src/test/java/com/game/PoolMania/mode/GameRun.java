package com.game.PoolMania.mode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalretec.gbd.math.Vector2;
import com.game.PoolMania.GameController;
import com.game.PoolMania.Launcher;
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
 * Touches and keys reach the window as a device delivers them: game point (gx, gy) of the 800x480
 * table is screen point (480 - gy, gx) of the portrait window.
 */
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameRun {

	protected main activity;
	protected com.game.PoolMania.scene.GameScreen core;
	protected GameScreen game;

	protected void launch() throws Exception {
		Launcher.playAnyMusic();
		activity = Robolectric.buildActivity(main.class).setup().get();
		core = (com.game.PoolMania.scene.GameScreen) read(GameController.class, null, "core");
		game = core.gameScreen;
		frames(4f);
	}

	protected void runUntil(BooleanSupplier done, float seconds) {
		for (int i = 0; i < seconds * 60 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	protected void frames(float seconds) {
		runUntil(() -> false, seconds);
	}

	protected void touch(int action, float gx, float gy) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, 480 - gy, gx, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
		frames(0.05f);
	}

	protected void tap(float gx, float gy) {
		touch(MotionEvent.ACTION_DOWN, gx, gy);
		touch(MotionEvent.ACTION_UP, gx, gy);
		frames(0.05f);
	}

	/** A finger drawn from one game point to another, in moves of at most 40 px a frame. */
	protected void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		int moves = Math.max(1, (int) Math.ceil(Math.hypot(x1 - x0, y1 - y0) / 40));
		for (int i = 1; i <= moves; i++) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	protected void key(int code) {
		View decor = activity.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(0.1f);
	}

	protected static Object read(Class<?> c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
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
		game.modeSwitcher.startShotLevel(level);
		skipTutorial();
		waitFor(() -> game.phase == 0);
	}

	/** The first game of a new install opens the tutorial: Back steps through its pages. */
	private void skipTutorial() {
		for (int i = 0; i < 8 && game.tutorial.active; i++) {
			frames(1f);
			if (game.tutorial.active) {
				key(KeyEvent.KEYCODE_BACK);
			}
		}
		waitFor(() -> !game.tutorial.active);
	}

	protected static Vector2 pocket(int pocketId) {
		Vector2 c = TableBody.getPocketCenter(pocketId);
		return new Vector2(c.x, c.y);
	}

	/** A soft shot of the cue ball in which the given balls roll into pocket 22 (top left). */
	protected void turn(PhysicsBall... balls) {
		game.modeSwitcher.stopCurrent();
		game.phase = 1;
		game.physicsWorld.shoot(0.5f, (float) (Math.PI / 2), 0f, 0f);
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
		game.physicsWorld.shot.strike(p.x + 2.8f * ux, p.y + 2.8f * uy);
		float angle = (float) Math.atan2(-uy, -ux);
		game.board.shooter.setAngle(angle);
		game.modeSwitcher.stopCurrent();
		game.phase = 1;
		game.physicsWorld.shoot(5f, angle, 0f, 0f);
		waitFor(() -> game.phase != 1);
		waitFor(() -> game.phase == 0 || game.phase == 7);
	}

	/** A shot that touches no ball: the cue ball rolls down the open middle of the table. */
	protected void miss() {
		game.physicsWorld.shot.strike(6f, 2f);
		game.modeSwitcher.stopCurrent();
		game.phase = 1;
		game.physicsWorld.shoot(3f, (float) (Math.PI / 2), 0f, 0f);
		waitFor(() -> game.phase != 1);
		waitFor(() -> game.phase == 0 || game.phase == 7);
	}
}
