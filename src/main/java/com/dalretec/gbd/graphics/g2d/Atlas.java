package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.graphics.texture.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Atlas
 *
 * The frames of image/sprite.act, indexed by frame id. Each line of that file (UTF-8, '#' starts a
 * comment line) is "frameId imageIndex x y width height pivotX pivotY".
 */
public final class Atlas {

	/** The power-meter fill that the HUD draws clipped (Graphics.drawClipped). */
	public static final int METER_FRAME = 23;

	public static TextureRegion[] regions = new TextureRegion[0];

	private Atlas() {
	}

	public static TextureRegion getMeterRegion() {
		return METER_FRAME < regions.length ? regions[METER_FRAME] : null;
	}

	/** Reads the frame list. */
	public static void load(BufferedReader reader) throws IOException {
		ArrayList<int[]> frames = new ArrayList<int[]>();
		int maxId = -1;
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\s+");
			int[] f = new int[8];
			for (int i = 0; i < 8; i++) {
				f[i] = Integer.parseInt(parts[i]);
			}
			frames.add(f);
			maxId = Math.max(maxId, f[0]);
		}
		TextureRegion[] loaded = new TextureRegion[maxId + 1];
		for (int[] f : frames) {
			loaded[f[0]] = new TextureRegion(f[1], f[2], f[3], f[4], f[5], f[6], f[7]);
		}
		regions = loaded;
	}

	/** Gives each region the texture of its image; a region whose image is missing keeps none. */
	public static void bindTextures(Texture[] images) {
		for (TextureRegion region : regions) {
			if (region != null) {
				int i = region.imageIndex;
				region.texture = (i >= 0 && i < images.length) ? images[i] : null;
			}
		}
	}
}
