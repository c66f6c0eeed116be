/*
 * Holds one saved table layout: the cue ball position, a position and active flag for each of 15
 * rack balls, and the same for 3 guides, each Vector2 created once here and reused.
 */
package com.game.PoolMania.mode;

import com.dalretec.gbd.math.Vector2;

public final class BallSnapshot {
    Vector2 cueBall;
    Vector2[] ballPositions;
    boolean[] ballActive;
    Vector2[] guidePositions;
    boolean[] guideActive;

    BallSnapshot() {
        this.cueBall = new Vector2();
        this.ballPositions = new Vector2[15];
        this.ballActive = new boolean[15];
        for (int i = 0; i < 15; i++) {
            this.ballPositions[i] = new Vector2();
        }
        this.guidePositions = new Vector2[3];
        this.guideActive = new boolean[3];
        for (int j = 0; j < 3; j++) {
            this.guidePositions[j] = new Vector2();
        }
    }
}
