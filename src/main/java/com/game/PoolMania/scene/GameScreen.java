package com.game.PoolMania.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.PoolMania.GameController;
import com.game.PoolMania.input.KeyStateTracker;
import com.game.PoolMania.input.TouchDispatcher;
import com.game.PoolMania.level.MainMenu;
import com.game.PoolMania.level.MenuState;
import com.game.PoolMania.level.PlayScreen;
import com.game.PoolMania.play.TouchTracker;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.utils.FrameClock;

/**
 * Top-level driver: it owns the static input trackers and the sub-screens, and forwards update and
 * pause to whichever ScreenLifecycle is current.
 */
public final class GameScreen implements Scene {

	/** 
	 * Receives touch input from the OS.
	 */
	public static final TouchDispatcher touchInput = new TouchDispatcher();
		
	/** 
	 * Receives key input from the OS.
	 */
	public static final KeyStateTracker keyInput = new KeyStateTracker();
	
	/** 
	 * Reports gesture events each frame to update the application.
	 */
	public static final TouchTracker gestures = new TouchTracker();
	
	/** 
	 * Unclamped delta time in seconds of the last tick.
	 */
	public float frameTime;

	private boolean pausing;
	private float pauseTimer;
	
	/**
	 * Always returns false, whatever the tracker does with the event.
	 */
	public static boolean onTouch(MotionEvent event) {
		
		if (touchInput != null) touchInput.onTouchEvent(event);
		return false;
	}
	
	public static boolean onKeyUp(KeyEvent event) {
		
		return keyInput != null && keyInput.onKeyUp(event);
	}
	
	public static boolean onKeyDown(KeyEvent event) {
		
		return keyInput != null && keyInput.onKeyDown(event);
	}
	
	/**  Plays the initial intro scene, then proceeds to the main menu. */
	private SplashScene splash;
	
	/** The main menu. */
	public final MainMenu mainMenu;
	
	/** Active world map controller. */
	public final PlayScreen worldMap;
	
	/** The play screen: the table, its modes and overlays. */
	public final com.game.PoolMania.play.GameScreen gameScreen;
	
	/** Current update/renderer actor. */
	private ScreenLifecycle currentScene = null;
	
	public GameScreen() {
		
		splash = new SplashScene(this);
		mainMenu = new MainMenu(this);
		worldMap = new PlayScreen(this);
		gameScreen = new com.game.PoolMania.play.GameScreen(this);
	}
	
	public final void start() {
		
		Engine.audio.load("audio/sound.cfg", 1);
		touchInput.reset();
		keyInput.reset();
		gestures.reset();
	
		setScene(splash);
		
		pausing = false;
		pauseTimer = 0.0f;
	}
	
	/**
	 * The old scene's exit runs before the new scene's enter. Passing null exits the current scene
	 * and leaves none active.
	 */
	public final void setScene(ScreenLifecycle nextScene) {
		
		if(currentScene != null) {
			
			currentScene.exit();
		}
		
		if(nextScene != null) {
			
			nextScene.enter();
		}
		
		currentScene = nextScene;
	}
	
	/**
	 * Runs one frame: scenes get the step clamped to 1/40 s, while the scroll counter and the ad
	 * timer use the unclamped frameTime.
	 */
	public final void tick() {
		// clamp the simulation step to avoid issues due to slowdown, backgrounding, etc
		float renderTime = (1 / 40.0f);
		// calculate times: delta seconds since last update
		frameTime = FrameClock.getDelta();
		
		// Caps the step at 0.025 s. A 0.1 s hitch therefore advances scenes by only 0.025 s.
		if (!(frameTime > (1 / 40.0f))) {
			
			renderTime = frameTime;
		}
		
		// process any new game input
		gestures.reset();
		touchInput.dispatchPending();
		keyInput.advance();
		
		// Grows by unclamped seconds and stops at 2400.
		MenuState.scrollDistance = MenuState.scrollDistance + frameTime;
		if (MenuState.scrollDistance > 2400.0f) {
			MenuState.scrollDistance = 2400.0f;
		}
		
		
		// 执行一帧更新
		update(renderTime);
		// After onPause hid a visible ad, the ad is shown again once 5 s of unclamped frame time
		// have passed.
		if (pausing) {
			pauseTimer = pauseTimer + frameTime;
			if (pauseTimer > 5.0f) {
				pausing = false;
				pauseTimer = 0.0f;
				if (GameController.adView != null) {
					GameController.adView.setVisible(true);
				}
			}
		}
		
	}
	
	@Override
	public final void update(float tpf) {
		
		if (currentScene != null) 
			currentScene.update(tpf);
	}
	
	@Override
	public final void onPause() {
		
		// Only a visible ad is hidden and scheduled to reappear. If it was already hidden, any
		// pending reappearance is cancelled.
		if (GameController.adView != null) {
			if (GameController.adView.isVisible()) {
				
				GameController.adView.setVisible(false);
				
				pausing = true;
				pauseTimer = 0.0f;
			} else {
				
				pausing = false;
			}
			
		}
		if (currentScene != null) {
			currentScene.onPause();
		}
	}
	
}
