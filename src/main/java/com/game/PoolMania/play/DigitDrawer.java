/*
 * Static helpers that split an int into decimal digits and draw one sprite frame per digit through
 * Engine.graphics. Each digit comes from (num % (divisor * 10)) / divisor, and frames maps a digit
 * to a frame id. Every drawing call goes through drawSpriteY or drawSpriteFull, which turn y into
 * 480 minus y. The methods that draw highest digit first store digits in the shared digits buffer,
 * then read it backwards. nextRandom wraps one shared Random.
 */
package com.game.PoolMania.play;

import com.dalretec.gbd.Engine;

import java.util.Random;

public final class DigitDrawer {
	// Global flags
	public static boolean enabled = true;
	public static boolean debug = false;

	// Internal state
	private static Random random = new Random();
	/**
	 * Shared scratch buffer that holds digits lowest first. Each call overwrites it, so its
	 * content only holds within one call, and no more than 10 digits fit.
	 */
	private static int[] digits = new int[10];

	// Asks the internal random source for a bounded integer
	public static final int nextRandom(int bound) {
		// Returns 0 up to bound - 1. Random.nextInt throws IllegalArgumentException when bound is
		// not positive.
		return random.nextInt(bound);
	}

	/** Draws the two lowest digits right to left at y=371. */
	public static int drawTwoDigits(int[] frames, int num, float anchorX, float anchorY) {
		int count = 0;
		int divisor = 1;
		while (count < 2) {
			// With num 47, the pass with divisor 1 gives 7 and the pass with divisor 10 gives 47 %
			// 100 / 10 = 4. A negative num gives negative digits, which are not valid indices into
			// frames.
			int digit = (num % (divisor * 10)) / divisor;
			drawSpriteFull(frames[digit], anchorX, 371.0f, 0, anchorY, 1.0f, 1.0f, 0.0f, false);
			anchorX -= 15.0f;
			++count;
			divisor *= 10;
		}
		return 2;
	}

	/** Draws one or two digits left to right with the given spacing. */
	public static int drawDigitsSpaced(int[] frames, int num, float anchorX, float anchorY,
			float spacing, int layer, float scaleX, float scaleY) {
		int count = 0;
		int divisor = 1;
		while (count < 2) {
			// Only the second digit is skipped, and only when num is below 10, so 7 draws one
			// frame and 42 draws two. From 100 up, only the last two digits appear.
			if (count > 0 && num < 10)
				break;
			int digit = (num % (divisor * 10)) / divisor;
			digits[count] = digit;
			++count;
			divisor *= 10;
		}

		for (int i = 0; i < count; ++i) {
			// Reading digits backwards puts the highest digit at the leftmost x.
			int frame = frames[digits[count - 1 - i]];
			drawSpriteFull(frame, anchorX, anchorY, layer, 1.0f, scaleX, scaleY, 0.0f, false);
			anchorX += spacing;
		}
		return count;
	}

	/** Draws the lowest digits right to left, 40 apart, on layer 5. */
	public static int drawDigitsColumn(int[] frames, int num, float anchorX, float anchorY,
			int maxDigits, float scaleY) {
		int count = 0;
		int divisor = 1;
		// There is no leading-zero check, so exactly maxDigits frames are drawn: num 5 with
		// maxDigits 3 shows 0, 0, 5.
		while (count < maxDigits) {
			int digit = (num % (divisor * 10)) / divisor;
			drawSpriteFull(frames[digit], anchorX, anchorY, 5, 1.0f, 1.0f, scaleY, 0.0f, false);
			++count;
			divisor *= 10;
			anchorX -= 40.0f;
		}
		return count;
	}

	/** Draws digits right to left; with group 1 leading zeros are skipped. */
	public static int drawDigitsRow(int[] frames, int num, float anchorX, float anchorY,
			int width, int maxDigits, int baseY, int group) {
		int count = 0;
		int divisor = 1;
		int place = 0;
		while (place < maxDigits) {
			// Place 0 is always drawn, so num 0 still shows one zero. With group 1, num 5 and
			// maxDigits 3, the loop stops at place 1 because 5 < 10. Any other group draws all
			// maxDigits places, zeros included.
			if (group == 1 && place > 0 && num < divisor)
				break;
			int digit = (num % (divisor * 10)) / divisor;
			drawSpriteY(frames[digit], anchorX, anchorY, baseY);
			divisor *= 10;
			anchorX -= width;
			++count;
			++place;
		}
		return count;
	}

	/** Centered variable-width, anchor at x=570. */
	public static int drawDigitsCentered(int[] frames, int num, float anchorX, int spacing,
			float alpha, float scaleY) {
		int count = 0;
		int divisor = 1;
		while (count < 3) {
			if (count > 0 && num < divisor)
				break;
			int digit = (num % (divisor * 10)) / divisor;
			digits[count] = digit;
			++count;
			divisor *= 10;
		}

		// The digit run is shifted left by half its span so it centres on 570. With spacing 20 and
		// two digits, halfW is 20 - 10 = 10 and the digits land at 560 and 580. With three digits,
		// halfW is 20 and they land at 550, 570 and 590.
		int halfW = count > 1
				? spacing * (count >> 1) - ((count & 1) == 0 ? spacing >> 1 : 0)
				: 0;
		anchorX = count > 1 ? 570.0f - halfW : anchorX;

		for (int i = 0; i < count; ++i) {
			int frame = frames[digits[count - 1 - i]];
			drawSpriteFull(frame, anchorX, 211.0f, 0, alpha, scaleY, scaleY, 0.0f, false);
			anchorX += spacing;
		}
		return count;
	}

	public static final void drawSprite(float anchorY, int srcX, int srcY, int srcWidth,
			int srcHeight, float alpha) {
		Engine.graphics.drawClipped(480.0f - anchorY, srcX, srcY, srcWidth, srcHeight, alpha);
	}

	/**
	 * Engine.graphics.drawFrame takes the flipped y before x here.
	 */
	public static final void drawSpriteY(int frameId, float anchorX, float anchorY, int layer) {
		Engine.graphics.drawFrame(frameId, 480.0f - anchorY, anchorX, layer);
	}

	public static final void drawSpriteFull(int frameId, float anchorX, float anchorY, int layer,
			float alpha, float scaleX, float scaleY, float rotation, boolean flip) {
		// Both the coordinates and the scales go to drawFrame in swapped order: y first, then x,
		// then scaleY, then scaleX.
		Engine.graphics.drawFrame(frameId, 480.0f - anchorY, anchorX, layer, alpha, scaleY, scaleX, rotation, flip);
	}

	/** Two fixed digits, left-to-right, decomposed low-to-high. */
	public static int drawDigitsReversed(int[] frames, int num, float anchorX, float anchorY) {
		int divisor = 1;
		int place = 0;
		while (place < 2) {
			// Both places are always stored, so 5 is drawn as 0 then 5.
			int digit = (num % (divisor * 10)) / divisor;
			digits[place] = digit;
			divisor *= 10;
			++place;
		}

		int i = 0;
		while (i < 2) {
			int frame = frames[digits[1 - i]];
			drawSpriteFull(frame, anchorX, 371.0f, 0, anchorY, 1.0f, 1.0f, 0.0f, false);
			anchorX += 15.0f;
			++i;
		}
		return 2;
	}

	/** Left-aligned variable-width, left-to-right iteration. */
	public static int drawDigitsLeft(int[] frames, int num, float anchorX, float anchorY,
			int width, int maxDigits, int baseY, int group) {
		int count = 0;
		int divisor = 1;
		int place = 0;
		while (place < maxDigits) {
			if (group == 1 && place > 0 && num < divisor)
				break;
			int digit = (num % (divisor * 10)) / divisor;
			// maxDigits above 10 would write past the end of digits.
			digits[place] = digit;
			divisor *= 10;
			++count;
			++place;
		}

		int i = 0;
		while (i < count) {
			int frame = frames[digits[count - 1 - i]];
			drawSpriteY(frame, anchorX, anchorY, baseY);
			anchorX += width;
			++i;
		}
		return count;
	}

	/** Centered variable-width, returns centering offset. */
	public static int drawNumberCentered(int[] frames, int num, float anchorX, float anchorY,
			int width, int maxDigits, int baseY, int group) {
		int count = 0;
		int divisor = 1;
		while (count < maxDigits) {
			if (group == 1 && count > 0 && num < divisor)
				break;
			int digit = (num % (divisor * 10)) / divisor;
			digits[count] = digit;
			divisor *= 10;
			++count;
		}

		int offset = 0;
		if (count > 1) {
			// Same centring rule as drawDigitsCentered, but around the caller's anchorX. The
			// returned offset is the left shift used, for example width 20 with two digits gives
			// 10, and it is 0 for a single digit.
			int totalW = (count >> 1) * width;
			totalW -= ((count & 1) == 0 ? width >> 1 : 0);
			offset = totalW;
			anchorX -= totalW;
		}

		for (int i = 0; i < count; ++i) {
			int frame = frames[digits[count - 1 - i]];
			drawSpriteY(frame, anchorX, anchorY, baseY);
			anchorX += width;
		}
		return offset;
	}
}
