package com.game.PoolMania.play;

import com.game.PoolMania.GameController;
import com.game.PoolMania.level.MenuScreen;
import com.game.PoolMania.level.PauseMenu;
import com.game.PoolMania.physics.PhysicsWorld;
import com.game.PoolMania.scene.ScreenLifecycle;
import com.game.PoolMania.hud.GameScene;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

/**
 * Play screen. Phase 0 takes input, phase 1 steps physics until at rest, phase 2 waits, and phase
 * 3 runs the combo effect and then returns to 0.
 */
public final class GameScreen implements ScreenLifecycle, TransitionListener {
	// Owner reference
	public final com.game.PoolMania.scene.GameScreen owner;

	// Core systems
	public final PhysicsWorld physicsWorld = new PhysicsWorld(this);
	public GameScene board;
	public ModeSwitcher modeSwitcher;

	// Overlays
	public PauseMenu menu = new PauseMenu(this);
	public MenuScreen overlay = new MenuScreen(this);
	public com.game.PoolMania.tutorial.Tutorial tutorial = new com.game.PoolMania.tutorial.Tutorial(this);

	// Frame phase
	public int phase;

	public GameScreen(com.game.PoolMania.scene.GameScreen screen) {
		owner = screen;
		phase = 0;
		menu.exit();
	}

	@Override
	public final void enter() {
		// Load assets and start game
		Engine.graphics.setTransitionListener(this);
		Engine.graphics.loadBackground("scr_game.tex");
		Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.5f);

		com.game.PoolMania.scene.GameScreen.touchInput.reset();
		com.game.PoolMania.scene.GameScreen.touchInput.addHandler(com.game.PoolMania.scene.GameScreen.gestures);
		com.game.PoolMania.scene.GameScreen.gestures.reset();
		com.game.PoolMania.scene.GameScreen.gestures.clearPayload();
		Music.play(1);

		physicsWorld.enter();

		// Game scene
		if (board == null) {
			// Created once and reused. Every entry still calls reset() below.
			board = new GameScene(this);
			board.init();
		}
		board.reset();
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
			tutorial.enter(2);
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
		if (tutorial.active) {
			// Open overlays take priority in this order. While one is open, gameplay phases,
			// physics and scene rendering are not run.
			tutorial.update();
			tutorial.draw();
		} else {
			if (overlay.active) {
				overlay.update(delta);
				overlay.draw();
			} else if (menu.visible) {
				menu.update();
				menu.draw();
			} else {
				// Flush sound effects
				SoundEffects.flush();

				// State machine
				switch (phase) {
				// Phase 2 and unknown values only render. In this class, resetPhase and
				// beginCueBallPlacement are the methods that set the phase.
				case 0:
					board.updateInput(delta);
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
					board.dragController.update(delta);
					if (!board.dragController.visible) {
						resetPhase();
					}
					break;
				}

				// Update and render
				board.update(delta);
				// The current mode updates after the scene and before it renders, so it sees this
				// frame's scene state.
				modeSwitcher.current.update(delta);
				board.render();
			}

			// Clear the payload after a touch up
			if (com.game.PoolMania.scene.GameScreen.gestures.hasUp()) {
				com.game.PoolMania.scene.GameScreen.gestures.clearPayload();
			}
		}
	}

	public final void switchStage(int stage) {
		modeSwitcher.setMode(stage);
	}

	@Override
	public final void exit() {
		com.game.PoolMania.scene.GameScreen.touchInput.removeHandler(com.game.PoolMania.scene.GameScreen.gestures);
	}

	/**
	 * Same setup as enter() without assets, input, music, ads or resetting the phase.
	 */
	public final void prepareGame() {
		// Start physics world
		physicsWorld.enter();

		// Game scene
		if (board == null) {
			board = new GameScene(this);
			board.init();
		}
		board.reset();

		// Mode switcher
		if (modeSwitcher == null) {
			modeSwitcher = new ModeSwitcher(this);
		}
	}

	/**
	 * Needs board to exist, so it must run after enter() or prepareGame().
	 */
	public final void resetPhase() {
		phase = 0;
		board.clear();
	}

	public final void beginCueBallPlacement() {
		phase = 3;
		board.dragController.start();
	}

	/**
	 * Called when the game is paused. It opens the pause menu only when no overlay is open.
	 */
	@Override
	public final void onPause() {
		openPauseMenu();
	}

	@Override
	public final void onFinish() {}

	@Override
	public final void onStart() {}

	public final void openPauseMenu() {
		if (!overlay.active && !menu.visible && !tutorial.active) {
			menu.fadeToScreen("scr_game.tex");
		}
	}

	public final void exitMode() {
		modeSwitcher.current.exit();
	}

	public final void restartMode() {
		modeSwitcher.current.restart();
	}

	public final boolean nextLevel() {
		return modeSwitcher.current.next();
	}
}
