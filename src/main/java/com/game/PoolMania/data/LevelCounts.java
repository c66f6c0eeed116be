package com.game.PoolMania.data;

import com.dalretec.gbd.math.Vector2;
import com.game.PoolMania.level2.*;

/**
 * The 120 puzzle levels read by ShotMode.loadLevel and MenuScreen.initLevel, in 4 rows of 30.
 * How the values were set (the tree holds only the 30 layouts of level2):
 * - Level n plays layout n % 30 of LAYOUTS, so every row repeats the same 30 layouts; the row only
 *   changes the table style (ShotMode.loadLevel). LAYOUTS is ordered by ball count, then by the
 *   number of table entities, then by name, so level 0 is SingleLayout (the tutorial's picture).
 * - origins, ballCounts and ballSlots are the layout's cue position and balls; guideCounts and
 *   guideSlots its entities (0 where the layout has none or null).
 * - shotCounts is the layout's ball count, one shot a ball: a shot that pots a ball is given
 *   back, one that pots nothing costs one (two for a foul), so each level can be cleared.
 * - angles is 0 degrees for every level, the start aim of the other two modes.
 * - levelTotals is the result target (score + 1000 per shot left) of a clean clear: one ball a
 *   shot, scoring 100, 200, 300, 400, then 500 a ball, with no shot lost. MenuScreen gives a star
 *   for each third of it, so a clean clear earns three.
 */
public final class LevelCounts {

	private static final Vector2[] LAYOUT_ORIGINS = {
		SingleLayout.origin, SmallLayout.origin, Layout06.center, Layout02.center, Layout14.center,
		Layout07.center, Layout16.center, RowLayout.origin, Layout04.center, Layout08.center,
		Layout13.center, RackLayout.origin, DiamondLayout.origin, Layout09.center, Layout11.center,
		LineLayout.origin, SideLayout.origin, BreakLayout.origin, CornerLayout.origin, Layout12.center,
		Layout18.center, Layout10.center, Layout15.center, Layout03.center, Layout17.center,
		TriangleLayout.origin, Layout05.center, ArcLayout.origin, Layout01.center, ScatterLayout.origin
	};

	private static final Ball[][] LAYOUT_BALLS = {
		SingleLayout.spots, SmallLayout.spots, Layout06.balls, Layout02.balls, Layout14.balls,
		Layout07.balls, Layout16.balls, RowLayout.spots, Layout04.balls, Layout08.balls,
		Layout13.balls, RackLayout.spots, DiamondLayout.spots, Layout09.balls, Layout11.balls,
		LineLayout.spots, SideLayout.spots, BreakLayout.spots, CornerLayout.spots, Layout12.balls,
		Layout18.balls, Layout10.balls, Layout15.balls, Layout03.balls, Layout17.balls,
		TriangleLayout.spots, Layout05.balls, ArcLayout.spots, Layout01.balls, ScatterLayout.spots
	};

	private static final Ball[][] LAYOUT_ENTITIES = {
		SingleLayout.extraSpots, SmallLayout.extraSpots, Layout06.specialBalls, Layout02.specialBalls,
		Layout14.specialBalls, Layout07.specialBalls, Layout16.specialBalls, RowLayout.extraSpots,
		Layout04.specialBalls, Layout08.specialBalls, Layout13.specialBalls, RackLayout.extraSpots,
		DiamondLayout.extraSpots, Layout09.specialBalls, Layout11.specialBalls, LineLayout.extraSpots,
		SideLayout.extraSpots, BreakLayout.extraSpots, CornerLayout.extraSpots, Layout12.specialBalls,
		Layout18.specialBalls, Layout10.specialBalls, Layout15.specialBalls, Layout03.specialBalls,
		Layout17.specialBalls, TriangleLayout.extraSpots, Layout05.specialBalls, ArcLayout.extraSpots,
		Layout01.specialBalls, ScatterLayout.extraSpots
	};

	public static final int[] shotCounts = new int[120];
	public static final float[] angles = new float[120];
	public static final Vector2[] origins = new Vector2[120];
	public static final int[] ballCounts = new int[120];
	public static final Ball[][] ballSlots = new Ball[120][];
	public static final int[] guideCounts = new int[120];
	public static final Ball[][] guideSlots = new Ball[120][];
	public static final int[] levelTotals = new int[120];

	static {
		for (int level = 0; level < 120; level++) {
			int layout = level % LAYOUT_ORIGINS.length;
			origins[level] = LAYOUT_ORIGINS[layout];
			ballSlots[level] = LAYOUT_BALLS[layout];
			ballCounts[level] = LAYOUT_BALLS[layout].length;
			guideSlots[level] = LAYOUT_ENTITIES[layout] != null ? LAYOUT_ENTITIES[layout] : new Ball[0];
			guideCounts[level] = guideSlots[level].length;
			shotCounts[level] = ballCounts[level];
			angles[level] = 0.0f;
			int total = shotCounts[level] * 1000;
			for (int i = 0; i < ballCounts[level]; i++) {
				total += 100 * Math.min(i + 1, 5);
			}
			levelTotals[level] = total;
		}
	}
}
