package com.kv.fcp.resources;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache {

    private static Map bitmapCache = new HashMap();
    private static Map drawableCache = new HashMap();
    private static int reusableKey = -100;
    private static int cachedWidth = -1;
    private static int cachedHeight = -1;
    private static int screenDensity;
    // Start offsets of each image inside the packed asset file; image n spans [n - 1, n)
    private static final int[] assetOffsets = new int[]{
        0, 302, 1122, 4033, 7049, 10094, 13033, 13333, 16539, 19582,
        20012, 20537, 30147, 31220, 32277, 33204, 36979, 39597, 45152,
        50690, 64953, 66942, 69668
    };

    /**
     * Assembles four bytes from index i, lowest byte first, into one int.
     */
    private static int readLittleEndianInt(byte[] a, int i) {
        return a[i+0] | (a[i+1] << 8) | (a[i+2] << 16) | (a[i+3] << 24);
    }

    /**
     * Keeps one scratch bitmap under the key -100; asset ids start at 1, so it never collides with
     * an image entry in the same map. Callers asking for the same size get the same instance and
     * share its pixels.
     */
    public static Bitmap obtainBitmap(int width, int height) {
        Bitmap bm = null;
        if (width == cachedWidth && height == cachedHeight
                && bitmapCache.containsKey(reusableKey)) {
            // Soft references may be cleared under memory pressure; a null here means the bitmap
            // is created again.
            bm = (Bitmap) ((SoftReference) bitmapCache.get(reusableKey)).get();
            if (bm != null) {
                return bm;
            }
        }
        try {
            // Returns null when allocation runs out of memory, so callers must handle a missing
            // bitmap.
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            System.gc();
            return null;
        }
        if (bm == null) {
            return bm;
        }
        cachedWidth = width;
        cachedHeight = height;
        bitmapCache.put(reusableKey, new SoftReference(bm));
        return bm;
    }

    public static Bitmap loadCachedBitmap(
            Context c, int imgId) {
        // Both caches are plain static HashMaps, so calls from more than one thread need outside
        // locking.
        if (bitmapCache.containsKey(imgId)) {
            Bitmap bmp = (Bitmap) ((SoftReference) bitmapCache.get(imgId)).get();
            if (bmp != null) {
                return bmp;
            }
        }
        Bitmap bitmap = loadBitmapFromAssets(c, imgId);
        if (bitmap != null) {
            bitmapCache.put(
                    imgId, new SoftReference(bitmap));
        }
        return bitmap;
    }

    /** Reads the screen's density once, for the drawables' target density. */
    private static void readScreenDensity(Context c) {
        if (screenDensity == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) c.getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            screenDensity = metrics.densityDpi;
        }
    }

    public static Drawable wrapDrawable(
            Context c, Bitmap bitmap) {
        readScreenDensity(c);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        // Target density is d * d / 240, truncated: 240 dpi gives 240, 480 gives 960, 160 gives
        // 106.
        drawable.setTargetDensity(
                (int) (screenDensity * (screenDensity * 1.0F / 240.0F)));
        return drawable;
    }

    /**
     * Image n is the byte range from assetOffsets[n - 1] to assetOffsets[n], so valid ids are 1 to
     * 22. Image 1 is bytes 0 to 302, and image 2 is 820 bytes from 302. An id outside that range
     * throws ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public static Bitmap loadBitmapFromAssets(Context c, int imgId) {
        AssetManager am = c.getAssets();
        InputStream is = null;
        Bitmap bitmap = null;

        try {
            try {
                is = am.open(Constants.ASSET_FILE);
                DataInputStream in = new DataInputStream(is);
                in.skipBytes(assetOffsets[imgId - 1]);
                byte[] buf = new byte[assetOffsets[imgId]
                        - assetOffsets[imgId - 1]];
                in.readFully(buf);
                bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
            } catch (java.io.IOException ex) {
                // do nothing
            } catch (java.lang.OutOfMemoryError ex) {
                System.gc();
            }
        } finally {
            // The stream is closed on every path, including after a failed decode.
            if (is != null) {
                try {
                    is.close();
                } catch (java.io.IOException ex) {
                    // do nothing
                }
            }
        }
        return bitmap;
    }

    /**
     * Uses its own cache, separate from the bitmap cache, so the bitmap is decoded again whenever
     * the drawable was collected.
     */
    public static Drawable loadCachedDrawable(Context context, int imgId) {
        if (drawableCache.containsKey(imgId)) {
            Drawable drawable = (Drawable) ((SoftReference) drawableCache.get(imgId)).get();
            if (drawable != null) {
                return drawable;
            }
        }
        Bitmap bm = loadBitmapFromAssets(context, imgId);
        if (bm == null) {
            return null;
        }
        Drawable drawable =  wrapDrawable(context, bm);
        drawableCache.put(imgId, new SoftReference(drawable));
        return drawable;
    }

    /**
     * Decodes and wraps again on every call; nothing is cached.
     */
    public static Drawable loadDrawable(Context context, int imgId) {
        Bitmap bm = loadBitmapFromAssets(context, imgId);
        if (bm == null) {
            return null;
        }
        return  wrapDrawable(context, bm);
    }

    /**
     * Returns null when the bitmap has no nine-patch chunk or any step throws, including a null
     * bitmap.
     */
    public static NinePatchDrawable loadNinePatch(Context ctx, int imgId) {
        NinePatchDrawable drawable = null;
        try {
            Bitmap bmp = loadCachedBitmap(ctx, imgId);
            byte[] chunk = bmp.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunk)) {
                Rect padding = new Rect();
                // Offsets 12 to 24 match the padding fields read by NinePatchChunk.parse.
                padding.left = readLittleEndianInt(chunk, 12);
                padding.right = readLittleEndianInt(chunk, 16);
                padding.top = readLittleEndianInt(chunk, 20);
                padding.bottom = readLittleEndianInt(chunk, 24);
                NinePatchChunk npc = NinePatchChunk.parse(chunk);
                drawable = new NinePatchDrawable(bmp, chunk, npc.padding,
                        null);
                drawable.getPadding(padding);
                readScreenDensity(ctx);
                drawable.setTargetDensity(
                        (int) (screenDensity * (screenDensity * 1.0F / 240.0F)));
                return drawable;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return drawable;
    }
}
