/*
 * Drives the game's main activity under Robolectric and checks the promoted-item list from start
 * to finish: it waits for rows and a visible banner host, pages through the list with its footer,
 * then taps a row and checks the detail screen it starts. The static helpers clear shared
 * singletons through reflection before each test, pump the main looper until a condition holds,
 * and collect the views of a type, or their texts, from a view tree.
 */
package com.obnovex.slf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.game.PoolMania.main;
import com.obnovex.slf.drawables.ResourceKeys;
import com.obnovex.slf.model.SliderItem;
import com.obnovex.slf.ui.ItemView;
import com.obnovex.slf.ui.LoadMoreLayout;
import com.obnovex.slf.ui.SlideView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SliderListTest {

	/** The promotion singletons (and the controller's timer) outlive a test; each test starts without them. */
	static void resetSingletons() throws Exception {
		// The timer is reached through the live instance, so it must be cancelled before the
		// instance field is cleared below, or no reference to it would be left.
		Field timer = AdController.class.getDeclaredField("timer");
		timer.setAccessible(true);
		Field instance = AdController.class.getDeclaredField("instance");
		instance.setAccessible(true);
		if (instance.get(null) != null && timer.get(instance.get(null)) != null) {
			((java.util.Timer) timer.get(instance.get(null))).cancel();
		}
		// Each row pairs a class with one of its static fields, which is set to null so no object
		// from an earlier test carries over.
		for (Object[] f : new Object[][] {{SLManager.class, "manager"}, {AdController.class, "instance"}, {SlideView.class, "instance"}}) {
			Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** Runs the main looper until the condition holds (the service's threads post to it). */
	static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of idling plus a 10 ms sleep, about ten seconds, give the background
		// threads time to post their work.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One last idle runs whatever was posted during the final sleep; the assertion then fails
		// the test if the condition never held.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Pre-order, so a match is listed before its descendants and get(0) is the first match in
		// child order.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (TextView t : find(list, TextView.class)) {
			titles.add(t.getText().toString());
		}
		return titles;
	}

	@Before
	public void setUp() throws Exception {
		resetSingletons();
	}

	@Test
	public void listShowsInventoryLoadsMoreAndOpensTappedItem() throws Exception {
		// The game's start asks for the list (main.onCreate: SLManager.showSList).
		Activity activity = Robolectric.buildActivity(main.class).setup().get();
		View decor = activity.getWindow().getDecorView();
		// Rows and the banner host each arrive through their own posted work, so the wait needs
		// both.
		idleUntil(() -> !find(decor, ItemView.class).isEmpty()
				&& AdController.getInstance(activity).host.getVisibility() == View.VISIBLE);
		LoadMoreLayout panel = find(decor, LoadMoreLayout.class).get(0);
		ListView list = find(panel, ListView.class).get(0);
		assertTrue(titles(list).toString(), titles(list).contains("Placeholder App 1"));
		assertTrue(titles(list).contains("Placeholder App 5"));
		// The first page ends at item 5, so item 6 must not show yet.
		assertTrue(!titles(list).contains("Placeholder App 6"));

		// The footer asks for the next page, then wraps to the first once all were loaded.
		View footer = panel.getChildAt(1);
		// The panel's second child acts as the footer; a click asks for the next page.
		footer.performClick();
		idleUntil(() -> titles(list).contains("Placeholder App 6"));
		assertTrue(titles(list).contains("Placeholder App 8"));
		// The next page replaces the rows rather than adding to them, so item 1 is gone.
		assertTrue(!titles(list).contains("Placeholder App 1"));
		footer.performClick();
		// A click past the last page wraps back to the first, so item 1 returns.
		idleUntil(() -> titles(list).contains("Placeholder App 1"));

		// A tap opens the item's detail screen.
		ItemView row = find(list, ItemView.class).get(0);
		String title = find(row, TextView.class).get(0).getText().toString();
		row.performClick();
		// Robolectric records started activities instead of launching them, so the intent can be
		// read back.
		Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
		SliderItem item = new SliderItem();
		assertTrue(item.load(started.getStringExtra(ResourceKeys.detailExtraKey)));
		assertEquals(title, item.title);
	}
}
