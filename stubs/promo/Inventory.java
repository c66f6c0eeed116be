// Stand-in for the promotion services' servers, shared by their stand-ins: reads the one stand-in
// inventory of placeholder promoted apps (/promo/inventory.txt on the class path) and makes their
// "downloads" by copying a placeholder asset. Nothing leaves the machine.
package promo;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Inventory {
	public static final String RESOURCE = "/promo/inventory.txt";

	/**
	 * The apps of a class-path inventory, one row each: packageName title versionName sizeKB rating
	 * downloads iconName description (tab-separated lines; '#' lines and short lines are left out).
	 */
	public static List<String[]> read(String resource) {
		List<String[]> rows = new ArrayList<String[]>();
		InputStream in = Inventory.class.getResourceAsStream(resource);
		if (in == null) {
			Log.w("promo", "no inventory at " + resource);
			return rows;
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null) {
				String[] f = line.split("\t");
				if (!line.startsWith("#") && f.length >= 8) {
					rows.add(f);
				}
			}
		} catch (IOException e) {
			Log.w("promo", "inventory unreadable", e);
		}
		return rows;
	}

	/** The stand-in download: copies the placeholder asset to target. */
	public static void copyAsset(Context context, String asset, File target) throws IOException {
		target.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(target)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		}
	}
}
