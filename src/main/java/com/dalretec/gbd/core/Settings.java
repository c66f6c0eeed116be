package com.dalretec.gbd.core;

import com.dalretec.gbd.Engine;

/**
 * Settings
 *
 * The player's sound settings as on/off switches: on means not muted in Engine.audio.
 */
public final class Settings {

	public boolean isMusicOn() {
		return !Engine.audio.isMusicMuted();
	}

	public boolean isSoundOn() {
		return !Engine.audio.isSoundMuted();
	}

	public void setMusicOn(boolean on) {
		Engine.audio.setMusicMuted(!on);
	}

	public void setSoundOn(boolean on) {
		Engine.audio.setSoundMuted(!on);
	}

	public void playClick() {
		Engine.audio.playClick();
	}
}
