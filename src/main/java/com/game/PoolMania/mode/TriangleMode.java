/*
 * Single-rack mode. reset racks 15 balls in a triangle numbered from BallRack.rackOrder, and
 * update settles each shot, shows foul or bonus notices, and ends with the result stamp once the
 * rack is empty. When a run ends, bestScore is raised if beaten, and accuracy, best streak and
 * score go to the overlay.
 */
package com.game.PoolMania.mode;

import com.game.PoolMania.physics.BallRack;
import com.game.PoolMania.physics.PhysicsBall;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.SettingsWriter;
import com.game.PoolMania.play.SoundEffects;

public final class TriangleMode extends GameMode {

    public static int bestScore = 0;
    // horizontal distance between rack rows (ball spacing * sin 60°)
    private static float rowOffset = (float)(0.6144999861717224 * Math.sin(1.0471975511965976));

    /**
     * 0 idle, 1 foul notice, 2 bonus notice, 3 result stamp.
     */
    private int stage;
    private boolean settled;


    public TriangleMode(GameScreen game) {
        super(game, 0);
    }

    @Override
    public final void reset() {
        super.reset();
        this.game.board.shooter.reset();
        this.game.board.scoreBoard.coinValue = 0;
        this.stage = 0;
        super.clearWorld();
        this.settled = false;
        this.stage = 0;
        this.game.board.shooter.setAngle(0.0f);
        this.game.physicsWorld.rack.reset();
        // The cue ball starts level with the apex ball, at y 4.524955.
        this.game.physicsWorld.shot.strike(3.714932f, 4.524955f);

        float startX = 11.298421f;
        int ballIdx = 0;

        // Row k holds k + 1 balls, so 1+2+3+4+5 = 15. Each row starts half a spacing (0.30725)
        // lower and steps 0.6145 upward, so row 1 sits at 4.217705 and 4.832205, centred on the
        // apex.
        for (int k = 0; k < 5; k++) {
            float startY = 4.524955f - k * 0.30725f;
            for (int row = 0; row <= k; row++) {
                this.game.physicsWorld.rack.balls[ballIdx].resetPosition(startX, startY);
                this.game.physicsWorld.rack.balls[ballIdx].ballNumber = BallRack.rackOrder[ballIdx];
                this.game.physicsWorld.rack.balls[ballIdx].body.setAwake(false);
                startY += 0.6145f;
                ballIdx++;
            }
            // With this shift, neighbouring balls in adjacent rows are 0.6145 apart, since 0.532²
            // + 0.30725² ≈ 0.6145².
            startX += rowOffset;
        }

        this.game.physicsWorld.rack.ballCount = 15;
        this.game.board.shooter.reset();
        this.game.resetPhase();
        this.game.board.reset();
        this.game.board.banner.start();
        // Game phase 6 makes update wait for the banner before play.
        this.game.phase = 6;
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        int phaseVal = game.phase;

        switch (phaseVal) {
            case -1:
                if (stage == 1 && !game.board.foulNotice.active) {
                    stage = 0;
                    resetCombo();
                    game.beginCueBallPlacement();
                }
                if (stage == 2 && !game.board.bonusNotice.active) {
                    stage = 0;
                    game.resetPhase();
                    // The bonus is credited only after the bonus notice that displayed it has
                    // finished.
                    score += bonus;
                    bonus = 0;
                }
                break;
            case 2:
                scoreHits();
                // A cleared rack ends the run, and is checked before the foul.
                if (game.physicsWorld.rack.allPocketed()) {
                    game.board.resultStamp.start(true);
                    game.phase = 7;
                    stage = 3;
                } else if (game.physicsWorld.shot.isPocketed()) {
                    game.board.foulNotice.reset();
                    game.phase = -1;
                    stage = 1;
                    SoundEffects.queueBonus();
                } else if (bonus > 0) {
                    game.board.bonusNotice.reset();
                    game.phase = -1;
                    stage = 2;
                } else {
                    game.resetPhase();
                }
                score += pendingScore;
                pendingScore = 0;
                break;
            case 6:
                if (!game.board.banner.active) {
                    stage = 0;
                    game.resetPhase();
                }
                break;
            case 7:
                if (stage == 3 && !game.board.resultStamp.active) {
                    stage = 0;
                    if (score > bestScore) {
                        bestScore = score;
                    }
                    // Accuracy is integer ballsHit * 100 / shots, or 0 with no shots; 7 of 10
                    // gives 70.
                    game.overlay.initTimed(shots != 0 ? ballsHit * 100 / shots : 0, maxStreak + 1, score, "scr_game.tex");
                    SettingsWriter.saveSettings();
                }
                break;
        }
        game.board.scoreBoard.coinValue = score + pendingScore;
    }

    @Override
    public final void onHit(PhysicsBall ball) {
        super.onHit(ball);
    }

    @Override
    public final void restart() {
        this.reset();
    }

    @Override
    public final void exit() {
        this.game.owner.setScene(this.game.owner.mainMenu);
    }

    @Override
    public final boolean next() {
        // Re-racks and reports true.
        this.reset();
        return true;
    }
}
