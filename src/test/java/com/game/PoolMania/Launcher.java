package com.game.PoolMania;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start on this machine: Robolectric is the Android host. It launches the launcher
 * activity {@link main}, runs its frames for the given seconds, delivers the touches and keys of a
 * script as a device would, starts the activities the program asks for (a single-top intent for
 * the activity on top goes to its onNewIntent; a finished top one returns to the one below), and
 * writes PNG screenshots of the top window.
 *
 * Usage: mvn -q test-compile exec:java -Dexec.args="SECONDS SCRIPT OUTDIR"
 *
 * Script lines (times in seconds from the start, coordinates in screen pixels, 480x800 portrait):
 * <pre>
 *   2.0 down 240 400      touch down
 *   2.1 move 250 420      touch move
 *   2.2 up 250 420        touch up
 *   3.0 key 4             key down and up (4 = BACK)
 *   3.5 notify 0          the user opens the first posted notification
 *   4.0 shot              screenshot OUTDIR/shot-4.00.png
 *   # a comment
 * </pre>
 */
public final class Launcher {

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: Launcher SECONDS SCRIPT OUTDIR");
			System.exit(2);
		}
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		System.setProperty("launcher.seconds", args[0]);
		System.setProperty("launcher.script", args[1]);
		System.setProperty("launcher.out", args[2]);
		Result result = new JUnitCore().run(Run.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * The host plays any music file it is handed, as a device does: each track lasts Robolectric's
	 * default second. At a looping track's end Robolectric's completion restarts it and schedules
	 * the next end, and its handler then schedules that end once more; the event added after the
	 * completion drops the first, so one end stays pending and a long run keeps its pace.
	 */
	public static void playAnyMusic() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo();
			info.scheduleEventAtOffset(info.duration, (player, shadow) -> {
				if (player.isLooping()) {
					shadow.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT);
				}
			});
			return info;
		});
	}

	/** The host run: a Robolectric "test" that is the device. */
	@RunWith(RobolectricTestRunner.class)
	@Config(qualifiers = "w480dp-h800dp-port-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static final class Run {
		private static final long FRAME_MS = 16;

		private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

		@Test
		public void run() throws Exception {
			float seconds = Float.parseFloat(System.getProperty("launcher.seconds"));
			List<String> script = Files.readAllLines(new File(System.getProperty("launcher.script")).toPath());
			File out = new File(System.getProperty("launcher.out"));
			out.mkdirs();

			playAnyMusic();
			// frames come as the clock reaches them, not by moving the clock on
			ShadowChoreographer.setPaused(true);
			stack.add(Robolectric.buildActivity(main.class).setup());
			long start = SystemClock.uptimeMillis();
			long machineStart = System.nanoTime();
			int line = 0;
			while (true) {
				float now = (SystemClock.uptimeMillis() - start) / 1000f;
				while (line < script.size()) {
					String[] w = script.get(line).trim().split("\\s+");
					if (w.length < 2 || w[0].startsWith("#")) {
						line++;
						continue;
					}
					if (Float.parseFloat(w[0]) > now) {
						break;
					}
					perform(w, out);
					line++;
				}
				if (now >= seconds) {
					break;
				}
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
				// the program's clock never runs ahead of the machine's, so work on other threads lands in time
				long ahead = SystemClock.uptimeMillis() - start - (System.nanoTime() - machineStart) / 1000000;
				if (ahead > 0) {
					Thread.sleep(ahead);
				}
				followActivities();
			}
		}

		private Activity top() {
			return stack.get(stack.size() - 1).get();
		}

		/** Starts what the top activity asked for; returns to the one below when the top finishes. */
		private void followActivities() {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				try {
					Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
					if ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top().getClass() == c) {
						// a single-top activity on top gets the intent instead of a new instance
						stack.get(stack.size() - 1).newIntent(next);
						System.out.println("[host] new intent for " + c.getName());
					} else {
						stack.get(stack.size() - 1).pause().stop();
						stack.add(Robolectric.buildActivity(c, next).setup());
						System.out.println("[host] started " + c.getName());
					}
				} catch (ClassNotFoundException e) {
					System.out.println("[host] no activity " + next.getComponent());
				}
			} else if (next != null) {
				System.out.println("[host] not handled: " + next);
			}
			while (!stack.isEmpty() && top().isFinishing()) {
				ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
				done.pause().stop().destroy();
				System.out.println("[host] finished " + done.get().getClass().getName());
				if (stack.isEmpty()) {
					return;
				}
				stack.get(stack.size() - 1).restart().start().resume();
			}
		}

		private void perform(String[] w, File out) throws Exception {
			if (stack.isEmpty()) {
				return;
			}
			String action = w[1];
			Dialog dialog = ShadowDialog.getLatestDialog();
			View target = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
					: top().getWindow().getDecorView();
			switch (action) {
			case "down":
			case "move":
			case "up": {
				int a = action.equals("down") ? MotionEvent.ACTION_DOWN
						: action.equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
				float x = Float.parseFloat(w[2]);
				float y = Float.parseFloat(w[3]);
				View screen = top().getWindow().getDecorView();
				if (target != screen) {
					// the dialog is shown centred over the screen (see screenshot)
					x -= (screen.getWidth() - target.getWidth()) / 2f;
					y -= (screen.getHeight() - target.getHeight()) / 2f;
				}
				long t = SystemClock.uptimeMillis();
				MotionEvent e = MotionEvent.obtain(t, t, a, x, y, 0);
				target.dispatchTouchEvent(e);
				e.recycle();
				break;
			}
			case "key": {
				int code = Integer.parseInt(w[2]);
				target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				break;
			}
			case "notify": {
				NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
						.getSystemService(Context.NOTIFICATION_SERVICE);
				StatusBarNotification[] posted = nm.getActiveNotifications();
				int i = Integer.parseInt(w[2]);
				if (i < posted.length) {
					Notification n = posted[i].getNotification();
					System.out.println("[host] opening notification: " + n.extras.get(Notification.EXTRA_TITLE));
					n.contentIntent.send();
				}
				break;
			}
			case "shot":
				screenshot(new File(out, String.format("shot-%05.2f.png", Float.parseFloat(w[0]))), dialog);
				break;
			default:
				System.out.println("[host] unknown script action: " + action);
			}
		}

		/**
		 * Draws a window at the current time: no device frame sets the drawing time that the view
		 * tree holds, and view animations read it. An animating view shows the transformation of its
		 * previous draw (a device's last frame), so the first draw brings that to now.
		 */
		private static void draw(View decor, Canvas c) {
			Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
			if (attachInfo != null) {
				ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
			}
			decor.draw(c);
			c.drawColor(Color.BLACK);
			decor.draw(c);
		}

		private void screenshot(File file, Dialog dialog) throws Exception {
			View decor = top().getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			draw(decor, c);
			if (dialog != null && dialog.isShowing()) {
				View d = dialog.getWindow().getDecorView();
				c.drawARGB(128, 0, 0, 0);
				c.save();
				c.translate((b.getWidth() - d.getWidth()) / 2f, (b.getHeight() - d.getHeight()) / 2f);
				d.draw(c);
				c.restore();
			}
			try (FileOutputStream os = new FileOutputStream(file)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, os);
			}
			System.out.println("[host] screenshot " + file);
		}
	}
}
