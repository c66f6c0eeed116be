/*
 * Drives the promotion browser under Robolectric, starting from the notification. openFromMessage
 * posts the message from a bare activity, takes the intent saved in the notification's content
 * PendingIntent and builds MyActivity from it, since no tap is simulated. The recursive all helper
 * and texts find views by class and read their strings, so most checks go by what the page shows.
 * await alternates short sleeps with idling the main looper for work that finishes on other
 * threads.
 */
package com.lv.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lv.app.MyActivity;
import com.lv.app.MyManager;
import com.lv.app.panel.DownloadPanel;
import com.lv.app.res.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app browser from the game's promotion message, through its detail page. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	/** Posts the game's promotion message and opens the page its tap opens. */
	private MyActivity openFromMessage() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		MyManager.getPMessage(game);
		List<Notification> posted = shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, posted.size());
		// The shadow exposes the Intent the PendingIntent wraps, and that Intent becomes the
		// browser activity's launch intent.
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		return Robolectric.buildActivity(MyActivity.class, open).setup().get();
	}

	private static DownloadPanel page(Activity activity) {
		// Takes the first DownloadPanel under the content view in depth-first order, and fails
		// with an index error if none is attached.
		return (DownloadPanel) all(activity.findViewById(android.R.id.content), DownloadPanel.class).get(0);
	}

	private static <T> List<T> all(View root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		// Pre-order walk: a matching group is added before its children, and matches at any depth
		// follow.
		if (type.isInstance(root)) out.add(type.cast(root));
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
		}
		return out;
	}

	private static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		for (TextView t : all(root, TextView.class)) out.add(t.getText().toString());
		return out;
	}

	/** Runs the main looper until the condition holds (background fetches and downloads post to it). */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 500 rounds of a 10 ms sleep plus an idle, about five seconds, after which
		// the final assert fails if the condition still does not hold.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void messageOpensDetailPageOfAnInventoryApp() {
		DownloadPanel panel = page(openFromMessage());
		List<String> texts = texts(panel);
		assertTrue(texts.contains("Placeholder App 1"));
		assertTrue(texts.contains("v1.0.0"));
		assertTrue(texts.contains("2.0 MB"));
		assertTrue(texts.contains(Strings.firstFeatureLabel));
		assertTrue(texts.contains(Strings.thirdFeatureLabel));
		assertNotNull(((ImageView) panel.findViewById(17)).getDrawable());
		boolean rated = false;
		// The rating appears as a view background rather than as a widget, so every view's
		// background is checked for a RatingDrawable.
		for (View v : all(panel, View.class)) rated |= v.getBackground() instanceof RatingDrawable;
		assertTrue(rated);
	}

	@Test
	public void tabsIntroScreenshotsAndBackCloseGalleryThenPage() {
		MyActivity activity = openFromMessage();
		DownloadPanel panel = page(activity);
		OverviewPanel list = panel.listPanel;

		// The view with id 19 switches to the detail text and id 18 switches back to the list;
		// each click is checked by visibility.
		panel.findViewById(19).performClick();
		assertEquals(View.VISIBLE, panel.detailPanel.getVisibility());
		assertTrue(panel.detailPanel.getText().toString().contains("Downloads: 12000"));
		panel.findViewById(18).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());

		// The description starts capped at five lines, and the toggle image alternates it between
		// a larger cap and five.
		assertEquals(5, list.contentText.getMaxLines());
		list.toggleImage.performClick();
		assertTrue(list.contentText.getMaxLines() > 5);
		list.toggleImage.performClick();
		assertEquals(5, list.contentText.getMaxLines());

		List<com.lv.app.panel.ScreenshotRow> rows = all(list, com.lv.app.panel.ScreenshotRow.class);
		ViewGroup row = rows.get(0);
		assertEquals(2, row.getChildCount());
		// The second child of the first screenshot row is tapped, so the gallery that opens must
		// select position 1.
		assertNotNull(((ImageView) row.getChildAt(1)).getDrawable());
		row.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, list.popupGallery.getVisibility());
		assertEquals(1, list.popupGallery.getSelectedItemPosition());

		// The first Back only hides the gallery and leaves the activity open; the second Back
		// finishes it.
		activity.onBackPressed();
		assertEquals(View.GONE, list.popupGallery.getVisibility());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void relatedAppsLoadAndOpenAnotherAppsPage() throws InterruptedException {
		MyActivity activity = openFromMessage();
		OverviewPanel list = page(activity).listPanel;
		// Half a second of looper time lets delayed work start before await polls for the
		// related-apps adapter.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		await(() -> list.gridView.getAdapter() != null);
		assertEquals(0, list.flipper.getDisplayedChild());
		assertEquals(4, list.gridView.getAdapter().getCount());

		// Clicking the first grid item replaces the page with another app's page, and Back then
		// restores the first app's page instead of finishing.
		list.gridView.performItemClick(null, 0, 0);
		assertTrue(texts(page(activity)).contains("Placeholder App 2"));
		activity.onBackPressed();
		assertTrue(texts(page(activity)).contains("Placeholder App 1"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void downloadShowsProgressAndEndsDownloaded() throws InterruptedException {
		MyActivity activity = openFromMessage();
		DownloadPanel panel = page(activity);
		// The status bar is found by tag 3. Clicking it starts the download, and await waits until
		// the bar shows the installed text.
		View statusBar = panel.findViewWithTag(3);
		statusBar.performClick();
		await(() -> texts(statusBar).contains(Strings.installedText));
		assertTrue(texts(statusBar).contains("100%"));
		assertTrue(new java.io.File(activity.getFilesDir(), "lv_downloads/com.example.promo.app1/1.download").exists());

		// A second activity built from the same intent must show the downloaded text for the file
		// saved above.
		MyActivity again = Robolectric.buildActivity(MyActivity.class, activity.getIntent()).setup().get();
		assertTrue(texts(page(again).findViewWithTag(3)).contains(Strings.downloadedText));
	}

	@Test
	public void backOnTheExitDialogClosesTheBrowser() {
		MyActivity activity = openFromMessage();
		// The dialog is shown directly, and idling lets it attach. Back, sent as down and up to
		// its decor view, must both dismiss it and finish the activity.
		ExitDialog dialog = new ExitDialog(activity);
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		View window = dialog.getWindow().getDecorView();
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}
}
