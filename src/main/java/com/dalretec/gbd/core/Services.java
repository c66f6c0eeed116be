package com.dalretec.gbd.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.dalretec.gbd.Engine;

/**
 * Services
 *
 * The frame loop: once started, every 16 ms on the main Looper it starts a frame, lets the game
 * create itself (first frame only) and render, draws the frame into the back buffer and has the
 * view show it. Paused and resumed with the activity.
 */
public final class Services implements Runnable {

	private static final long FRAME_MILLIS = 16;

	private final Handler handler;

	private final View view;

	private AppListener listener;

	private boolean started;

	private boolean running;

	private boolean created;

	private long lastMillis;

	public Services(Handler handler, View view) {
		this.handler = handler;
		this.view = view;
	}

	public void setListener(AppListener listener) {
		this.listener = listener;
	}

	public void start() {
		started = true;
		resume();
	}

	public void resume() {
		if (started && !running) {
			running = true;
			lastMillis = SystemClock.uptimeMillis();
			handler.post(this);
		}
	}

	public void pause() {
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (!running) {
			return;
		}
		handler.postDelayed(this, FRAME_MILLIS);
		long now = SystemClock.uptimeMillis();
		float delta = (now - lastMillis) / 1000f;
		lastMillis = now;
		Engine.graphics.beginFrame();
		if (listener != null) {
			if (!created) {
				created = true;
				listener.create();
			}
			listener.render();
		}
		Engine.graphics.render(delta, view.getWidth(), view.getHeight());
		view.invalidate();
	}
}
