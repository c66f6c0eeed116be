/*
 * Tests SLReceiver against the slider item list that SliderUtils keeps for the Robolectric
 * application. setUp clears the shared singletons through SliderListTest, zeroes the receiver's
 * static last-change time and reloads the stored config, so each test starts from the same items
 * with no earlier broadcast in memory. One test calls onReceive directly for a package install;
 * the others send connectivity and user-present broadcasts through the application. Each then
 * checks listener calls, files, stored status or notifications.
 */
package com.obnovex.slf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.model.SliderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SLReceiverTest {
	private static final String PKG = "com.example.promo.app2";
	private Application app;

	/** Forgets the last handled connectivity change (the receiver ignores changes within 5 s of it). */
	private static void forgetLastChange() throws Exception {
		// getDeclaredField with setAccessible writes the static field whatever its access, and
		// zero puts the last handled change well before the next one.
		Field last = SLReceiver.class.getDeclaredField("lastChangeTime");
		last.setAccessible(true);
		last.set(null, 0L);
	}

	@Before
	public void setUp() throws Exception {
		SliderListTest.resetSingletons();
		forgetLastChange();
		app = RuntimeEnvironment.getApplication();
		SliderUtils.refreshConfig(app);
	}

	private void install() {
		PackageInfo info = new PackageInfo();
		info.packageName = PKG;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private SliderItem stored() {
		for (SliderItem item : SliderUtils.getConfigData(app)) {
			if (item.name.equals(PKG)) {
				return item;
			}
		}
		return null;
	}

	@Test
	public void packageAddedReportsNotifiesAndDropsTheItem() {
		SliderItem item = stored();
		// A real file is copied to the item's download path so that the install can be seen to
		// delete it; if stored() returned null, this line would throw.
		File download = SliderUtils.getFile(app, SliderUtils.getFileName(item), item.id);
		SliderUtils.copyAsset(app, "0016.png", download);
		final List<SliderItem> changed = new ArrayList<SliderItem>();
		SLReceiver.addListener(changed::add);
		install();
		// The URI prefix the receiver strips is a hidden string (empty here), so the data carries
		// the bare package name, which the manifest's package-scheme filter would not pass on.
		new SLReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse(PKG)));
		// The listener is called twice, the later call with status 3, and the item then disappears
		// from the stored config.
		assertEquals(2, changed.size());
		assertEquals(3, changed.get(1).status);
		assertFalse(download.exists());
		assertNull(stored());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
	}

	@Test
	public void connectivityHidesOfflineAndAsksToShowOnline() throws Exception {
		SliderUtils.setSliderVisible(app, true);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the broadcast must turn the slider off once the looper idles.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(SliderUtils.isSliderEnabled(app));

		shadowOf(cm).setActiveNetworkInfo(online);
		// The second broadcast follows the first within 5 s, so the time is cleared again;
		// otherwise the broadcast would be ignored.
		forgetLastChange();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Turning the slider back on is polled for with idleUntil rather than checked after a
		// single idle.
		SliderListTest.idleUntil(() -> SliderUtils.isSliderEnabled(app));
	}

	@Test
	public void userPresentMarksInstalledItems() {
		install();
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		// Installing PKG before the broadcast must move its stored item to status 5, and the
		// stored count must then read 7.
		assertEquals(5, stored().status);
		assertTrue(SliderUtils.getCount(app) == 7);
	}
}
