package v.s;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddVTest {

	@Test
	public void addVSavesBothIdsInBothFiles() {
		Application app = RuntimeEnvironment.getApplication();
		AddV.addV(app);
		for (String file : new String[] {"vgp_id", "dat"}) {
			assertEquals("YOUR_V_ID", app.getSharedPreferences(file, Context.MODE_PRIVATE).getString("V-ID", null));
			assertEquals("YOUR_CHANNEL_ID", app.getSharedPreferences(file, Context.MODE_PRIVATE).getString("CHL-ID", null));
		}
	}
}
