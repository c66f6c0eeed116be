/*
 * Draws a grid of tile cells and a fixed pool of sprites through a SpriteBatch. addSprite hands
 * out the next pooled sprite and records its index in the chosen draw layer's sort buffer, and
 * reset rewinds both, so a frame runs reset, then addSprite calls, then render. render draws the
 * tiles covering the given rectangle when showTiles is set, then sorts and draws each draw layer's
 * sprites, layer 0 first. Positions are offset by the origin shifted right 16 bits, and y is
 * flipped against the screen height.
 */
package com.dalretec.gbd.graphics.tilemap;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.g2d.Atlas;
import com.dalretec.gbd.graphics.g2d.Sprite;
import com.dalretec.gbd.graphics.g2d.SpriteBatch;
import com.dalretec.gbd.graphics.g2d.TextureRegion;
import com.dalretec.gbd.math.Rect;

/**
 * TileLayer
 * TileMap图层
 */
public final class TileLayer {

	/**
	 * sprites
	 * 精灵
	 */
    private Sprite[] sprites = null;
    /**
     * enabled
     * 是否显示
     */
    private boolean enabled = false;
    /**
     * tileIndices
     * 块索引
     */
    private int[] tileIndices;
    /**
     * cells
     * 块
     */
    private TileCell[][] cells;
    
    /**
     * usedCount
     * 使用计数
     */
    private int usedCount;
    /**
     * visible
     * 是否可见
     */
    private boolean visible;
    /**
     * scale
     * 缩放
     */
    private float scale = 1.0F;
    /**
     * rows
     * 行数
     */
    private int rows;
    /**
     * columns
     * 列数
     */
    private int columns;
    /**
     * tileWidth
     * 块宽
     */
    private int tileWidth;
    /**
     * tileHeight
     * 块高
     */
    private int tileHeight;
    /**
     * layerCount
     * 图层数
     */
    private int layerCount;
    /**
     * sortBuffers
     * 排序buffers
     */
    private SortBuffer[] sortBuffers;
    /**
     * showTiles
     * 是否显示块
     */
    private boolean showTiles = false;

    /**
     * originX
     * 原点X
     */
    private int originX;
    /**
     * originY
     * 原点Y
     */
    private int originY;

    /**
     * TileLayer
     * A layer of sprites only (no tiles), visible, holding up to capacity sprites per frame on
     * layerCount draw layers.
     */
    public TileLayer(int capacity, int layerCount) {
        // Every sprite is allocated once here, so addSprite only hands out existing objects.
        this.sprites = new Sprite[capacity];
        for (int i = 0; i < capacity; i++) {
            sprites[i] = new Sprite();
        }
        this.layerCount = layerCount;
        this.sortBuffers = new SortBuffer[layerCount];
        for (int i = 0; i < layerCount; i++) {
            sortBuffers[i] = new SortBuffer();
            // Each order array gets full capacity because one draw layer may receive every sprite
            // of a frame; usedCount caps the total over all layers.
            sortBuffers[i].order = new int[capacity];
        }
        this.visible = true;
    }

    /**
     * addSprite
     * Takes the next free sprite for this frame on the given draw layer; null when the layer
     * index is out of range or the layer is full.
     */
    public final Sprite addSprite(int layer) {
        // Example: with capacity 4, the fourth call still succeeds and the fifth returns null
        // until reset runs.
        if (layer < 0 || layer >= layerCount || usedCount >= sprites.length) {
            return null;
        }
        SortBuffer buffer = sortBuffers[layer];
        // The buffer stores the pool index rather than the sprite, so sorting only moves integers.
        // reset rewinds counters only, so the returned sprite still holds the values last set on
        // it.
        buffer.order[buffer.count++] = usedCount;
        return sprites[usedCount++];
    }

    /**
     * 判断点是否在三角形内
     */
    private static boolean pointInTriangle(int x, int y, int[] xt, int[] yt) {

    	//坐标变换
        float v0x = x - xt[0];
        float v0y = y - yt[0];
        
        float v1x = xt[1] - xt[0];
        float v1y = yt[1] - yt[0];
        
        float v2x = xt[2] - xt[0];
        float v2y = yt[2] - yt[0];

        //向量点积
        float dot00 = (v2x * v2x) + (v2y * v2y);
        float dot01 = (v2x * v1x) + (v2y * v1y);
        float dot02 = (v2x * v0x) + (v2y * v0y);
        float dot11 = (v1x * v1x) + (v1y * v1y);
        float dot12 = (v0x * v1x) + (v0y * v1y);

        //重心坐标算法，判断点在三角形内
        float invDenom = 1.0F / (dot00 * dot11 - dot01 * dot01);
        // This solves point = first vertex + u * v2 + v * v1 by Cramer's rule. Example: triangle
        // (0,0), (32,0), (0,16) and point (4,4) give u = 0.25 and v = 0.125, sum 0.375, so inside.
        float u = (dot11 * dot02 - dot01 * dot12) * invDenom;
        float v = (dot12 * dot00 - dot01 * dot02) * invDenom;
        // Strict comparisons count points on an edge as outside; a zero-area triangle makes u and
        // v infinite or NaN, so the result is false.
        return (u > 0.0F) && (v > 0.0F) && (v + u < 1.0F);
    }

    /**
     * toCell
     * 转换成块
     */
    private int[] toCell(int x, int y) {

    	//求得行列值点
        int tx = (x / tileWidth);
        // Each tileHeight band spans two rows, so ty starts even and the corner tests move it to
        // an odd row. Division truncates toward zero, so x from -1 down to -tileWidth+1 still
        // gives column 0.
        int ty = (y / tileHeight) * 2;

        int[] data = { tx, ty };

        //系列判断，小于0策略
        if ((tx < 0) || (ty < 0)) {
            // Negative values skip the corner tests and are returned unclamped; render raises them
            // to 0.
            return data;
        }

        //大于最大策略
        if (tx > columns - 1) {
            // Clamping keeps the cells lookup inside the upper bounds, while data keeps the
            // unclamped values for the corner tests.
            tx = columns - 1;
        }
        if (ty > rows - 1) {
            ty = rows - 1;
        }

        //铺设坐标计算
        int localX = x - cells[ty][tx].x;
        // localX and localY are the point's offset inside the reference cell's tileWidth by
        // tileHeight box.
        int localY = y - cells[ty][tx].y;
        
        //点是否在三角形中
        
        //判断点是否在左上角三角形中
        if (pointInTriangle(localX, localY, new int[] { 0, tileWidth >> 1, 0 }, new int[] { 0, 0, tileHeight >> 1 })) {
            // The cell box splits into four half-size corner triangles, each mapped to a neighbour
            // one row up or down. Example: tileWidth 64, tileHeight 32, point (70,5), cell at
            // (64,0): local (6,5) lies top-left, giving (0,-1).
            data[0]--;
            data[1]--;
        } else
        //判断点是否在右上角三角形中
        if (pointInTriangle(localX, localY, new int[] { tileWidth >> 1, tileWidth, tileWidth },
                new int[] { 0, 0, tileHeight >> 1 })) {
            data[1]--;
        } else
        //判断点是否在右下角三角形中
        if (pointInTriangle(localX, localY, new int[] { tileWidth, tileWidth, tileWidth >> 1 },
                new int[] { tileHeight >> 1, tileHeight, tileHeight })) {
            data[1]++;
        } else
        //判断点是否在左下角三角形中
        if (pointInTriangle(localX, localY, new int[] { 0, tileWidth >> 1, 0 }, new int[] { tileHeight >> 1, tileHeight, tileHeight })) {
            // data[0] becomes -1 here when tx was 0.
            data[0]--;
            data[1]++;
        }

        // The corner moves can pass the last column or row, so the upper clamp repeats; -1 is left
        // for the caller.
        if (data[0] > columns - 1) {
            data[0] = columns - 1;
        }
        if (data[1] > rows - 1) {
            data[1] = rows - 1;
        }

        return data;
    }

    /**
     * reset
     * 重置
     */
    public final void reset() {
        // A hidden layer keeps its counters, so sprites added while hidden stay queued and use up
        // capacity.
        if (!visible) {
            return;
        }

        usedCount = 0;

        for (SortBuffer sortBuffer : sortBuffers) {
            sortBuffer.count = 0;
        }
    }

    /**
     * render
     * 渲染
     */
    public final void render(SpriteBatch spriteBatch, Rect rt) {
        if (!visible) {
            return;
        }

        //渲染块内容
        if (showTiles && visible) {
            final int screenHeight = Gbd.graphics.getHeight();

            // Shifting right 16 bits divides by 65536, rounding toward negative infinity.
            int drawOriginX = originX >> 16;
            int drawOriginY = originY >> 16;

            int left = rt.left;
            int top = rt.top;
            int right = rt.right;
            int bottom = rt.bottom;

            // 转换成块矩阵
            int[] tileFirst = toCell(left, top);
            // The range widens by one cell before and two after, the exclusive end, so partly
            // visible edge tiles are drawn.
            int x1 = tileFirst[0] - 1;
            int y1 = tileFirst[1] - 1;

            int[] tileLast = toCell(right, bottom);
            int x2 = tileLast[0] + 2;
            int y2 = tileLast[1] + 2;

            if (x1 < 0) {
                x1 = 0;
            }
            // x2 and y2 are exclusive limits, so they stop one past the last column and row.
            if (x2 > columns) {
                x2 = columns;
            }
            if (y2 > rows) {
                y2 = rows;
            }
            if (y1 < 0) {
                y1 = 0;
            }

            //依据块编号索引渲染
			for (int y = y1; y < y2; y++) {
				// Rows run top to bottom and columns right to left, so within a row lower-numbered
				// columns are drawn later.
				for (int x = x2 - 1; x >= x1; x--) {
					int tileIndex = cells[y][x].tileId;
					// A negative tileId marks an empty cell; other ids map through tileIndices to
					// an atlas region, and null regions are skipped.
					if (tileIndex >= 0) {
						TextureRegion region = Atlas.regions[tileIndices[tileIndex]];
						if (region != null) {

							// Example: screenHeight 600, cell y 0, tileHeight 32 and origin 0 give
							// dsty 568.
							int dsty = screenHeight - (cells[y][x].y + tileHeight) + drawOriginY;
							spriteBatch.draw(
							        region.texture, 
							        cells[y][x].x + drawOriginX, dsty,
									region.getRegionX(), region.getRegionY(),
									region.getRegionWidth(), region.getRegionHeight());
						}
					}
				}
			}
        }//end of if

        //排序策略
        for (int layer = 0; layer < layerCount; layer++) {
            // Bubble sort: each pass moves the largest remaining entry to position n-1, giving
            // ascending depth, then y. Equal keys never swap, so ties keep their addSprite order.
            for (int n = sortBuffers[layer].count; n > 0; n--) {
                for (int i = 0; i < n - 1; i++) {
                    int index0 = sortBuffers[layer].order[i];
                    int index1 = sortBuffers[layer].order[i + 1];

                    if (sprites[index0].depth > sprites[index1].depth) {
                        int temp = sortBuffers[layer].order[i];
                        sortBuffers[layer].order[i] = sortBuffers[layer].order[i + 1];
                        sortBuffers[layer].order[i + 1] = temp;
                    } else if ((sprites[index0].y > sprites[index1].y) && (sprites[index0].depth >= sprites[index1].depth)) {

                        // The first branch took greater depth, so this swaps only equal-depth
                        // pairs with larger y first, drawing larger y later.
                        int temp = sortBuffers[layer].order[i];
                        sortBuffers[layer].order[i] = sortBuffers[layer].order[i + 1];
                        sortBuffers[layer].order[i + 1] = temp;
                    }
                }
            }
        }

        //渲染处理
        final int screenHeight = Gbd.graphics.getHeight();

        int drawOriginX = originX >> 16;
        int drawOriginY = originY >> 16;

        for (int layer = 0; layer < layerCount; layer++) {
            for (int l = 0; l < sortBuffers[layer].count; l++) {
                int i = sortBuffers[layer].order[l];
                //逐层渲染
                
                //按精灵绘制执行

                //取得纹理索引
                int textureIndex = sprites[i].regionIndex;

                //执行颜色混合
                spriteBatch.setColor(sprites[i].red, sprites[i].green, sprites[i].blue, sprites[i].alpha);

                // The offsets put the region's pivot at the sprite's x and y; flipping mirrors it,
                // so width 40 with pivotX 10 gives 30.
                float offsetx, offsety;

                //绘制坐标值计算
                if (!sprites[i].flipX) {
                    offsetx = Atlas.regions[textureIndex].getPivotX();
                } else {
                    offsetx = (Atlas.regions[textureIndex].getRegionWidth()) - (Atlas.regions[textureIndex].getPivotX());
                }

                if (!sprites[i].flipY) {
                    offsety = Atlas.regions[textureIndex].getPivotY();
                } else {
                    offsety = (Atlas.regions[textureIndex].getRegionHeight()) - (Atlas.regions[textureIndex].getPivotY());
                }

                // Mode 0 uses the region's size and source rectangle, mode 1 the sprite's src
                // fields with the region's pivot; other modes draw nothing.
                switch (sprites[i].drawMode) {
                case 0: //使用纹理区域的尺寸
                    if (!sprites[i].perspective) {
                        spriteBatch.draw(
                                Atlas.regions[textureIndex].texture,
                                sprites[i].x - offsetx + drawOriginX,
                                screenHeight - (sprites[i].y - offsety + Atlas.regions[textureIndex].getRegionHeight()) + drawOriginY,
                                (offsetx), (Atlas.regions[textureIndex].getRegionHeight()) - (offsety),
                                Atlas.regions[textureIndex].getRegionWidth(),
                                Atlas.regions[textureIndex].getRegionHeight(),
                                sprites[i].scaleX, sprites[i].scaleY, sprites[i].rotation,

                                Atlas.regions[textureIndex].getRegionX(),
                                Atlas.regions[textureIndex].getRegionY(),
                                Atlas.regions[textureIndex].getRegionWidth(),
                                Atlas.regions[textureIndex].getRegionHeight(),
                                sprites[i].flipX, sprites[i].flipY);
                    } else {
                        spriteBatch.draw(
                                Atlas.regions[textureIndex].texture,
                                sprites[i].x - offsetx + drawOriginX,
                                screenHeight - (sprites[i].y - offsety + Atlas.regions[textureIndex].getRegionHeight()) + drawOriginY,
                                (offsetx), (Atlas.regions[textureIndex].getRegionHeight()) - (offsety),
                                Atlas.regions[textureIndex].getRegionWidth(),
                                Atlas.regions[textureIndex].getRegionHeight(),
                                sprites[i].scaleX, sprites[i].scaleY, sprites[i].rotation,

                                Atlas.regions[textureIndex].getRegionX(),
                                Atlas.regions[textureIndex].getRegionY(),
                                Atlas.regions[textureIndex].getRegionWidth(),
                                Atlas.regions[textureIndex].getRegionHeight(),
                                sprites[i].flipX, sprites[i].flipY);
                    }
                    break;

                case 1: //使用精灵指定的源矩形
                    spriteBatch.draw(
                            Atlas.regions[textureIndex].texture,
                            sprites[i].x - offsetx + drawOriginX,
                            screenHeight - (sprites[i].y - offsety + Atlas.regions[textureIndex].getRegionHeight()) + drawOriginY,
                            (offsetx), (Atlas.regions[textureIndex].getRegionHeight()) - (offsety),
                            (sprites[i].srcWidth),
                            (sprites[i].srcHeight),
                            sprites[i].scaleX, sprites[i].scaleY, sprites[i].rotation,

                            sprites[i].srcX,
                            sprites[i].srcY,
                            sprites[i].srcWidth,
                            sprites[i].srcHeight,
                            sprites[i].flipX, sprites[i].flipY);
                    break;
                }

            }

        }
    }

    /**
     * Returns the raw origin, not the shifted value render uses.
     */
    public final int getOriginY() {
        return originY;
    }

}
