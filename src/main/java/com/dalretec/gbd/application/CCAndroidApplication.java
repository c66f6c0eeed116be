package com.dalretec.gbd.application;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.audio.Audio;
import com.dalretec.gbd.camera.Viewport;
import com.dalretec.gbd.core.AppListener;
import com.dalretec.gbd.core.Input;
import com.dalretec.gbd.core.Services;
import com.dalretec.gbd.core.Settings;
import com.dalretec.gbd.graphics.Graphics;
import com.dalretec.gbd.graphics.Screen;
import com.dalretec.gbd.utils.InputLock;

/**
 * CCAndroidApplication
 *
 * The activity the game runs in. onCreate sets up the engine (Engine.*) and a GameView as the
 * content; initialize hands it the game; Engine.services.start() then runs the frames. Touches are
 * dropped while a fade runs (InputLock) and after Engine.input.reset() until the next finger down.
 */
public class CCAndroidApplication extends Activity {

	private Handler handler;

	private boolean resumedBefore;

	private AppListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(Looper.getMainLooper());
		GameView view = new GameView(this);
		Engine.app = this;
		Engine.activity = this;
		Engine.context = this;
		Gbd.view = new Viewport();
		Engine.graphics = Gbd.graphics = new Graphics(this);
		Engine.graphics.create();
		Engine.screen = new Screen(view);
		Engine.audio = new Audio(this);
		Engine.settings = new Settings();
		Engine.input = new Input();
		Engine.services = new Services(handler, view);
		// No fade runs yet, whatever a previous activity of this process left.
		InputLock.unlock();
		setContentView(view);
	}

	/** Hands the engine the game that it drives. */
	public void initialize(Activity activity, AppListener listener) {
		Engine.activity = activity;
		Engine.context = activity;
		this.listener = listener;
		Engine.services.setListener(listener);
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (resumedBefore && listener != null) {
			listener.onMoreGamesClosed();
		}
		resumedBefore = true;
		Engine.audio.resume();
		Engine.services.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Engine.services.pause();
		Engine.audio.pause();
		if (listener != null) {
			listener.onPause();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!Engine.input.accept(event) || InputLock.isLocked()) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
}
