/*
 * Checks the engine under the game after launch: that a drawn frame's pixels land where expected
 * in the content view, and that taps are ignored while a fade runs.
 */
package com.dalretec.gbd;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalretec.gbd.graphics.g2d.Atlas;
import com.dalretec.gbd.graphics.g2d.TextureRegion;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.game.PoolMania.mode.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine under the game from main's start: where its frames land, and touches during a fade. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest extends GameRun {

	@Test
	public void aFrameIsDrawnIntoTheViewAtItsPlace() throws Exception {
		launch();
		// The main menu's first button: frame 247 with its pivot at game (400, 179), engine (301, 400).
		TextureRegion region = Atlas.regions[247];
		Bitmap art = region.texture.getBitmap();
		View view = activity.findViewById(android.R.id.content);
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		// Seven samples, d from -24 to 24 in steps of 8, step along a slope of 3; d = 8 compares
		// the atlas pixel at pivot plus (8, 24) with screen (309, 424).
		for (int d = -24; d <= 24; d += 8) {
			assertEquals(art.getPixel(region.getRegionX() + region.getPivotX() + d, region.getRegionY() + region.getPivotY() + 3 * d),
					shown.getPixel(301 + d, 400 + 3 * d));
		}
	}

	@Test
	public void touchesAreDroppedWhileAFadeRuns() throws Exception {
		launch();
		boolean music = Engine.settings.isMusicOn();
		Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.5f);
		tap(400, 440);
		assertEquals(music, Engine.settings.isMusicOn());
		// After the 0.5 s fade has run, the same tap must flip the music setting.
		frames(0.5f);
		tap(400, 440);
		assertEquals(!music, Engine.settings.isMusicOn());
	}
}
