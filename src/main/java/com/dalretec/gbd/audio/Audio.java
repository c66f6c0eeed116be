package com.dalretec.gbd.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Audio
 *
 * Sound effects from a bank (audio/sound.cfg: UTF-8 lines "soundId path", '#' starts a comment
 * line; short 16-bit PCM WAV files) played on numbered channels through a SoundPool, and one
 * looping music file through a MediaPlayer. Nothing sounds while muted. A missing or unplayable file
 * is logged and stays silent.
 */
public final class Audio {

	/** The bank's button click sound and the channel it plays on. */
	public static final int CLICK_SOUND = 4;

	private static final int CLICK_CHANNEL = 9;

	private static final int CHANNELS = 10;

	private static final String TAG = "Audio";

	private static final class Sound {
		final String path;
		int poolId;
		long millis;

		Sound(String path) {
			this.path = path;
		}
	}

	private final Context context;

	private final SoundPool pool = new SoundPool(CHANNELS, AudioManager.STREAM_MUSIC, 0);

	private final SparseArray<Sound> sounds = new SparseArray<Sound>();

	private final int[] channelStream = new int[CHANNELS];

	private final long[] channelEnd = new long[CHANNELS];

	private boolean musicMuted;

	private boolean soundMuted;

	private String musicPath;

	private MediaPlayer player;

	public Audio(Context context) {
		this.context = context;
	}

	/**
	 * Reads a sound bank. Mode 0 loads every sound of it now; mode 1 only registers them, and each
	 * loads when first played. A sound already loaded stays.
	 */
	public void load(String cfg, int mode) {
		try {
			InputStream in = context.getAssets().open(cfg);
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#")) {
						continue;
					}
					String[] parts = line.split("\\s+");
					int id = Integer.parseInt(parts[0]);
					Sound sound = sounds.get(id);
					if (sound == null || !sound.path.equals(parts[1])) {
						sound = new Sound(parts[1]);
						sounds.put(id, sound);
					}
					if (mode == 0) {
						prepare(sound);
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + cfg + ": " + e);
		}
	}

	/** Loads the sound into the pool from a copy of the asset; its length comes from the WAV header. */
	private void prepare(Sound sound) {
		if (sound.poolId != 0) {
			return;
		}
		try {
			InputStream in = context.getAssets().open(sound.path);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					bytes.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			byte[] data = bytes.toByteArray();
			File file = new File(new File(context.getCacheDir(), "sounds"), sound.path.replace('/', '_'));
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			sound.millis = wavMillis(data);
			sound.poolId = pool.load(file.getPath(), 1);
		} catch (IOException e) {
			Log.w(TAG, "cannot load sound " + sound.path + ": " + e);
		}
	}

	/** Playing time of a WAV file: its data chunk's size over the byte rate; 0 if unreadable. */
	private static long wavMillis(byte[] data) {
		if (data.length < 44 || data[0] != 'R' || data[1] != 'I' || data[2] != 'F' || data[3] != 'F') {
			return 0;
		}
		long byteRate = readLittleEndian32(data, 28);
		int pos = 12;
		while (pos + 8 <= data.length && byteRate > 0) {
			long size = readLittleEndian32(data, pos + 4);
			if (data[pos] == 'd' && data[pos + 1] == 'a' && data[pos + 2] == 't' && data[pos + 3] == 'a') {
				return size * 1000 / byteRate;
			}
			pos += 8 + (int) size + (int) (size & 1);
		}
		return 0;
	}

	private static long readLittleEndian32(byte[] d, int i) {
		return (d[i] & 0xFFL) | (d[i + 1] & 0xFFL) << 8 | (d[i + 2] & 0xFFL) << 16 | (d[i + 3] & 0xFFL) << 24;
	}

	public boolean isMusicMuted() {
		return musicMuted;
	}

	/** Muting stops the music; unmuting starts the music that was last asked for again. */
	public void setMusicMuted(boolean muted) {
		if (muted == musicMuted) {
			return;
		}
		musicMuted = muted;
		if (muted) {
			releasePlayer();
		} else if (musicPath != null) {
			startPlayer();
		}
	}

	public boolean isSoundMuted() {
		return soundMuted;
	}

	/** Muting also stops the sounds playing. */
	public void setSoundMuted(boolean muted) {
		soundMuted = muted;
		if (muted) {
			stopAll();
		}
	}

	public void playClick() {
		playSound(CLICK_CHANNEL, CLICK_SOUND, 1f);
	}

	public void playSound(int channel, int id) {
		playSound(channel, id, 1f);
	}

	/** Plays the sound on the channel at the volume (0 to 1), cutting off what the channel played. */
	public void playSound(int channel, int id, float volume) {
		if (soundMuted) {
			return;
		}
		Sound sound = sounds.get(id);
		if (sound == null) {
			Log.w(TAG, "no sound " + id);
			return;
		}
		prepare(sound);
		if (sound.poolId == 0) {
			return;
		}
		stopChannel(channel);
		float v = Math.max(0f, Math.min(1f, volume));
		channelStream[channel] = pool.play(sound.poolId, v, v, 1, 0, 1f);
		channelEnd[channel] = SystemClock.uptimeMillis() + sound.millis;
	}

	/** Plays the sound only if the channel's last sound has finished. */
	public void playSoundIfIdle(int channel, int id, float volume) {
		if (SystemClock.uptimeMillis() >= channelEnd[channel]) {
			playSound(channel, id, volume);
		}
	}

	public void stopChannel(int channel) {
		if (channelStream[channel] != 0) {
			pool.stop(channelStream[channel]);
			channelStream[channel] = 0;
		}
		channelEnd[channel] = 0;
	}

	/** Stops every sound channel (the music goes on). */
	public void stopAll() {
		for (int ch = 0; ch < CHANNELS; ch++) {
			stopChannel(ch);
		}
	}

	/** Plays the music file (a path in the assets) in a loop, replacing the current music. */
	public void playMusic(String path) {
		releasePlayer();
		musicPath = path;
		if (!musicMuted) {
			startPlayer();
		}
	}

	public void stopMusic() {
		musicPath = null;
		releasePlayer();
	}

	/** Holds the music while the activity is paused. */
	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public void resume() {
		if (player != null && !musicMuted) {
			player.start();
		}
	}

	private void startPlayer() {
		MediaPlayer mp = new MediaPlayer();
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(musicPath);
			try {
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				afd.close();
			}
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setLooping(true);
			mp.prepare();
			mp.start();
			player = mp;
		} catch (Exception e) {
			Log.w(TAG, "cannot play music " + musicPath + ": " + e);
			mp.release();
		}
	}

	private void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
