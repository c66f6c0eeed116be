/*
 * Static progress record over 180 ball slots, split by index into six groups of 30, each group
 * with a score and a cap. reset sets every cap to 3 and clears all slots. onBallPocketed marks a
 * slot and, on its first pocketing, raises that group's cap and score, clamps the score, and
 * reports a counter when the sum of the first four groups reaches 30, 60, 90 or 120. recount
 * rebuilds the first four scores from the slot flags.
 */
package com.game.PoolMania.level2;

import android.app.Activity;

import com.MoreGames.API.UrlReporter;
import com.dalretec.gbd.Engine;

public final class LevelProgress {
	public static final int groupLimits[] = new int[6];	
	public static final int groupScores[] = new int[6];
	public static final int ballSeed[] = new int[180];
	public static final int ballKind[] = new int[180];
	public static final boolean ballPocketed[] = new boolean[180];
	public static int pocketedCount = 0;
	

	public static final void reset() {
		pocketedCount = 0;
		for (int i = 0; i < 6; i++) {
			groupLimits[i] = 3;
			groupScores[i] = 0;
		}
		for (int i = 0; i < 180; i++) {
			ballPocketed[i] = false;
			ballSeed[i] = 0;
			ballKind[i] = 0;
		}
	}
	
	public static final void onBallPocketed(int ballId) {
		boolean bp = ballPocketed[ballId];
		// Integer division maps slots 0–29 to group 0 and 30–59 to group 1; slots 120–179 fall in
		// groups 4 and 5, which the total and recount never include. A ballId outside 0–179
		// throws.
		int group = (ballId / 30);		
		ballPocketed[ballId] = true;
		if (!bp) {
			// Cap and score both rise by one, so from reset the first new ball in group 0 gives
			// cap 4 and score 1.
			groupLimits[group]++;
			groupScores[group]++;
			
			if (groupScores[group] > groupLimits[group]) {
				groupScores[group] = groupLimits[group];
			}
			if (groupScores[group] > 30) {
				groupScores[group] = 30;
			}
			
			int total = 0;
			for (int i = 0; i < 4; i++) {
				total += groupScores[i];
			}
			// Reports fire only when the total lands exactly on a case value; a slot that is
			// already pocketed skips this block, so it cannot trigger a report again.
			switch (total) {
			case 30:
				UrlReporter.report(((Activity) Engine.app)
						, "http://counter.example/w/BasCount/cust1?pd=com.example.poolmanias");
				break;
				
			case 60:
				UrlReporter.report(((Activity) Engine.app)
						, "http://counter.example/w/BasCount/cust2?pd=com.example.poolmanias");
				break;
				
			case 90:
				UrlReporter.report(((Activity) Engine.app)
						, "http://counter.example/w/BasCount/cust3?pd=com.example.poolmanias");
				break;
			case 120:
				UrlReporter.report(((Activity) Engine.app)
						, "http://counter.example/w/BasCount/adbuild?b=com.example.poolmanias,120301");
				
				break;
			default:
				break;
			}
		}
	}

	public static final void recount() {
		int idxBall = 0;
		for (int group = 0; group < 4; group++) {
			// Counts flags slot by slot in index order, so group g covers slots 30g to 30g+29,
			// matching onBallPocketed's grouping.
			groupScores[group] = 0;
			for (int i = 0; i < 30; i++) {
				if (ballPocketed[idxBall++]) {
					groupScores[group]++;
				}
			}
			// recount leaves the caps unchanged, so scores are clamped to whatever caps reset and
			// onBallPocketed left behind.
			if (groupScores[group] > groupLimits[group]) {
				groupScores[group] = groupLimits[group];
			}
			if (groupScores[group] > 30) {
				groupScores[group] = 30;
			}
		}
	}
}
