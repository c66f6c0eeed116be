/*
 * Packs audio mute flags, display switches, best scores and per-ball level progress into one
 * fixed-order stream of ints and booleans, and writes it to PoolMania.ini through SaveStorage. Any
 * reader of the file must read the fields back in exactly this order.
 */
package com.game.PoolMania.play;

import android.content.Context;

import com.game.PoolMania.level2.LevelProgress;
import com.game.PoolMania.mode.TimedMode;
import com.game.PoolMania.mode.TriangleMode;
import com.game.PoolMania.scene.SaveStorage;
import com.dalretec.gbd.Engine;

// 储存设置和进度
public final class SettingsWriter {

	// 保存设置和进度
	public static void saveSettings() {
		// Only slots 0 to 10 are filled. Java leaves slots 11 to 19 at zero, and all 20 are still
		// written, so the header always has the same length.
		int[] arrayInts = new int[20];
		arrayInts[0] = 1;
		arrayInts[1] = Engine.audio.isMusicMuted() ? 1 : 0;
		arrayInts[2] = Engine.audio.isSoundMuted() ? 1 : 0;
		arrayInts[3] = DigitDrawer.debug ? 1 : 0;
		arrayInts[4] = LevelProgress.pocketedCount;
		arrayInts[5] = 0;
		arrayInts[6] = DigitDrawer.enabled ? 1 : 0;
		arrayInts[7] = TriangleMode.bestScore;
		arrayInts[8] = TimedMode.bestScore;
		arrayInts[9] = TimedMode.bestMinutes;
		arrayInts[10] = TimedMode.bestSeconds;
		
		SaveStorage outputting = new SaveStorage();  // 保存到 PoolMania.ini
		if (outputting.openOutput((Context) Engine.app, "PoolMania.ini"))
		{
			try
			{
				for (int i = 0; i < 20; i++) {
					outputting.output.writeInt(arrayInts[i]);
				}
				for (int i = 0; i < 6; i++) {
					outputting.output.writeInt(LevelProgress.groupLimits[i]);
				}
				// Each of the 180 entries writes seed, kind and pocketed flag in that order. The
				// three arrays are interleaved per ball, not written one after another.
				for (int i = 0; i < 180; i++)
				{
					outputting.output.writeInt(LevelProgress.ballSeed[i]);
					outputting.output.writeInt(LevelProgress.ballKind[i]);
					outputting.output.writeBoolean(LevelProgress.ballPocketed[i]);
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			// This still runs after a failed write, because the catch only prints the exception.
			// If openOutput returns false, nothing is written and no error is reported.
			outputting.closeOutput();
		}
	}
}
