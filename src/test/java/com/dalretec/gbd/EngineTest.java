package com.dalretec.gbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import android.media.SoundPool;

import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.audio.Audio;
import com.dalretec.gbd.core.AppListener;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.Pixmap;
import com.dalretec.gbd.graphics.g2d.Atlas;
import com.dalretec.gbd.graphics.texture.Texture;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

import java.io.BufferedReader;
import java.io.File;
import java.lang.reflect.Field;
import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {

	/** A game on the engine: counts its calls, draws frame 0 at the centre, records touches. */
	public static class TestApp extends CCAndroidApplication implements AppListener {
		int creates;
		int renders;
		final List<String> events = new ArrayList<String>();
		final List<float[]> touches = new ArrayList<float[]>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initialize(this, this);
			Engine.services.start();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			touches.add(new float[] { Engine.screen.toGameX(event.getX()), Engine.screen.toGameY(event.getY()) });
			return true;
		}

		public void create() { creates++; }
		public void render() { renders++; Engine.graphics.drawFrame(0, 240f, 400f, 2); }
		public void onPause() { events.add("pause"); }
		public void onMoreGamesClosed() { events.add("moreGamesClosed"); }
		final TransitionListener fades = new TransitionListener() {
			public void onStart() { events.add("fadeOutEnded"); Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.1f); }
			public void onFinish() { events.add("fadeInEnded"); }
		};
	}

	private TestApp app;

	@Before
	public void setUp() {
		app = Robolectric.buildActivity(TestApp.class).setup().get();
	}

	private void runFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private View view() {
		return app.findViewById(android.R.id.content);
	}

	@Test
	public void framesTickOnTheMainLooper() {
		runFor(160);
		assertEquals(1, app.creates);
		assertTrue("renders " + app.renders, app.renders >= 9 && app.renders <= 11);
	}

	@Test
	public void fadeRunsToItsCallbacks() {
		Engine.graphics.setTransitionListener(app.fades);
		Engine.graphics.startTransition(FadeType.FadeOutToBlack, 0.1f);
		runFor(500);
		assertEquals("[fadeOutEnded, fadeInEnded]", app.events.toString());
	}

	@Test
	public void frameIsDrawnIntoTheViewAtItsPlace() throws Exception {
		// Frame 0: a 20 x 20 rectangle of image 0 with its pivot in the middle.
		// A line that is not eight integers is skipped.
		Atlas.load(new BufferedReader(new StringReader("# test frame\n1 0 0\n0 0 0 0 20 20 10 10\n")));
		Pixmap red = new Pixmap(32, 32, Bitmap.Config.ARGB_8888);
		red.setColor(new Color(1f, 0f, 0f, 1f));
		red.fill();
		Atlas.bindTextures(new Texture[] { new Texture(red) });
		runFor(50);
		View view = view();
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		assertEquals(0xFFFF0000, shown.getPixel(view.getWidth() / 2, view.getHeight() / 2));
		assertEquals(0xFF000000, shown.getPixel(view.getWidth() / 4, view.getHeight() / 2));
	}

	@Test
	public void soundsPlayOnChannelsOnlyWhileNotMuted() throws Exception {
		Engine.audio.load("audio/sound.cfg", 0);
		Field field = Audio.class.getDeclaredField("pool");
		field.setAccessible(true);
		ShadowSoundPool pool = shadowOf((SoundPool) field.get(Engine.audio));
		String click = new File(app.getCacheDir(), "sounds/audio_s04.wav").getPath();
		String puck = new File(app.getCacheDir(), "sounds/audio_s15.wav").getPath();

		Engine.settings.setSoundOn(false);
		Engine.settings.playClick();
		assertEquals(0, pool.getPathPlaybacks(click).size());
		Engine.settings.setSoundOn(true);
		Engine.settings.playClick();
		assertEquals(1, pool.getPathPlaybacks(click).size());

		// A second puck sound waits until the channel's first one has played out.
		Engine.audio.playSoundIfIdle(8, 15, 1f);
		Engine.audio.playSoundIfIdle(8, 15, 1f);
		assertEquals(1, pool.getPathPlaybacks(puck).size());
		Engine.audio.stopChannel(8);
		Engine.audio.playSoundIfIdle(8, 15, 1f);
		assertEquals(2, pool.getPathPlaybacks(puck).size());
	}

	@Test
	public void touchArrivesInGameCoordinatesExceptDuringAFade() {
		View view = view();
		float x = view.getWidth() / 4f;
		float y = view.getHeight() / 2f;
		app.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		assertEquals(1, app.touches.size());
		assertEquals(120f, app.touches.get(0)[0], 0.01f);
		assertEquals(400f, app.touches.get(0)[1], 0.01f);

		Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.1f);
		app.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		assertEquals(1, app.touches.size());
		runFor(300);
		app.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		assertEquals(2, app.touches.size());
	}
}
