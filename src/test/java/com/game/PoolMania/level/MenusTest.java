package com.game.PoolMania.level;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.KeyEvent;

import com.MoreGames.API.MoreGames;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.audio.Audio;
import com.game.PoolMania.data.LevelCounts;
import com.game.PoolMania.physics.BallRack;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.Music;
import com.game.PoolMania.level2.LevelProgress;
import com.game.PoolMania.mode.GameRun;
import com.game.PoolMania.scene.GameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.DataOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu jobs from the program's start: main runs under Robolectric, frames run on the main
 * looper, and touches and keys reach the window as a device delivers them (GameRun). Touch points
 * stay off the promotion list that lies over the screen's right third (game y below 160).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest extends GameRun {

	/** A fresh install: the tutorial is still pending (the flag lives in a static field). */
	@Before
	public void freshInstall() {
		DigitDrawer.enabled = true;
	}

	@Test
	public void splashLoadsTheSaveAndGivesWayToMainMenu() throws Exception {
		// a save with the last level 35 and world 1 and 3 below the 3 levels every world opens with
		DataOutputStream out = new DataOutputStream(RuntimeEnvironment.getApplication()
				.openFileOutput("PoolMania.ini", Context.MODE_PRIVATE));
		for (int i = 0; i < 20; i++) {
			out.writeInt(i == 4 ? 35 : 0);
		}
		for (int limit : new int[] {7, 1, 3, 0, 3, 3}) {
			out.writeInt(limit);
		}
		for (int i = 0; i < 180; i++) {
			out.writeInt(0);
			out.writeInt(0);
			out.writeBoolean(false);
		}
		out.close();
		launch();
		assertSame(core.mainMenu, scene());
		assertEquals(35, LevelProgress.pocketedCount);
		assertEquals(7, LevelProgress.groupLimits[0]);
		assertEquals(3, LevelProgress.groupLimits[1]);
		assertEquals(3, LevelProgress.groupLimits[3]);
	}

	@Test
	public void mainMenuButtonsLeadWhereTheySay() throws Exception {
		launch();
		boolean music = Engine.settings.isMusicOn();
		tap(400, 440);
		assertEquals(!music, Engine.settings.isMusicOn());
		boolean sound = Engine.settings.isSoundOn();
		tap(265, 440);
		assertEquals(!sound, Engine.settings.isSoundOn());

		tap(750, 440);
		frames(0.1f);
		assertEquals(MoreGames.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		tap(400, 180);
		frames(1f);
		assertSame(core.worldMap, scene());
		assertEquals(0, core.worldMap.mode);
		key(KeyEvent.KEYCODE_BACK);
		frames(1f);
		assertSame(core.mainMenu, scene());

		tap(400, 265);
		frames(1f);
		assertSame(game, scene());
		assertEquals(1, game.modeSwitcher.mode);
	}

	@Test
	public void menuAndGameMusicLoopAndStaySilentWhileMusicIsOff() throws Exception {
		// A new process: no track has played yet.
		Field track = Music.class.getDeclaredField("currentTrack");
		track.setAccessible(true);
		track.setInt(null, -1);
		launch();
		DigitDrawer.enabled = false;
		assertEquals("audio/m_menu.mp3", music());
		// through several loops of the one-second track, one track end stays pending
		frames(5f);
		assertEquals("audio/m_menu.mp3", music());
		Handler handler = shadowOf((MediaPlayer) read(Audio.class, Engine.audio, "player")).getHandler();
		int pending = 0;
		for (Object m = read(MessageQueue.class, Looper.getMainLooper().getQueue(), "mMessages"); m != null;
				m = read(Message.class, m, "next")) {
			pending += ((Message) m).getTarget() == handler ? 1 : 0;
		}
		assertEquals(1, pending);
		tap(400, 440);
		assertNull(music());
		startTriangleGame();
		assertNull(music());
		key(KeyEvent.KEYCODE_BACK);
		frames(0.5f);
		tap(430, 430);
		frames(0.1f);
		assertEquals("audio/m_game.mp3", music());
	}

	/** The track that the engine's player plays in a loop; null while none plays. */
	private static String music() throws Exception {
		MediaPlayer player = (MediaPlayer) read(Audio.class, Engine.audio, "player");
		if (player == null || !player.isPlaying()) {
			return null;
		}
		assertTrue(player.isLooping());
		return (String) read(Audio.class, Engine.audio, "musicPath");
	}

	@Test
	public void worldSelectSwipesAndOpensStageSelect() throws Exception {
		launch();
		tap(400, 180);
		frames(1f);
		// a swipe to the left scrolls to the next world
		drag(600, 264, 320, 264);
		frames(1.5f);
		assertEquals(1, read(WorldMenu.class, core.worldMap.classicView, "selectedWorld"));
		tap(400, 264);
		frames(1f);
		assertEquals(1, core.worldMap.mode);
		assertEquals(1, read(StageSelectScreen.class, core.worldMap.gridView, "group"));
	}

	@Test
	public void stageSelectTurnsPageOnQuickSwipe() throws Exception {
		openStageSelect();
		// 160 px in a few frames is less than half a page: only the fling turns it
		drag(600, 300, 440, 300);
		frames(1.5f);
		assertEquals(1, read(StageSelectScreen.class, core.worldMap.gridView, "page"));
	}

	@Test
	public void stageStartsFromStageSelect() throws Exception {
		openStageSelect();
		// second tile of the first row of world 0
		tap(246, 170);
		frames(1f);
		assertSame(game, scene());
		assertEquals(2, game.modeSwitcher.mode);
		assertEquals(1, LevelProgress.pocketedCount);
	}

	@Test
	public void pauseMenuResumesRestartsQuitsAndTogglesSound() throws Exception {
		launch();
		DigitDrawer.enabled = false;
		startTriangleGame();
		key(KeyEvent.KEYCODE_BACK);
		frames(0.5f);
		assertTrue(game.menu.visible);
		boolean sound = Engine.settings.isSoundOn();
		tap(300, 430);
		assertEquals(!sound, Engine.settings.isSoundOn());
		tap(430, 185);
		frames(0.5f);
		assertFalse(game.menu.visible);

		game.physicsWorld.rack.balls[0].ballNumber = 99;
		key(KeyEvent.KEYCODE_BACK);
		frames(0.5f);
		tap(430, 245);
		frames(0.5f);
		assertFalse(game.menu.visible);
		assertEquals(BallRack.rackOrder[0], game.physicsWorld.rack.balls[0].ballNumber);

		key(KeyEvent.KEYCODE_BACK);
		frames(0.5f);
		tap(430, 335);
		frames(1f);
		assertSame(core.mainMenu, scene());
	}

	@Test
	public void resultOverlayCountsUpAndOffersRetryNextMenu() throws Exception {
		openStageSelect();
		DigitDrawer.enabled = false;
		tap(246, 170);
		frames(1f);
		MenuScreen overlay = game.overlay;

		// cleared with 9 shots left: the score counts up from 500 by 1000 a shot
		overlay.initLevel(0, 1, 100, 1, 9, 500, "scr_game.tex");
		frames(1.8f);
		assertTrue(overlay.active);
		int shown = (Integer) read(MenuScreen.class, overlay, "score");
		assertTrue("shown " + shown, shown > 500 && shown < 9500);
		frames(4f);
		assertEquals(9500, read(MenuScreen.class, overlay, "score"));
		game.board.scoreBoard.tenthsValue = -1;
		tap(200, 440);
		frames(0.5f);
		assertFalse(overlay.active);
		assertEquals(Math.max(1, LevelCounts.shotCounts[1]), game.board.scoreBoard.tenthsValue);

		overlay.initLevel(0, 1, 100, 1, 0, 500, "scr_game.tex");
		frames(4f);
		tap(430, 440);
		frames(0.5f);
		assertFalse(overlay.active);
		assertEquals(2, LevelProgress.pocketedCount);

		overlay.initLevel(1, 2, 0, 0, 0, 0, "scr_game.tex");
		frames(2f);
		tap(430, 400);
		frames(1f);
		assertSame(core.worldMap, scene());
		assertEquals(1, core.worldMap.mode);
	}

	@Test
	public void tutorialRunsFromFirstPlayMenuAndPauseMenu() throws Exception {
		launch();
		// first play: it opens over the game and returns to it
		startTriangleGame();
		assertTrue(game.tutorial.active);
		runTutorial();
		assertSame(game, scene());
		assertFalse(game.tutorial.active);

		// from the pause menu: it returns to the pause menu
		key(KeyEvent.KEYCODE_BACK);
		frames(0.5f);
		tap(560, 430);
		frames(0.5f);
		assertTrue(game.tutorial.active);
		runTutorial();
		assertTrue(game.menu.visible);

		// from the main menu: it returns to the main menu
		tap(430, 335);
		frames(1f);
		tap(530, 440);
		frames(0.5f);
		assertTrue(game.tutorial.active);
		runTutorial();
		assertSame(core.mainMenu, scene());
	}

	/** From the program's start: PUZZLE on the main menu, then the first world. */
	private void openStageSelect() throws Exception {
		launch();
		tap(400, 180);
		frames(1f);
		tap(400, 264);
		frames(1f);
	}

	private void startTriangleGame() throws Exception {
		tap(400, 350);
		frames(1f);
		assertSame(game, scene());
		assertEquals(0, game.modeSwitcher.mode);
	}

	/** Steps through the three stages with Next, and once with Back. */
	private void runTutorial() throws Exception {
		com.game.PoolMania.tutorial.Tutorial tutorial = game.tutorial;
		Class<?> c = tutorial.getClass();
		assertEquals(0, read(c, tutorial, "stage"));
		tap(740, 460);
		assertEquals(1, read(c, tutorial, "stage"));
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(2, read(c, tutorial, "stage"));
		tap(740, 460);
		frames(0.5f);
		assertFalse(tutorial.active);
	}

	private Object scene() throws Exception {
		return read(GameScreen.class, core, "currentScene");
	}
}
