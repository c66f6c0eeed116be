/*
 * Sizes one drawing rectangle per tile layer from the screen size and the view's zoom and y
 * position, then draws the layers into them. layout resets every layer's sprite pool before
 * recomputing, so it belongs before sprites are added for a frame; render then pairs each layer
 * with the rectangle at its index.
 */
package com.dalretec.gbd.graphics.tilemap;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.g2d.SpriteBatch;
import com.dalretec.gbd.math.Rect;

/**
 * LayerSet
 * 
 * 图层集
 */
public final class LayerSet {

	/**
	 * 层
	 */
	private TileLayer[] layers;

	/**
	 * 矩形
	 */
	private Rect[] bounds;

	/**
	 * 激活层索引
	 */
	private int activeIndex;

	/**
	 * LayerSet
	 * 
	 * The given layers, each with its own bounds, the first one active.
	 */
	public LayerSet(TileLayer[] layers) {
		this.layers = layers;
		this.bounds = new Rect[layers.length];
		for (int i = 0; i < bounds.length; i++) {
			bounds[i] = new Rect();
		}
		this.activeIndex = 0;
	}

	/**
	 * layout
	 * 
	 * 布局
	 */
	public final void layout() {
		//复位
		for (TileLayer layer : layers) {
			layer.reset();
		}

		int screenWidth = Gbd.graphics.getWidth();
		int screenHeight = Gbd.graphics.getHeight();

		// Every rectangle gets the same values. Example: an 800 by 600 screen at zoom 1.5 spreads
		// each side by 0.5 * 400 = 200, giving left -200 and right 1000, a width of 800 * 1.5.
		for (Rect rt : bounds) {

			final int mainViewHeight = Gbd.view.getY();

			int screenCenterX = screenWidth >> 1;
			int screenCenterY = screenHeight >> 1;
			int offset = (mainViewHeight) >> 16;

			float scale = Gbd.view.getZoom().x;

			rt.left = (int) (0.0F - (scale - 1.0F) * screenCenterX);
			rt.right = (int) (screenWidth + 0 + (scale - 1.0F) * screenCenterX);
			rt.top = (int) (offset - (scale - 1.0F) * screenCenterY);
			rt.bottom = (int) (offset + screenHeight + (scale - 1.0F) * screenCenterY);
		}
	}

	/**
	 * render
	 * 
	 * 渲染
	 * 
	 * @param spriteBatch
	 * @param layerIndex
	 */
	public final void render(SpriteBatch spriteBatch, int layerIndex) {
		// Only a layerIndex equal to activeIndex, which is 0 after construction, draws anything.
		if (activeIndex == layerIndex) {
			int i = 0;
			for (TileLayer layer : layers) {
				layer.render(spriteBatch, bounds[i++]);
			}
		}
	}

	public final int getOriginY() {
		return layers[0].getOriginY();
	}
}
