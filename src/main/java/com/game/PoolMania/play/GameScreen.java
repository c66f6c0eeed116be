package com.game.PoolMania.play;

import com.game.PoolMania.GameController;
import com.game.PoolMania.menu.MenuScreen;
import com.game.PoolMania.menu.PauseMenu;
import com.game.PoolMania.physics.PhysicsWorld;
import com.game.PoolMania.scene.ScreenLifecycle;
import com.game.PoolMania.table.GameScene;
import com.game.PoolMania.ui.ModeScene;
import com.dalretec.gbd.b_2;

/**
 * Play screen. Phase 0 takes input, phase 1 steps physics until at rest, phase 2 waits, and phase
 * 3 runs the combo effect and then returns to 0.
 */
public final class GameScreen implements ScreenLifecycle, com.dalretec.gbd.graphics.e.a {
	// Owner reference
	public final com.game.PoolMania.scene.GameScreen owner;

	// Core systems
	public final PhysicsWorld physicsWorld = new PhysicsWorld(this);
	public GameScene gameScene;
	public ModeSwitcher modeSwitcher;

	// Overlays
	public PauseMenu pauseMenu = new PauseMenu(this);
	public MenuScreen menuScreen = new MenuScreen(this);
	public ModeScene modeScene = new ModeScene(this);

	// Frame phase
	public int phase;

	public GameScreen(com.game.PoolMania.scene.GameScreen screen) {
		owner = screen;
		phase = 0;
		pauseMenu.exit();
	}

	@Override
	public final void enter() {
		// Load assets and start game
		b_2.f.a(this);
		b_2.f.d("scr_game.tex");
		b_2.f.a(com.dalretec.gbd.graphics.e.c.FadeInFromBlack, 0.5f);

		com.game.PoolMania.scene.GameScreen.touchInput.reset();
		com.game.PoolMania.scene.GameScreen.touchInput.addListener(com.game.PoolMania.scene.GameScreen.gestures);
		com.game.PoolMania.scene.GameScreen.gestures.reset();
		com.game.PoolMania.scene.GameScreen.gestures.clearPayload();
		Music.play(1);

		physicsWorld.enter();

		// Game scene
		if (gameScene == null) {
			// Created once and reused. Every entry still calls reset() below.
			gameScene = new GameScene(this);
			gameScene.init();
		}
		gameScene.reset();
		physicsWorld.handler.reset();

		// Mode switcher
		if (modeSwitcher == null) {
			modeSwitcher = new ModeSwitcher(this);
		}
		resetPhase();
		SoundEffects.reset();

		if (GameController.adView != null) {
			GameController.adView.setVisible(true);
		}

		// Show the mode scene once while the flag is set
		if (DigitDrawer.enabled) {
			// The flag is cleared and settings are saved straight away, so the mode scene opens
			// only on entries while the flag is set.
			modeScene.enter(2);
			DigitDrawer.enabled = false;
			SettingsWriter.saveSettings();
		}
	}

	@Override
	public final void update(float delta) {
		// Clear the payload after a touch down
		if (com.game.PoolMania.scene.GameScreen.gestures.hasDown()) {
			com.game.PoolMania.scene.GameScreen.gestures.clearPayload();
		}

		// Dispatch to active overlay
		if (modeScene.active) {
			// Open overlays take priority in this order. While one is open, gameplay phases,
			// physics and scene rendering are not run.
			modeScene.update();
			modeScene.draw();
		} else {
			if (menuScreen.active) {
				menuScreen.update(delta);
				menuScreen.draw();
			} else if (pauseMenu.visible) {
				pauseMenu.update();
				pauseMenu.draw();
			} else {
				// Flush sound effects
				SoundEffects.flush();

				// State machine
				switch (phase) {
				// Phase 2 and unknown values only render. In this class, resetPhase and
				// beginResult are the methods that set the phase.
				case 0:
					gameScene.updateInput(delta);
					break;
				case 1:
					physicsWorld.update(delta);
					if (physicsWorld.isAtRest()) {
						phase = 2;
					}
					break;
				case 2:
				default:
					break;
				case 3:
					gameScene.comboEffect.update(delta);
					if (!gameScene.comboEffect.running) {
						resetPhase();
					}
					break;
				}

				// Update and render
				gameScene.update(delta);
				// The current mode updates after the scene and before it renders, so it sees this
				// frame's scene state.
				modeSwitcher.current.update(delta);
				gameScene.render();
			}

			// Clear the payload after a touch move
			if (com.game.PoolMania.scene.GameScreen.gestures.hasMove()) {
				com.game.PoolMania.scene.GameScreen.gestures.clearPayload();
			}
		}
	}

	public final void switchStage(int stage) {
		modeSwitcher.setMode(stage);
	}

	@Override
	public final void exit() {
		com.game.PoolMania.scene.GameScreen.touchInput.removeListener(com.game.PoolMania.scene.GameScreen.gestures);
	}

	/**
	 * Same setup as enter() without assets, input, music, ads or resetting the phase.
	 */
	public final void prepareGame() {
		// Start physics world
		physicsWorld.enter();

		// Game scene
		if (gameScene == null) {
			gameScene = new GameScene(this);
			gameScene.init();
		}
		gameScene.reset();

		// Mode switcher
		if (modeSwitcher == null) {
			modeSwitcher = new ModeSwitcher(this);
		}
	}

	/**
	 * Needs gameScene to exist, so it must run after enter() or prepareGame().
	 */
	public final void resetPhase() {
		phase = 0;
		gameScene.clear();
	}

	public final void beginResult() {
		phase = 3;
		gameScene.comboEffect.start();
	}

	/**
	 * Graphics callback for the listener registered in enter(). It refades to the game texture
	 * only when no overlay is open.
	 */
	@Override
	public final void f() {
		reloadTexture();
	}

	@Override
	public final void g() {}

	@Override
	public final void h() {}

	public final void reloadTexture() {
		if (!menuScreen.active && !pauseMenu.visible && !modeScene.active) {
			pauseMenu.fadeToScreen("scr_game.tex");
		}
	}

	public final void stopShot() {
		modeSwitcher.current.exit();
	}

	public final void startShot() {
		modeSwitcher.current.restart();
	}

	public final boolean isShotDone() {
		return modeSwitcher.current.next();
	}
}
