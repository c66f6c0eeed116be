/*
 * Per-layer sprite pool indices in draw order, with the count used.
 */
package com.dalretec.gbd.graphics.tilemap;

public final class SortBuffer {

    public int[] order;
    public int count;
}
