/*
 * Checks on Robolectric's host how the game activity drives its ad banner and quit prompt: the
 * banner through opening more games and back, and back asking first, with the dialog's confirm
 * finishing the activity.
 */
package com.MoreGames.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.game.PoolMania.GameController;
import com.game.PoolMania.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The ad services as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdServicesTest {

	@Test
	public void bannerLoadsAndMoreGamesHidesItUntilItCloses() {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		// Idling 100 ms of the main looper lets scheduled banner work run before its visibility
		// and text are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		AdController ad = GameController.adView;
		assertEquals(View.VISIBLE, ad.banner.getVisibility());
		assertTrue(ad.banner.getText().length() > 0);

		// Opening more games must hide the banner and start the MoreGames activity.
		GameController.openMoreGames();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ad.banner.getVisibility());
		assertEquals(MoreGames.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

		// Pausing and resuming stands for coming back from that screen; the banner must then show
		// again.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, ad.banner.getVisibility());
	}

	@Test
	public void backAsksToQuitAndConfirmFinishesTheGame() {
		main game = Robolectric.buildActivity(main.class).setup().get();
		game.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Back alone must not end the game; only the dialog's positive button does.
		assertFalse(game.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
