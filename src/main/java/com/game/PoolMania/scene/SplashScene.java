/*
 * Reads PoolMania.ini as a fixed sequence: one leading int, 19 setting ints, six group limits,
 * then 180 records of seed, kind and pocketed flag. A missing file or a failed read resets
 * progress and writes fresh settings through SettingsWriter. The loaded flag links the callbacks
 * to update: onFinish sets it once loading is done, and update starts the fade-out only after 2 s
 * have passed.
 */
package com.game.PoolMania.scene;

import android.app.Activity;

import com.MoreGames.API.AdManager;
import com.game.PoolMania.level2.LevelProgress;
import com.game.PoolMania.mode.TimedMode;
import com.game.PoolMania.mode.TriangleMode;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.SettingsWriter;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

/**
 * Shows the logo and loads the save file in enter, then loads assets in onFinish. After at least 2
 * s it fades out, and onStart switches to mainMenu.
 */
public final class SplashScene implements ScreenLifecycle, TransitionListener {
	
	private GameScreen game;
	
	/**
	 * Cleared when the fade-out starts, so it is started only once.
	 */
	private boolean loaded;
	
	private float elapsed;
	
	/**
	 * Keeps AdManager.init to one call per scene object.
	 */
	private boolean adShown;
	private boolean fadeStarted;
	
	SplashScene(GameScreen game) {
		
		this.game = game;
		this.loaded = false;
		this.elapsed = 0.0f;
		this.adShown = false;
		this.fadeStarted = false;
	}
	
	@Override
	public final void enter() {
		
		this.loaded = false;
		this.elapsed = 0.0f;
		
		Engine.graphics.setTransitionListener(this);
		Engine.graphics.loadBackground("scr_logo.tex");
		Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.5f);
		
		// Reset first, so fields the file does not reach keep their defaults.
		LevelProgress.reset();
		// 读取配置
		SaveStorage file = new SaveStorage();
		if (file.openInput(Engine.activity, "PoolMania.ini")) {
			
			try {
				
				SaveStorage.input.readInt();
			 	// data[0] is never filled. Slots 1..10 are applied below, and 11..19 are read only
			 	// to keep the stream aligned.
			 	int[] data = new int[20];
				for (int i = 0; i < 19; ++i) data[i + 1] = SaveStorage.input.readInt();
				
				int index = 1;

				Engine.audio.setMusicMuted(data[index] == 1);
				index++;
				Engine.audio.setSoundMuted(data[index] == 1);
				index++;
				DigitDrawer.debug = data[index] == 1;
				index++;
				LevelProgress.pocketedCount = data[index];
				index++;
				// data[5] 未使用
				index++;
				DigitDrawer.enabled = data[index] == 1;
				index++;
				
				TriangleMode.bestScore = data[index];
				index++;
				TimedMode.bestScore = data[index];
				index++;
				TimedMode.bestMinutes = data[index];
				index++;
				TimedMode.bestSeconds = data[index];
				index++;
				
				// Stored limits below 3 are raised to 3.
				for (int i = 0; i < 6; i++) {
					LevelProgress.groupLimits[i] = SaveStorage.input.readInt();
					if (LevelProgress.groupLimits[i] < 0) {
						LevelProgress.groupLimits[i] = 0;
					}
					if (LevelProgress.groupLimits[i] < 3) {
						LevelProgress.groupLimits[i] = 3;
					}
				}
				
				// 180 records in order, which WorldMenu.open sums in blocks of 30 per world.
				for (int i = 0; i < 180; i++) {
					LevelProgress.ballSeed[i] = SaveStorage.input.readInt();
					LevelProgress.ballKind[i] = SaveStorage.input.readInt();
					LevelProgress.ballPocketed[i] = SaveStorage.input.readBoolean();
				}
				
				LevelProgress.recount();
			} catch (Exception e) {
				
				e.printStackTrace();
				LevelProgress.reset();
				SettingsWriter.saveSettings();
			}
			// Closed whether or not reading succeeded.
			file.closeInput();
		} else {
			
			LevelProgress.reset();
			SettingsWriter.saveSettings();
		}
		
		this.loaded = false;
		this.elapsed = 0.0f;
		this.adShown = false;
		this.fadeStarted = false;
	}
	
	@Override
	public final void update(float tpf) {
		
		if (loaded && !fadeStarted) {
			
			fadeStarted = true;		
		}
		
		// If loading finishes after 2 s, the fade starts on the next frame.
		if (elapsed < 2.0f) {
			
			elapsed += tpf;
		} else if (this.loaded) {
			// 淡出后切换场景
			Engine.graphics.setTransitionListener(this);
			Engine.graphics.startTransition(FadeType.FadeOutToBlack, 0.5f);
			
			this.loaded = false;
		}
	}
	
	@Override
	public final void exit() {
		
	}
	
	@Override
	public final void onFinish() {
		
		if (!adShown) {
			AdManager.init((Activity) Engine.activity);
		    adShown = true;
		}
		
		Engine.graphics.loadAnimations("image/sprite.act");
		// Loads images 0 through 25 inclusive, 26 in all.
		for (int i = 0; i <= 25; i++) {
			Engine.graphics.loadImage(i);
		}
		Engine.graphics.finishLoading();
		
		// Sounds load with sound muted, then the saved mute state is restored.
		boolean bMute = Engine.audio.isSoundMuted();
		
		Engine.audio.setSoundMuted(true);
		Engine.audio.load("audio/sound.cfg", 0);
		Engine.audio.setSoundMuted(bMute);

		// Runs only after all images and sounds are loaded.
		game.gameScreen.prepareGame();
		
		loaded = true;
	}
	
	@Override
	public final void onPause() {
	
	}
	
	/**
	 * Leaves the splash for the main menu: setScene calls exit here, then enter on
	 * mainMenu.
	 */
	@Override
	public final void onStart() {
		
		game.setScene(game.mainMenu);
	}
	
}
