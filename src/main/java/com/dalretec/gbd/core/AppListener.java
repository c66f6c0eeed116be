package com.dalretec.gbd.core;

/**
 * AppListener
 *
 * The game, as the engine drives it: create() once when the game view is ready, render() every
 * frame, onPause() when the activity pauses, onMoreGamesClosed() when the activity comes back after
 * being covered (e.g. by the More Games activity).
 */
public interface AppListener {

	void create();

	void render();

	void onPause();

	void onMoreGamesClosed();
}
