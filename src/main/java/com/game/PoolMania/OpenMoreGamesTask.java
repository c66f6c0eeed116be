/*
 * Runnable posted by GameController.openMoreGames. It hides the ad if one exists, starts the
 * MoreGames activity, then sets the flag that onMoreGamesClosed checks before showing the ad
 * again.
 */
package com.game.PoolMania;

import android.app.Activity;
import android.content.Intent;

import com.MoreGames.API.MoreGames;
import com.dalretec.gbd.Engine;

final class OpenMoreGamesTask implements Runnable {
	@Override
	public final void run() {
		if (GameController.adView != null) {
			GameController.adView.hide();
		}
		Activity activity = ((Activity) Engine.app);
		
		activity.startActivity(new Intent(activity, MoreGames.class));
		GameController.moreGamesOpened = true;
	}
}
