/*
 * Checks under Robolectric that the packaged assets cover everything the game asks for. One test
 * requests the sprite animation file and 26 images through Graphics. It then gathers the frame ids
 * from the DRAWN ranges and the FrameTables arrays, and checks that each id names a region in
 * Atlas.regions with a texture that fully contains it. The other test opens the backgrounds, the
 * sounds listed in audio/sound.cfg and both music tracks directly from the AssetManager, and
 * checks their size, header or first byte.
 */
package com.game.PoolMania.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalretec.gbd.graphics.Graphics;
import com.dalretec.gbd.graphics.g2d.Atlas;
import com.dalretec.gbd.graphics.g2d.TextureRegion;
import com.game.PoolMania.play.FrameTables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The assets under src/main/assets (made by tools/GenAssets.java) hold everything the game loads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameAssetsTest {

	/**
	 * Frame ids the game draws besides those in FrameTables: the literals and the digit and label
	 * tables of its draw calls (hud, entity, level, tutorial), and 23, the power meter's fill.
	 */
	private static final int[][] DRAWN = { { 1, 1 }, { 7, 7 }, { 12, 71 }, { 75, 78 }, { 91, 91 }, { 93, 105 },
			{ 107, 146 }, { 171, 171 }, { 194, 194 }, { 247, 294 }, { 296, 342 }, { 346, 368 }, { 370, 375 },
			{ 379, 386 }, { 388, 389 }, { 400, 418 }, { 420, 421 }, { 425, 436 }, { 439, 441 } };

	@Test
	public void everyDrawnFrameResolvesToALoadedRegion() {
		Graphics graphics = new Graphics(RuntimeEnvironment.getApplication());
		graphics.loadAnimations("image/sprite.act");
		for (int i = 0; i < 26; i++) {
			graphics.loadImage(i);
		}
		graphics.finishLoading();

		// A TreeSet drops ids that appear in both DRAWN and a table, so each frame is checked
		// once, in rising order.
		TreeSet<Integer> ids = new TreeSet<Integer>();
		for (int[] range : DRAWN) {
			for (int id = range[0]; id <= range[1]; id++) {
				ids.add(id);
			}
		}
		List<int[]> tables = new ArrayList<int[]>();
		for (int[] row : FrameTables.tableGroups) {
			tables.add(row);
		}
		for (int[] row : FrameTables.numberGroups) {
			tables.add(row);
		}
		tables.add(FrameTables.ballIds);
		tables.add(FrameTables.cueIds);
		tables.add(FrameTables.digitIds);
		tables.add(FrameTables.markerIds);
		tables.add(FrameTables.pocketIds);
		tables.add(FrameTables.tickIds);
		for (int[] table : tables) {
			for (int id : table) {
				ids.add(id);
			}
		}

		for (int id : ids) {
			// An id past the end of the array becomes null, so the next assertion fails with the
			// frame id instead of an ArrayIndexOutOfBoundsException.
			TextureRegion region = id < Atlas.regions.length ? Atlas.regions[id] : null;
			assertNotNull("frame " + id + " in image/sprite.act", region);
			assertNotNull("image of frame " + id, region.texture);
			// For example, a region at x 400 with width 100 passes only if its texture is at least
			// 500 wide.
			assertTrue("frame " + id + " lies inside its image", region.getRegionX() >= 0 && region.getRegionY() >= 0
					&& region.getRegionX() + region.getRegionWidth() <= region.texture.getWidth()
					&& region.getRegionY() + region.getRegionHeight() <= region.texture.getHeight());
		}
		// PowerBar clips up to 215 px of the fill, counted from the region's end.
		assertEquals(215, Atlas.getMeterRegion().getRegionWidth());
	}

	@Test
	public void everyLoadedFileOpens() throws IOException {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		String[] backgrounds = { "scr_logo.tex", "scr_menu_first.tex", "scr_menu_selworld.tex",
				"scr_menu_selstage.tex", "scr_menu_pause.tex", "scr_game.tex" };
		for (String tex : backgrounds) {
			InputStream in = assets.open(tex);
			// decodeStream returns null for bytes it cannot decode, and the next assertion reports
			// that under the file name.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			assertNotNull(tex, bitmap);
			assertEquals(tex, 480, bitmap.getWidth());
			assertEquals(tex, 800, bitmap.getHeight());
		}

		// Sound ids 0..15 (SoundEffects, MenuScreen, the click 4), each a 16-bit PCM WAV.
		TreeSet<Integer> sounds = new TreeSet<Integer>();
		BufferedReader cfg = new BufferedReader(new InputStreamReader(assets.open("audio/sound.cfg"), StandardCharsets.UTF_8));
		// Comment lines and blank lines are skipped. Every other line must hold a sound id and an
		// asset path separated by whitespace.
		for (String line; (line = cfg.readLine()) != null;) {
			if (line.startsWith("#") || line.trim().isEmpty()) {
				continue;
			}
			String[] parts = line.trim().split("\\s+");
			sounds.add(Integer.parseInt(parts[0]));
			InputStream in = assets.open(parts[1]);
			// In a canonical WAV header, byte 20 is the low byte of the audio format (1 for PCM)
			// and byte 34 is the low byte of bits per sample.
			byte[] head = new byte[36];
			assertEquals(parts[1], 36, in.read(head));
			in.close();
			assertEquals(parts[1], "RIFF", new String(head, 0, 4, StandardCharsets.US_ASCII));
			assertEquals(parts[1] + " is PCM", 1, head[20]);
			assertEquals(parts[1] + " has 16 bits", 16, head[34]);
		}
		cfg.close();
		// Ids may come in any order and may repeat; each of 0 to 15 only has to appear at least
		// once.
		for (int id = 0; id < 16; id++) {
			assertTrue("sound " + id, sounds.contains(id));
		}

		for (String music : new String[] { "audio/m_menu.mp3", "audio/m_game.mp3" }) {
			InputStream in = assets.open(music);
			// read returns -1 on an empty stream, so this only proves that each track has at least
			// one byte.
			assertTrue(music, in.read() >= 0);
			in.close();
		}
	}
}
