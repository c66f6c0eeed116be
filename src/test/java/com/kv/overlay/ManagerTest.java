/*
 * Checks that Manager.showCpNotFull finishes stored download records whose package is now
 * installed. The test seeds AppStorage with two records at state 2, each with an empty file on
 * disk, and one record at state 1. It installs only the first package through the shadow package
 * manager, then reads back the notification count, the files and every stored record's state.
 */
package com.kv.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.kv.fcp.download.AppItem;
import com.kv.fcp.download.DownloadService;
import com.kv.fcp.resources.AppStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

	/**
	 * Builds a bare record whose file name is the package name plus .apk, so each package resolves
	 * to its own file.
	 */
	private static AppItem item(String pkg, int state) {
		AppItem item = new AppItem();
		item.packageName = pkg;
		item.name = pkg + ".apk";
		item.state = state;
		return item;
	}

	@Test
	public void showCpNotFullFinishesDownloadsOfInstalledApps() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Two downloaded inventory apps; only the first gets installed.
		String[] pkgs = {"com.example.promo.app3", "com.example.promo.app4"};
		File[] files = new File[2];
		for (int i = 0; i < 2; i++) {
			AppItem item = item(pkgs[i], 2);
			AppStorage.saveDownloadItem(app, item);
			files[i] = AppStorage.getFile(app, AppStorage.getDirectory(item), item.name);
			// The parent directory must exist before FileOutputStream can create the file; an
			// empty file is enough, since only its existence is checked.
			files[i].getParentFile().mkdirs();
			new FileOutputStream(files[i]).close();
		}
		AppStorage.saveDownloadItem(app, item("com.example.promo.app5", 1));
		PackageInfo info = new PackageInfo();
		info.packageName = pkgs[0];
		shadowOf(app.getPackageManager()).installPackage(info);

		Manager.showCpNotFull(app);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		assertFalse(files[0].exists());
		assertTrue(files[1].exists());
		int[] states = new int[3];
		for (AppItem stored : AppStorage.getDownloadItems(app)) {
			// Slots each record by the last character of its package name: app3 goes to 0, app4 to
			// 1, and the queued app5 to 2.
			states[stored.packageName.endsWith("3") ? 0 : stored.packageName.endsWith("4") ? 1 : 2] = stored.state;
		}
		assertEquals(3, states[0]);
		assertEquals(2, states[1]);
		// The finished download restarted the download service, which fetched the queued app.
		assertEquals(2, states[2]);
	}
}
