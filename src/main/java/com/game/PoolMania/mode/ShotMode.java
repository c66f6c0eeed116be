/*
 * Level mode with a limited shot count. loadLevel builds a level from LevelCounts, onShotFinished
 * saves the table into a BallSnapshot and spends a shot, and update settles each shot when
 * game.phase is 2, deciding scoring, shot gains or losses and which notice to show. The local
 * phase field records which notice or stamp is running. update then waits in game.phase -1, 6 or 7
 * until that element is inactive before calling finishShot or passing results to the overlay. When
 * shot.isPocketed() is true, the foul also reapplies the snapshot.
 */
package com.game.PoolMania.mode;

import com.game.PoolMania.data.LevelCounts;
import com.game.PoolMania.level2.LevelProgress;
import com.game.PoolMania.physics.AngleUtil;
import com.game.PoolMania.physics.PhysicsBall;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.SettingsWriter;
import com.game.PoolMania.play.SoundEffects;

public final class ShotMode extends GameMode {

    private BallSnapshot snapshot;
    /**
     * Clamped to 0..maxShots in update and shown as scoreBoard.tenthsValue.
     */
    private int shotsLeft;
    /**
     * Counts numbered balls pocketed during the current shot, through onHit.
     */
    private int hitsThisShot;
    /**
     * The mode's own sub-state, separate from game.phase. 1 is the foul notice, 2 the bonus
     * notice, 3 the round label, 4 level cleared, 5 out of shots, 6 the extra-shot notice.
     */
    private int phase;
    /**
     * Tells the end of the foul notice to reapply the snapshot before finishShot.
     */
    private boolean restoring;
    /**
     * Set once results go to the overlay. update then does nothing until loadLevel clears it.
     */
    private boolean done;
    private int levelIndex;
    private int maxShots;
    /**
     * shotsLeft as it stood before onShotFinished spent a shot. update compares against it to show
     * a net gain or loss.
     */
    private int shotsAtStart;
    /**
     * rowCount and indexInRow split levelIndex into rows of 30 and a position in the row; both are
     * shown one-based.
     */
    private int rowCount;
    private int indexInRow;

    public ShotMode(GameScreen game) {
        super(game, 2);
        this.snapshot = new BallSnapshot();
    }

    /**
     * Shared end of a notice. It ends the level when no shots remain, and otherwise returns the
     * game to its reset phase.
     */
    private void finishShot() {
        if (outOfShots()) {
            showOutOfShots();
        } else {
            game.resetPhase();
        }
    }

    private boolean outOfShots() {
        return shotsLeft <= 0;
    }

    private void showOutOfShots() {
        game.board.resultStamp.start(false);
        game.phase = 7;
        phase = 5;
        SoundEffects.queueEnd();
    }

    private boolean allBallsPocketed() {
        return game.physicsWorld.rack.allPocketed();
    }

    private void showLevelCleared() {
        game.physicsWorld.handler.indicator.setLastBall(-1);
        game.board.resultStamp.start(true);
        game.phase = 7;
        phase = 4;
        SoundEffects.queueMiss();
    }

    @Override
    public final void update(float delta) {
        if (done) return;

        super.update(delta);
        int phaseVal = game.phase;

        switch (phaseVal) {
            case -1:
                // When the foul notice ends, running out of shots ends the level before any
                // restore is tried.
                if (phase == 1 && !game.board.foulNotice.active) {
                    phase = 0;
                    if (outOfShots()) {
                        showOutOfShots();
                        return;
                    }

                    if (restoring) {
                        // put the table back to the state saved before the shot
                        resetCombo();
                        BallSnapshot snap = snapshot;
                        GameScreen g = game;
                        // strike receives the saved cue position, as loadLevel does with the level
                        // origin.
                        g.physicsWorld.shot.strike(snap.cueBall.x, snap.cueBall.y);

                        for (int i = 0; i < 15; i++) {
                            if (snap.ballActive[i]) {
                                g.physicsWorld.rack.balls[i].body.setActive(true);
                                g.physicsWorld.rack.balls[i].resetPosition(snap.ballPositions[i].x, snap.ballPositions[i].y);
                            } else {
                                g.physicsWorld.rack.balls[i].body.setActive(false);
                            }
                        }

                        // Only guides below handler.puckCount are touched. The rest keep whatever
                        // state they have.
                        for (int i = 0; i < 3; i++) {
                            if (i < g.physicsWorld.handler.puckCount) {
                                if (snap.guideActive[i]) {
                                    g.physicsWorld.handler.pucks[i].setActive(true);
                                    g.physicsWorld.handler.pucks[i].setPosition(snap.guidePositions[i].x, snap.guidePositions[i].y);
                                } else {
                                    g.physicsWorld.handler.pucks[i].setActive(false);
                                }
                            }
                        }
                        g.physicsWorld.world.step(0.1f, 1, 1);
                    } else if (allBallsPocketed()) {
                        showLevelCleared();
                        return;
                    }
                    finishShot();
                }

                // The bonus is credited even when finishShot starts the out-of-shots stamp,
                // because the results read score only after that stamp ends.
                if (phase == 2 && !game.board.bonusNotice.active) {
                    phase = 0;
                    finishShot();
                    score += bonus;
                    bonus = 0;
                }

                if (phase == 6 && !game.board.extraShotNotice.active) {
                    phase = 0;
                    finishShot();
                }
                break;

            // Settles a finished shot: scoreHits runs first, and then one of three outcomes
            // applies.
            case 2:
                if (hitsThisShot > 0) {
                    shotsLeft = shotsAtStart;
                    hitsThisShot = 0;
                }

                hitsThisShot = 0;
                scoreHits();
                shotsLeft += hitsThisShot;

                // Foul with restore. Shots fall to two below shotsAtStart, and the turn's pending
                // points and streak are dropped. Example: 5 shots before the shot leaves 3.
                if (game.physicsWorld.shot.isPocketed()) {
                    game.board.foulNotice.reset();
                    game.phase = -1;
                    phase = 1;
                    restoring = true;
                    hitsThisShot = 0;
                    shotsLeft = shotsAtStart;
                    shotsLeft -= 2;
                    pendingScore = 0;
                    streak = 0;
                    SoundEffects.queueBonus();
                } else if (game.physicsWorld.shot.pocketed && !game.physicsWorld.handler.anyPocketed) {
                    if (allBallsPocketed()) {
                        showLevelCleared();
                    } else if (bonus > 0) {
                        game.board.bonusNotice.reset();
                        game.phase = -1;
                        phase = 2;
                    } else {
                        finishShot();
                    }
                } else {
                    // Same penalty as the restore branch, but the table is left as it lies.
                    game.board.foulNotice.reset();
                    game.phase = -1;
                    phase = 1;
                    restoring = false;
                    hitsThisShot = 0;
                    shotsLeft = shotsAtStart;
                    shotsLeft -= 2;
                    pendingScore = 0;
                    streak = 0;
                    SoundEffects.queueBonus();
                }

                // A pending guide grants one shot. The extra-shot notice replaces the bonus notice,
                // and is only started when no foul notice is running.
                if (game.physicsWorld.handler.cueHit) {
                    game.physicsWorld.handler.cueHit = false;
                    shotsLeft++;
                    // During a foul the shot is still added after the -2 penalty, so the net is
                    // -1. Example: 5 becomes 3, then 4.
                    if (phase == 0 || phase == 2) {
                        game.board.bonusNotice.active = false;
                        game.board.extraShotNotice.reset();
                        game.phase = -1;
                        phase = 6;
                    }
                }

                game.physicsWorld.handler.applyRandomMoves();
                // The foul branches zero pendingScore first, so only non-foul shots add points
                // here.
                score += pendingScore;
                pendingScore = 0;

                // Clamped to 0..maxShots before the comparison with shotsAtStart.
                if (shotsLeft < 0) shotsLeft = 0;
                if (shotsLeft >= maxShots) shotsLeft = maxShots;

                // A net gain flashes kind 1 with the gain. A net loss is added to the handler
                // indicator and flashes kind 2 with the loss. No change shows nothing.
                if (shotsLeft - shotsAtStart > 0) {
                    game.board.effectQueue.addFlash(1, shotsLeft - shotsAtStart);
                    SoundEffects.queueAlert();
                    comboCounter = 0;
                } else if (shotsAtStart - shotsLeft > 0) {
                    game.physicsWorld.handler.addIndicatorCount(shotsAtStart - shotsLeft);
                    game.board.effectQueue.addFlash(2, shotsAtStart - shotsLeft);
                    SoundEffects.playFinish();
                }

                hitsThisShot = 0;
                game.board.scoreBoard.tenthsValue = shotsLeft;
                break;

            case 6:
                if (phase == 3 && !game.board.scoreBanner.active) {
                    phase = 0;
                    finishShot();
                }
                break;

            case 7:
                if (phase == 5 && !game.board.resultStamp.active) {
                    phase = 0;
                    // Accuracy is ballsHit * 100 / shots in integer division, or 0 with no shots,
                    // so 7 of 10 gives 70. The best streak is maxStreak + 1, or 0 if nothing was
                    // pocketed.
                    game.overlay.initLevel(1, levelIndex, shots != 0 ? ballsHit * 100 / shots : 0, ballsHit == 0 ? 0 : maxStreak + 1, shotsLeft, score, "scr_game.tex");
                    done = true;
                }

                // A cleared level records progress, passes 0 instead of 1 as the overlay's first
                // argument, and saves settings.
                if (phase == 4 && !game.board.resultStamp.active) {
                    phase = 0;
                    LevelProgress.onBallPocketed(levelIndex);
                    game.overlay.initLevel(0, levelIndex, shots != 0 ? ballsHit * 100 / shots : 0, ballsHit == 0 ? 0 : maxStreak + 1, shotsLeft, score, "scr_game.tex");
                    SettingsWriter.saveSettings();
                    done = true;
                }
                break;
        }

        game.board.scoreBoard.coinValue = score + pendingScore;
    }

    /**
     * level is wrapped into 0..119. Example: level 75 gives row 2 and index 15, shown as 3 and 16.
     */
    public final void loadLevel(int level) {
        super.reset();
        game.board.shooter.reset();
        done = false;
        levelIndex = level % 120;
        LevelProgress.pocketedCount = levelIndex;
        rowCount = levelIndex / 30;
        indexInRow = levelIndex % 30;
        game.board.setBackground(rowCount);
        // Provisional value. It is replaced below from LevelCounts.shotCounts, with a floor of 1.
        shotsLeft = 3;
        hitsThisShot = 0;
        maxShots = 100;
        shotsAtStart = shotsLeft;
        phase = 0;
        restoring = false;
        super.clearWorld();

        int idx = levelIndex;
        if (idx < 0) idx = 0;
        int lvl = idx % 120;
        levelIndex = lvl;
        shotsLeft = LevelCounts.shotCounts[lvl];
        if (shotsLeft <= 0) shotsLeft = 1;

        game.board.shooter.setAngle(AngleUtil.toRadians(LevelCounts.angles[lvl]));
        // layout coordinates are scaled to world units
        float cueX = LevelCounts.origins[lvl].x * 0.027931819f;
        float cueY = LevelCounts.origins[lvl].y * 0.027931819f;
        game.physicsWorld.shot.reset();
        game.physicsWorld.shot.strike(cueX, cueY);
        game.physicsWorld.rack.reset();

        // Only the first ballCounts[lvl] rack balls are placed. Each takes its ball number from
        // its slot and starts asleep.
        for (int i = 0; i < LevelCounts.ballCounts[lvl]; i++) {
            float ballX = LevelCounts.ballSlots[lvl][i].x * 0.027931819f;
            float ballY = LevelCounts.ballSlots[lvl][i].y * 0.027931819f;
            game.physicsWorld.rack.balls[i].resetPosition(ballX, ballY);
            game.physicsWorld.rack.balls[i].ballNumber = LevelCounts.ballSlots[lvl][i].ballId;
            game.physicsWorld.rack.balls[i].body.setAwake(false);
        }

        game.physicsWorld.rack.ballCount = LevelCounts.ballCounts[lvl];
        game.physicsWorld.handler.indicator.setLastBall(lvl);
        game.physicsWorld.handler.reset();

        for (int gi = 0; gi < LevelCounts.guideCounts[lvl]; gi++) {
            float gX = LevelCounts.guideSlots[lvl][gi].x * 0.027931819f;
            float gY = LevelCounts.guideSlots[lvl][gi].y * 0.027931819f;
            game.physicsWorld.handler.spawnEntity(LevelCounts.guideSlots[lvl][gi].ballId, gX, gY, LevelCounts.guideSlots[lvl][gi].isSpecial);
        }

        game.board.shooter.reset();
        game.resetPhase();
        game.board.reset();
        game.board.scoreBoard.bonusValue = rowCount + 1;
        game.board.scoreBoard.levelValue = indexInRow + 1;
        game.board.scoreBoard.tenthsValue = shotsLeft;
        game.board.scoreBanner.start(rowCount + 1, indexInRow + 1);
        // Game phase 6 with local phase 3 makes update wait for the score banner before the first
        // shot.
        game.phase = 6;
        phase = 3;

        // Only the argument 0 enters the tutorial. Level 120 also wraps to index 0 but does not.
        if (level == 0) {
            game.tutorial.enter(2);
        }
    }

    @Override
    public final void onHit(PhysicsBall ball) {
        super.onHit(ball);
        // The base class scores the ball first; only numbered balls count toward this shot.
        if (ball.ballNumber != 0) {
            hitsThisShot++;
        }
    }

    @Override
    public final void restart() {
        this.loadLevel(this.levelIndex);
    }

    @Override
    public final void exit() {
        int lvl = this.levelIndex;
        this.game.owner.worldMap.startLevel(1, lvl);
        this.game.owner.setScene(this.game.owner.worldMap);
    }

    /**
     * The last level of a row, such as 59, returns to the world map and reports false. Any other
     * level loads the next one and reports true.
     */
    @Override
    public final boolean next() {
        boolean result = false;
        if (levelIndex % 30 == 29) {
            int lvl = this.levelIndex;
            this.game.owner.worldMap.startLevel(0, lvl);
            this.game.owner.setScene(this.game.owner.worldMap);
        } else {
            this.levelIndex++;
            this.loadLevel(this.levelIndex);
            result = true;
        }
        return result;
    }

    /**
     * Records shotsAtStart and snapshots the table, which the restore in update reapplies, then
     * spends one shot without going below 0.
     */
    @Override
    public final void onShotFinished() {
        super.onShotFinished();
        game.physicsWorld.handler.clearFlags();
        shotsAtStart = shotsLeft;

        // remember the table so the shot can be undone
        BallSnapshot snap = snapshot;
        GameScreen g = game;

        snap.cueBall.set(g.physicsWorld.getCuePosition());

        for (int i = 0; i < 15; i++) {
            snap.ballActive[i] = g.physicsWorld.rack.balls[i].body.isActive();
            snap.ballPositions[i].set(g.physicsWorld.rack.balls[i].body.getPosition());
        }

        // Slots at or beyond puckCount are marked inactive.
        for (int i = 0; i < 3; i++) {
            if (i < g.physicsWorld.handler.puckCount) {
                snap.guideActive[i] = g.physicsWorld.handler.pucks[i].body.isActive();
                snap.guidePositions[i].set(g.physicsWorld.handler.pucks[i].body.getPosition());
            } else {
                snap.guideActive[i] = false;
            }
        }

        shotsLeft--;
        hitsThisShot = 0;
        if (shotsLeft < 0) shotsLeft = 0;
    }
}
