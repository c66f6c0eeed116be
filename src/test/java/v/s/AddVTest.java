/*
 * Starts the main activity and checks that its two ids land in the "dat" preferences file and in
 * exactly one other preferences file with identical contents.
 */
package v.s;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.game.PoolMania.main;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddVTest {

	@Test
	public void mainsStartSavesBothIdsInBothFiles() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(main.class).setup();
		Map<String, ?> ids = app.getSharedPreferences("dat", Context.MODE_PRIVATE).getAll();
		assertEquals(new HashSet<Object>(Arrays.asList("YOUR_V_ID", "YOUR_CHANNEL_ID")), new HashSet<Object>(ids.values()));
		// The other file is the one whose name the code joins: the only other file with the same ids.
		int same = 0;
		for (String file : new File(app.getDataDir(), "shared_prefs").list()) {
			// Each file in shared_prefs is named after its preferences plus an .xml suffix, which
			// is cut off to reopen it by name.
			String name = file.substring(0, file.length() - ".xml".length());
			if (!name.equals("dat") && app.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().equals(ids)) {
				same++;
			}
		}
		// No match means the second file is missing; more than one means extra copies.
		assertEquals(1, same);
	}
}
