package com.dalretec.gbd.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthoCamera;
import com.dalretec.gbd.graphics.g2d.Atlas;
import com.dalretec.gbd.graphics.g2d.Sprite;
import com.dalretec.gbd.graphics.g2d.SpriteBatch;
import com.dalretec.gbd.graphics.texture.Texture;
import com.dalretec.gbd.graphics.tilemap.LayerSet;
import com.dalretec.gbd.graphics.tilemap.TileLayer;
import com.dalretec.gbd.graphics.transition.FadeTransition;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Graphics
 *
 * The renderer of the virtual portrait screen (480 x 800, y down, origin top-left). Each frame the
 * game submits frame draws (image/sprite.act frames) on layers 0 to 5; the frame is then drawn into
 * a back-buffer Bitmap of the view's size: the background (.tex, a PNG), the sprites layer by layer
 * in call order, and the fade over everything.
 */
public final class Graphics {

	public static final int WIDTH = 480;

	public static final int HEIGHT = 800;

	/** Where the power-meter fill is drawn: engine y of the meter row, and its layer. */
	private static final float METER_Y = 754f;

	private static final int METER_LAYER = 3;

	private static final int MAX_SPRITES = 2048;

	private static final String TAG = "Graphics";

	private final Context context;

	private final FadeTransition fade = new FadeTransition();

	private final OrthoCamera camera = new OrthoCamera(WIDTH, HEIGHT);

	private final RectF screenRect = new RectF(0, 0, WIDTH, HEIGHT);

	private TileLayer spriteLayer;

	private LayerSet layerSet;

	private final Texture[] images = new Texture[26];

	private Bitmap background;

	private Bitmap backBuffer;

	private Canvas canvas;

	private SpriteBatch batch;

	/** Submission count of the frame: a sprite's depth, so a layer draws in call order. */
	private int sequence;

	public Graphics(Context context) {
		this.context = context;
		camera.position.set(WIDTH / 2, HEIGHT / 2, 0f);
		camera.update();
	}

	public int getWidth() {
		return WIDTH;
	}

	public int getHeight() {
		return HEIGHT;
	}

	/** Builds the sprite layers and the fade; Gbd.graphics and Gbd.view must be set. */
	public void create() {
		spriteLayer = new TileLayer(MAX_SPRITES, Gbd.view.layers);
		layerSet = new LayerSet(new TileLayer[] { spriteLayer });
		fade.create();
		fade.resize(WIDTH, HEIGHT);
	}

	public void setTransitionListener(TransitionListener listener) {
		fade.setListener(listener);
	}

	public void startTransition(FadeType type, float seconds) {
		fade.start(type, seconds);
	}

	/** Loads a .tex background (a PNG at the assets root); a missing one leaves black. */
	public void loadBackground(String tex) {
		background = decode(tex);
	}

	public void loadAnimations(String act) {
		try {
			InputStream in = context.getAssets().open(act);
			try {
				Atlas.load(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + act + ": " + e);
		}
	}

	/** Loads image/&lt;index&gt;.png, which the frames of that image index draw from. */
	public void loadImage(int index) {
		Bitmap bitmap = decode("image/" + index + ".png");
		images[index] = bitmap == null ? null : new Texture(new Pixmap(bitmap));
	}

	/** Hands the loaded images to the frames. */
	public void finishLoading() {
		Atlas.bindTextures(images);
	}

	public void drawFrame(int frame, float x, float y, int layer) {
		drawFrame(frame, x, y, layer, 1f, 1f, 1f, 0f, false);
	}

	/**
	 * Draws a frame with its pivot at (x, y). rotation is in degrees, clockwise on the screen; flip
	 * mirrors the frame top to bottom on the portrait screen (left to right in the game's turned
	 * landscape view).
	 */
	public void drawFrame(int frame, float x, float y, int layer, float alpha, float scaleX, float scaleY,
			float rotation, boolean flip) {
		Sprite s = addSprite(frame, x, y, layer, alpha);
		if (s != null) {
			s.drawMode = 0;
			s.scaleX = scaleX;
			s.scaleY = scaleY;
			// The batch turns counter-clockwise in its y-up space.
			s.rotation = -rotation;
			s.flipY = flip;
		}
	}

	/**
	 * Draws the source rectangle (srcX, srcY, srcWidth, srcHeight) of the power-meter region
	 * (Atlas.getMeterRegion()) at engine (x, 754) on layer 3, placed by the region's pivot.
	 */
	public void drawClipped(float x, int srcX, int srcY, int srcWidth, int srcHeight, float alpha) {
		Sprite s = addSprite(Atlas.METER_FRAME, x, METER_Y, METER_LAYER, alpha);
		if (s != null) {
			s.drawMode = 1;
			s.srcX = srcX;
			s.srcY = srcY;
			s.srcWidth = srcWidth;
			s.srcHeight = srcHeight;
			s.scaleX = 1f;
			s.scaleY = 1f;
			s.rotation = 0f;
			s.flipY = false;
		}
	}

	private Sprite addSprite(int frame, float x, float y, int layer, float alpha) {
		if (frame < 0 || frame >= Atlas.regions.length || Atlas.regions[frame] == null
				|| Atlas.regions[frame].texture == null || spriteLayer == null) {
			return null;
		}
		Sprite s = spriteLayer.addSprite(layer);
		if (s != null) {
			s.regionIndex = frame;
			s.x = x;
			s.y = y;
			s.depth = sequence++;
			s.red = 1f;
			s.green = 1f;
			s.blue = 1f;
			s.alpha = alpha;
			s.flipX = false;
			s.perspective = false;
		}
		return s;
	}

	/** Starts a frame: the previous frame's sprites are dropped. */
	public void beginFrame() {
		layerSet.layout();
		sequence = 0;
	}

	/**
	 * Advances the fade by delta seconds (its callbacks run here) and draws the frame into a
	 * width x height back buffer.
	 */
	public void render(float delta, int width, int height) {
		fade.update(delta);
		if (width <= 0 || height <= 0) {
			return;
		}
		if (backBuffer == null || backBuffer.getWidth() != width || backBuffer.getHeight() != height) {
			backBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(backBuffer);
			batch = new SpriteBatch(canvas);
		}
		backBuffer.eraseColor(android.graphics.Color.BLACK);
		canvas.save();
		canvas.scale(width / (float) WIDTH, height / (float) HEIGHT);
		if (background != null) {
			canvas.drawBitmap(background, null, screenRect, null);
		}
		batch.getProjectionMatrix().set(camera.combined);
		batch.begin();
		layerSet.render(batch, 0);
		batch.end();
		fade.render(batch);
		canvas.restore();
	}

	/** The last frame drawn, or null before the first. */
	public Bitmap getBackBuffer() {
		return backBuffer;
	}

	private Bitmap decode(String path) {
		try {
			InputStream in = context.getAssets().open(path);
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inScaled = false;
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
				if (bitmap == null) {
					Log.w(TAG, "not an image: " + path);
				}
				return bitmap;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + path + ": " + e);
			return null;
		}
	}
}
