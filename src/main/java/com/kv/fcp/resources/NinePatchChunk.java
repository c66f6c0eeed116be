package com.kv.fcp.resources;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {

    public Rect padding = new Rect();
    public int[] horizontalDivs;
    public int[] verticalDivs;
    public int[] colors;

    /**
     * Division counts must be even and non-zero; otherwise parsing stops with a RuntimeException
     * whose message is ":" and the count.
     */
    private static void checkDivisionCount(int count) {
        if ((count == 0) || ((count & 0x1) != 0)) {
            throw new RuntimeException(":" + count);
        }
    }

    /**
     * Returns null when the first byte is zero. A buffer that is too short throws
     * BufferUnderflowException.
     */
    public static NinePatchChunk parse(byte[] buffer) {
        ByteBuffer byteBuf = ByteBuffer.wrap(buffer).order(
                ByteOrder.nativeOrder());

        int wasDeserialized = byteBuf.get(); // boolean
        if (wasDeserialized == 0) {
            return null;
        }

        NinePatchChunk chunk = new NinePatchChunk();

        // Counts are signed bytes, so a value above 127 becomes negative and the array allocation
        // throws.
        chunk.horizontalDivs = new int[byteBuf.get()];
        chunk.verticalDivs = new int[byteBuf.get()];
        chunk.colors = new int[byteBuf.get()];

        checkDivisionCount(chunk.horizontalDivs.length);
        checkDivisionCount(chunk.verticalDivs.length);

        // Layout: one flag byte, three count bytes, two skipped ints, then padding at byte offsets
        // 12, 16, 20 and 24.
        byteBuf.getInt();
        byteBuf.getInt();

        chunk.padding.left = byteBuf.getInt();
        chunk.padding.right = byteBuf.getInt();
        chunk.padding.top = byteBuf.getInt();
        chunk.padding.bottom = byteBuf.getInt();

        // One more int is skipped before the div and color arrays.
        byteBuf.getInt();

        readInts(chunk.horizontalDivs, byteBuf);
        readInts(chunk.verticalDivs, byteBuf);
        readInts(chunk.colors, byteBuf);

        return chunk;
    }

    private static void readInts(int[] out, ByteBuffer byteBuf) {
        int count = out.length;
        for (int i = 0; i < count; ++i) {
            out[i] = byteBuf.getInt();
        }
    }
}
