/*
 * Fixed-size pool of sprite animations kept as parallel arrays indexed by slot. Free slots wait in
 * freeList, which is used as a ring: head is the next slot to hand out and count is how many are
 * free. spawn takes a slot from head. advance plays each active slot through its frames and, when
 * age reaches duration, puts the slot back at the ring's tail. draw shows the frame for the
 * current age.
 */
package com.game.PoolMania.play;

public final class EffectPool {
	// Capacity
	private int count;
	private int head;
	private int capacity;

	// Free list
	private int[] freeList;

	// Active flags
	private boolean[] active;

	// Animation data
	private int[][] frames;
	private float[] ages;
	private float[] speeds;
	private int[] durations;
	private int[] layers;
	private float[] xs;
	private float[] ys;
	private int[] kinds;

	public EffectPool(int capacity) {
		this.capacity = capacity;
		active = new boolean[this.capacity];
		frames = new int[this.capacity][];
		speeds = new float[this.capacity];
		ages = new float[this.capacity];
		durations = new int[this.capacity];
		layers = new int[this.capacity];
		xs = new float[this.capacity];
		ys = new float[this.capacity];
		kinds = new int[this.capacity];
		freeList = new int[this.capacity];
		reset();
	}

	// Releases all effects
	public final void reset() {
		head = 0;
		count = capacity;

		for (int i = 0; i < capacity; ++i) {
			active[i] = false;
			freeList[i] = i;
		}
	}

	// Spawns an effect with the given parameters
	public final int spawn(int[] frames, float x, float y, float speed, int duration, int layer) {
		if (count <= 0)
			return -1;

		// Returns -1 once all capacity slots are in use. Otherwise it takes the slot at head, and
		// head wraps to 0 past the end.
		int pick = freeList[head];
		++head;

		if (head >= capacity)
			head = 0;

		--count;
		if (count < 0)
			count = 0;

		active[pick] = true;
		ages[pick] = 0.0F;
		this.frames[pick] = frames;
		this.speeds[pick] = speed;
		durations[pick] = duration;
		layers[pick] = layer;
		this.xs[pick] = x;
		ys[pick] = y;
		kinds[pick] = 0;

		return pick;
	}

	// Advances all active effects by delta
	public final void advance(float delta) {
		for (int i = 0; i < capacity; ++i) {
			if (!active[i])
				continue;
			// Age grows by speed × delta and drops back to 0 once it reaches duration, so the slot
			// is freed after one play.
			ages[i] += speeds[i] * delta;

			if (ages[i] >= durations[i]) {
				ages[i] = 0.0F;

				// head + count is the ring position just after the last free slot. Wrapping by one
				// subtraction works because both values are below capacity.
				int index = head + count;

				active[i] = false;

				if (index >= capacity)
					index -= capacity;

				freeList[index] = i;
				++count;
			}
		}
	}

	// Renders all active effects
	public final void draw() {
		for (int i = 0; i < capacity; ++i) {
			// The frame index is age truncated to an int, so a frames array passed to spawn is
			// read from index 0 up to duration - 1.
			if (!active[i] || ages[i] < 0.0F)
				continue;

			if (kinds[i] == 1) {
				DigitDrawer.drawSpriteY(
					frames[i][(int) ages[i]],
					xs[i] + 0.0F,
					ys[i] + 0.0F,
					layers[i]);
			} else {
				DigitDrawer.drawSpriteY(
					frames[i][(int) ages[i]],
					xs[i], ys[i], layers[i]);
			}
		}
	}
}
