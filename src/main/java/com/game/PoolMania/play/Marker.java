/*
 * Touch-sensitive sprite button. update takes a touch event and a point, tracks whether the touch
 * started on it (phase) and whether it is being pressed (hitFlag), and returns the event, or -1
 * when the point misses. render draws the current frame, then frames[1] on top while it is
 * pressed. setFrames and setBounds must be called before a frame can appear, since reset sets
 * everything to -1 or 0.
 */
package com.game.PoolMania.play;

public final class Marker {
	// State
	public int phase;

	// Animation
	private int tick;
	public final int[] frames = new int[3];
	public int frameIndex;
	public int tint;

	// Bounds
	private int baseX, baseY;
	public int posX, posY;
	public int offsetX, offsetY;

	// Per-instance flags
	public int hitFlag;

	private float elapsed;
	private boolean active;

	public Marker() {
		reset();
	}

	/**
	 * Event 0 or 1 inside sets phase 1 and hitFlag 1. Event 2 inside gives phase 2 only after
	 * phase 1, otherwise 0. Outside, phase 1 survives only event -1, and any other phase drops to
	 * 0.
	 */
	public final int update(int event, int x, int y) {
		if (contains(x, y)) {
			if (event == 0)
				phase = 1;

			switch (event) {
			case 0:
			case 1:
				phase = 1;
				hitFlag = 1;
				break;
			case 2:
				hitFlag = -1;
				if (phase == 1)
					phase = 2;
				else
					phase = 0;
				break;
			}
		} else {
			if (phase == 1) {
				if (event != -1)
					phase = 0;
			} else {
				phase = 0;
			}
			if (event != -1)
				hitFlag = -1;
			event = -1;
		}
		return event;
	}

	public final void reset() {
		deactivate();
		phase = 0;
		hitFlag = -1;
		frameIndex = -1;
		for (int i = 0; i < 3; ++i)
			frames[i] = -1;
		tint = 0;
		posX = 0;
		posY = 0;
		baseX = 0;
		baseY = 0;
		offsetX = 0;
		offsetY = 0;
		tick = 0;
	}

	public final void setFrames(int active, int inactive, int hit, int initIndex) {
		frameIndex = initIndex;
		frames[0] = active;
		frames[1] = inactive;
		frames[2] = hit;
	}

	public final void setBounds(int x, int y, int baseX, int baseY, int offsetX, int offsetY) {
		posX = x;
		posY = y;
		this.baseX = baseX;
		this.baseY = baseY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public final boolean contains(int x, int y) {
		int left = x - baseX;
		int top = y - baseY;
		// With baseX 10, baseY 10 and point (50, 50), the test covers posX from 40 to 50 inclusive
		// and posY from 40 up to 49.
		return posX >= left && posX <= left + baseX && posY >= top
				&& posY < top + baseY;
	}

	public final void render() {
		drawFrame();

		if (hitFlag == 1) {
			DigitDrawer.drawSpriteY(frames[1], posX + offsetX, posY + offsetY, tint);
		}
	}

	public final void drawFrame() {
		// Nothing is drawn until setFrames gives a frameIndex other than -1 that points at a set
		// frame.
		if (frameIndex != -1 && frames[frameIndex] != -1)
			DigitDrawer.drawSpriteY(frames[frameIndex], posX + offsetX, posY + offsetY, tint);
	}

	public final void activate() {
		elapsed = 0.0F;
		active = true;
	}

	public final void deactivate() {
		elapsed = 0.0F;
		active = false;
	}

	public final boolean isActive() {
		return active;
	}
}
