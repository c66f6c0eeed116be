package com.dalretec.gbd.graphics.tilemap;

/**
 * TileCell
 * TileMap中块描述
 */
public final class TileCell {
	
	//块属性
	
    /**
     * x
     * x
     */
    public int x;
    /**
     * y
     * y
     */
    public int y;
    /**
     * tileId
     * 砖块ID
     */
    public int tileId = 0;

    private int lastRow = -1;

    private int lastCol = -1;
}
