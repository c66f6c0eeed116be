/*
 * Covers the slider grid that SLManager.showSGrid shows and the DetailActivity it opens, using
 * SliderListTest's find and idleUntil helpers. Robolectric records started activities without
 * launching them, so the tests take the next started intent from a shadow, build DetailActivity
 * from it, and pass later items in through newIntent. The detail screen keeps one SliderPanel per
 * opened item in its container. Back, sent through onKeyDown, closes an enlarged screenshot or the
 * top panel before it finishes the screen.
 */
package com.obnovex.slf;

import static com.obnovex.slf.SliderListTest.find;
import static com.obnovex.slf.SliderListTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovex.slf.drawables.BitmapDrawableLoader;
import com.obnovex.slf.drawables.ResourceKeys;
import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.ui.ItemView;
import com.obnovex.slf.ui.SlideView;
import com.obnovex.slf.ui.SliderPanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SliderGridTest {

	@Before
	public void setUp() throws Exception {
		SliderListTest.resetSingletons();
	}

	private static String panelTitle(View panel) {
		// Takes the first TextView in tree order as the panel's title.
		return find(panel, TextView.class).get(0).getText().toString();
	}

	@Test
	public void gridClosesAndItsTapStacksDetailsThatBackUnwinds() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SLManager.showSGrid(activity);
		AdController controller = AdController.getInstance(activity);
		// Waits until the slider exists, its content and the ad view are visible, and at least one
		// ItemView has been added.
		idleUntil(() -> controller.slider != null && controller.slider.content.getVisibility() == View.VISIBLE
				&& controller.adView.getVisibility() == View.VISIBLE && !find(controller.slider, ItemView.class).isEmpty());
		SlideView grid = (SlideView) controller.slider.content;

		// The close icon shrinks the grid away.
		find(grid, ImageView.class).get(0).performClick();
		// Half a second of looper time lets the shrink run to its end before the slider is checked
		// as GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, controller.slider.getVisibility());

		// Shown again, a tap on an item opens its detail screen.
		SLManager.showSGrid(activity);
		// The grid reference taken before the close is used again, so showing the grid a second
		// time must reuse the same content view.
		idleUntil(() -> controller.slider.getVisibility() == View.VISIBLE && grid.getVisibility() == View.VISIBLE);
		ItemView row = find(grid, ItemView.class).get(0);
		String first = find(row, TextView.class).get(0).getText().toString();
		row.performClick();
		// The intent is taken from the shadow application, and the detail screen is built from it
		// by hand.
		Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
		ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, open).setup();
		shadowOf(Looper.getMainLooper()).idle();
		DetailActivity screen = detail.get();
		// The container holds one panel, and its title must match the row that was tapped.
		assertEquals(1, screen.container.getChildCount());
		SliderPanel panel = (SliderPanel) screen.container.getChildAt(0);
		assertEquals(first, panelTitle(panel));

		// A related item is stacked on top of it.
		panel.relatedList.performItemClick(null, 0, 0);
		Intent related = shadowOf(screen).getNextStartedActivity();
		// The related item's intent is delivered to the running screen through newIntent, which
		// adds a second panel instead of starting another screen.
		detail.newIntent(related);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, screen.container.getChildCount());
		String second = panelTitle(screen.container.getChildAt(1));
		assertTrue(!second.equals(first));

		// Back returns to the first item, then closes the screen.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, screen.container.getChildCount());
		assertEquals(first, panelTitle(screen.container.getChildAt(0)));
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void detailWithoutAnItemCloses() {
		// An intent with no item extra makes the screen finish during setup.
		DetailActivity screen = Robolectric.buildActivity(DetailActivity.class, new Intent()).setup().get();
		assertTrue(screen.isFinishing());
	}

	/** The detail screen of the first stored item. */
	private static DetailActivity openDetail() {
		Application app = RuntimeEnvironment.getApplication();
		SliderUtils.refreshConfig(app);
		// The extra is the first stored item's URI, under the key the screen reads.
		Intent open = new Intent(app, DetailActivity.class)
				.putExtra(ResourceKeys.detailExtraKey, SliderUtils.getConfigData(app).get(0).getUri());
		DetailActivity screen = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@Test
	public void aTapExpandsTheDescriptionAndTheNextCapsItAgain() {
		SliderPanel panel = (SliderPanel) openDetail().container.getChildAt(0);
		// The third TextView in tree order is the description; each tap switches it between five
		// lines and a higher cap.
		TextView description = find(panel, TextView.class).get(2);
		assertEquals(5, description.getMaxLines());
		description.performClick();
		assertTrue(description.getMaxLines() > 5);
		description.performClick();
		assertEquals(5, description.getMaxLines());
	}

	@Test
	public void backStaysWhileAScreenshotIsEnlarged() {
		DetailActivity screen = openDetail();
		SliderPanel panel = (SliderPanel) screen.container.getChildAt(0);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// Clicking the first screenshot enlarges it, so Back leaves the screen open; a tap on the
		// enlarged list hides it, and the next Back finishes the screen.
		find(panel, Gallery.class).get(0).performItemClick(null, 0, 0);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(screen.isFinishing());
		panel.popupList.performItemClick(null, 0, 0);
		assertEquals(View.GONE, panel.popupList.getVisibility());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anImageThatDoesNotLoadGivesNoDrawable() {
		// For this argument the loader returns null rather than throwing.
		assertNull(BitmapDrawableLoader.loadBitmapDrawable(RuntimeEnvironment.getApplication(), 45));
	}
}
