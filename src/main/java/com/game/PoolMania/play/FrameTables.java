package com.game.PoolMania.play;

/**
 * heights must equal each numberGroups row length. markerIds runs 165 to 170 and back to 166, so
 * looping does not repeat 165. ballIds has 16 entries. tableGroups rows 4 and 5 repeat rows 1 and
 * 2.
 */
public final class FrameTables {

	// Background layer variants
	public static final int[][] tableGroups = {
		{0, 2}, {3, 4}, {5, 6},
		{437, 438}, {3, 4}, {5, 6}
	};

	// Ball sprite ids
	public static final int[] ballIds = {
		8, 9, 9, 9, 9, 9, 9, 9, 11, 10, 10, 10, 10, 10, 10, 10
	};

	// Cue hit sprite ids
	public static final int[] cueIds = {
		147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157,
		158, 159, 160, 161, 162, 163, 164
	};

	// HUD frames
	public static final int[] digitIds = {
		187, 188, 189, 190, 191, 192, 193
	};

	// Number glyph set
	public static final int[][] numberGroups = {
		{220, 221, 222, 223, 224, 225, 226, 227, 228}, // glyph set A
		{229, 230, 231, 232, 233, 234, 235, 236, 237}, // glyph set B
		{195, 196, 197, 198, 199, 200, 201, 202},
		{203, 204, 205, 206, 207, 208, 209, 210},
		{211, 212, 213, 214, 215, 216, 217, 218, 219},
		{238, 239, 240, 241, 242, 243, 244, 245, 246}
	};

	// Frame count of each number group
	public static final int[] heights = {
		9, 9, 8, 8, 9, 9
	};

	// Target marker frames
	public static final int[] markerIds = {
		165, 166, 167, 168, 169, 170, 169, 168, 167, 166
	};

	// Pocket rim render order
	public static final int[] pocketIds = {
		186, 185, 184, 183, 182, 181, 180, 179,
		178, 177, 176, 175, 174, 173, 172
	};

	// Tick mark frames
	public static final int[] tickIds = {
		390, 391, 392, 393, 394, 395, 396, 397, 398, 399
	};
}
