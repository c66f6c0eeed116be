package com.game.PoolMania.play;

import com.dalretec.gbd.Engine;

public final class Music {
	// Track file paths
	private static String[] tracks = {
		"audio/m_menu.mp3",
		"audio/m_game.mp3"
	};

	private static int currentTrack = -1;

	// Stops current music and clears track id
	public static final void stop() {
		Engine.audio.stopMusic();
		currentTrack = -1;
	}

	// Switches to the track at the given index
	public static final void play(int index) {
		// Repeating the current index does not restart the track. stop() resets to -1, so the next
		// play() always starts. Valid indices are 0 and 1.
		if (index != currentTrack) {
			currentTrack = index;
			Engine.audio.stopMusic();
			Engine.audio.playMusic(tracks[index]);
		}
	}
}
