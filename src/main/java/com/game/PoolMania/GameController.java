/*
 * Bridges the Android activity and the game screen. It builds one GameScreen and seeds the shared
 * random generator. Key and touch events go to GameScreen's static handlers, with touch
 * coordinates first mapped into game space, and the engine's render, pause and create callbacks go
 * to that screen. It also holds the shared ad controller and a flag that records whether the
 * more-games screen was opened, so the ad can be shown again when that screen closes.
 */
package com.game.PoolMania;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.AdController;
import com.game.PoolMania.scene.GameScreen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.core.AppListener;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.utils.Cleanup;

public final class GameController implements AppListener {				
	private static GameScreen core;
	public static AdController adView;
	public static boolean moreGamesOpened = false;
	
	public GameController() {			
		// core is static, so each new controller replaces the screen that render, onPause and
		// create use.
		core = new GameScreen();
		MathUtils.random.setSeed(System.nanoTime());
		
	}	
	
	public static void initAds(Activity activity, com.google.ads.k adListener) {
		adView = new AdController(activity, adListener);
	}
		

	public static boolean handleKeyDown(KeyEvent event) {
		return GameScreen.onKeyDown(event);
	}
	
	public static boolean handleTouch(MotionEvent touchEvent) {
		// Rewrites the event's own coordinates in place from screen to game units before
		// GameScreen reads them.
		touchEvent.setLocation(Engine.screen.toGameX(touchEvent.getX()), Engine.screen.toGameY(touchEvent.getY()));
		return GameScreen.onTouch(touchEvent);
	}
	
	public static boolean handleKeyUp(KeyEvent event){
		return GameScreen.onKeyUp(event);
	}
	
	public static void openMoreGames() {
		Handler handler = Engine.app.getHandler();
		// The task runs through the app's handler; when there is no handler, nothing is posted and
		// the more-games screen is not opened.
		if (handler != null) {
			handler.post(new OpenMoreGamesTask());
		}
	}	

	public static void openMarket() {
		Activity activity = ((Activity) Engine.app);
		
		Uri uri = Uri.parse("market://details?id=" + activity.getApplication().getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}	
	
	
	
	@Override
	public final void render() {
		// Exceptions from tick are printed and swallowed so the frame still completes.
		try {
			core.tick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onPause() {		
		core.onPause();	
	}
	

	@Override
	public final void onMoreGamesClosed() {
		// Acts only if OpenMoreGamesTask set the flag, and clears it afterwards, so a second close
		// callback does nothing.
		if (moreGamesOpened) {
			if (adView != null) {
				adView.show();			
			}
			moreGamesOpened = false;
		}
	}

	
	@Override
	public final void create() {		
		// Starts the screen before Cleanup.run is called.
		core.start();
		Cleanup.run();
	}


}
