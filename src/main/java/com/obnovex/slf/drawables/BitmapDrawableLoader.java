/*
 * Loads bitmaps by index from one packed asset, cutting each image's bytes out by an offset table,
 * and wraps them as plain or nine-patch drawables. decodeBitmap does the raw read. getBitmap and
 * getDrawable put soft-reference caches in front of it, while loadDrawable decodes fresh on each
 * call. Drawable creation reads the display density once into a shared static and derives a target
 * density from it. The nine-patch paths take padding either from the parsed chunk or from four
 * little-endian ints read straight from the chunk bytes.
 */
package com.obnovex.slf.drawables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.kv.fcp.resources.NinePatchChunk;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class BitmapDrawableLoader {
    /**
     * Display densityDpi, read lazily. Zero means not yet read, so the first drawable-creating
     * call fills it for all later calls.
     */
    private static int displayDensity;
    /**
     * Both caches map a boxed index to a SoftReference. A cleared reference stays in the map until
     * the next load for that index overwrites it.
     */
    private static Map bitmapCache = new HashMap();
    private static Map drawableCache = new HashMap();
    // Byte offsets into the packed asset; bitmap i spans [i - 1, i).
    private static final int[] bitmapOffsets = {};

    /**
     * Assembles a little-endian int, so bytes {1,0,0,0} give 1 and {0,1,0,0} give 256. A high bit
     * in the top byte makes the result negative.
     */
    private static int readLeInt(byte[] b, int off) {
        return (b[off + 0] & 0xff) |
                ((b[off + 1] & 0xff) << 8) |
                ((b[off + 2] & 0xff) << 16) |
                ((b[off + 3] & 0xff) << 24);
    }

    public static Bitmap getBitmap(Context ctx, int index) {
        Bitmap bmp = null;
        if (bitmapCache.containsKey(index)) {
            // The garbage collector can clear the reference, so a present key does not guarantee a
            // hit. A null result falls through to a fresh decode.
            bmp = (Bitmap)((SoftReference)bitmapCache.get(index)).get();
            if (null != bmp) {
                return bmp;
            }
        }

        bmp = decodeBitmap(ctx, index);
        if (null != bmp) {
            // Failed decodes are not cached, so a later call retries.
            bitmapCache.put(index, new SoftReference(bmp));
        }
        return bmp;
    }

    public static Drawable createDensityDrawable(Context context, Bitmap bitmap) {
        if (0 == displayDensity) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);

            displayDensity = metrics.densityDpi;
        }
        BitmapDrawable drawable = new BitmapDrawable(bitmap);

        // The target is displayDensity squared over 240. At 480 dpi the density is 2.0 and the
        // target is 960, while at 240 dpi the target stays 240.
        float density = 1.0f * displayDensity / 240.0f;
        int targetDensity = (int)(displayDensity * density);

        drawable.setTargetDensity(targetDensity);
        return drawable;
    }

    public static void readPadding(byte[] chunks, Rect mPadding) {
        mPadding.left = readLeInt(chunks, 12);
        mPadding.right = readLeInt(chunks, 16);
        mPadding.top = readLeInt(chunks, 20);
        mPadding.bottom = readLeInt(chunks, 24);
    }


    public static Bitmap decodeBitmap(Context context, int resourceIndex) {

        InputStream in = null;
        Bitmap resultBitmap = null;
        try {
            in = context.getAssets().open(ResourceKeys.bitmapAssetPath);

            try {
                // Each slice starts at the previous entry, so index 0 has no slice. For example,
                // offsets {0, 100, 250} make index 2 skip 100 bytes and read 150.
                in.skip(bitmapOffsets[resourceIndex - 1]);
                int length = bitmapOffsets[resourceIndex] - bitmapOffsets[resourceIndex - 1];
                byte[] devNull = new byte[length];
                in.read(devNull, 0, devNull.length);
                resultBitmap = BitmapFactory.decodeByteArray(devNull, 0, devNull.length);
            } catch (java.lang.OutOfMemoryError e) {
                // An out-of-memory error during the read or decode is swallowed here, leaving
                // resultBitmap null.
                System.gc();
            }

        } catch (IOException e) {
            // A missing or unreadable asset yields null.
        } catch (OutOfMemoryError e) {
            System.gc();
        } finally {
            // Closing runs on every path, and a failure to close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return resultBitmap;
    }

    public static Drawable getDrawable(Context ctx, int index) {
        Drawable drawable = null;
        if (drawableCache.containsKey(index)) {
            drawable = (Drawable)((SoftReference)drawableCache.get(index)).get();
            if (null != drawable) {
                return drawable;
            }
        }

        Bitmap bmp = decodeBitmap(ctx, index);

        if (bmp == null) {
            return null;
        }

        drawable = createDensityDrawable(ctx, bmp);
        // The cached Drawable instance is shared by every caller asking for the same index.
        drawableCache.put(index, new SoftReference(drawable));

        return drawable;
    }

    /**
     * Works like getDrawable but skips both caches, so each call decodes and returns a new
     * drawable.
     */
    public static Drawable loadDrawable(Context ctx, int index) {
        Bitmap bmp = decodeBitmap(ctx, index);

        if (bmp == null) {
            return null;
        }

        return createDensityDrawable(ctx, bmp);
    }

    public static NinePatchDrawable loadNinePatchDrawable(Context res, int lookupKey) {
        NinePatchDrawable ninePatchDrawable = null;
        try {
            // A null bitmap makes getNinePatchChunk throw, and the catch below turns that into a
            // null result.
            Bitmap bitmap = getBitmap(res, lookupKey);
            byte[] ninePatchChunk = bitmap.getNinePatchChunk();
            if (!NinePatch.isNinePatchChunk(ninePatchChunk)) {
                return null;
            }

            Rect mPadding = new Rect();
            NinePatchChunk toBePadded = NinePatchChunk.parse(ninePatchChunk);

            ninePatchDrawable = new NinePatchDrawable(bitmap,
                    ninePatchChunk,
                    toBePadded.padding,
                    null);

            ninePatchDrawable.getPadding(mPadding);

            if (0 == displayDensity) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) res.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);

                displayDensity = metrics.densityDpi;
            }

            // Same scaling as createDensityDrawable, applied directly to the NinePatchDrawable.
            float density = 1.0f * displayDensity / 240.0f;
            int targetDensity = (int) (displayDensity * density);

            ninePatchDrawable.setTargetDensity(targetDensity);
        } catch (Exception e) {
            e.printStackTrace();
            ninePatchDrawable = null;
        }
        return ninePatchDrawable;
    }

    public static Drawable loadBitmapDrawable(Context res, int lookupKey){
        Bitmap bitmap = BitmapDrawableLoader.getBitmap(res, lookupKey);
        if (bitmap == null) {
            return null;
        }
        // The density is set on the cached Bitmap itself, so it also applies to other holders of
        // that instance.
        bitmap.setDensity(240);
        Drawable bmpDrawable = null;
        if(bitmap.getNinePatchChunk() == null) {
            bmpDrawable = new BitmapDrawable(bitmap);
        }
        else {
            Rect padding = new Rect();
            // Padding comes from the raw chunk bytes through readPadding rather than
            // NinePatchChunk.parse, and this path does not check the chunk with isNinePatchChunk.
            BitmapDrawableLoader.readPadding(bitmap.getNinePatchChunk(), padding);
            bmpDrawable = new NinePatchDrawable(res.getResources(), bitmap, bitmap.getNinePatchChunk(), padding, null);
        }
        return bmpDrawable;
    }

}
