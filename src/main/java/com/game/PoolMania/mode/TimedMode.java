/*
 * Timed mode over ten repeating layouts from BallLayoutTable. A clock starting at one minute
 * counts down each frame; each numbered ball pocketed adds seconds, and ball number 0 takes ten
 * off. Clearing the rack loads the next layout without touching the clock. When time runs out with
 * no notice pending, the time-up banner runs, then the elapsed time and score update the static
 * bests and go to the overlay.
 */
package com.game.PoolMania.mode;

import com.game.PoolMania.layout.BallLayoutTable;
import com.game.PoolMania.physics.PhysicsBall;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.SettingsWriter;
import com.game.PoolMania.play.SoundEffects;

public final class TimedMode extends GameMode {

    /**
     * Seconds added per numbered ball, indexed by level clamped to 0..9: 20 on the first layout,
     * falling to 5 from the eighth on.
     */
    private static int[] timeBonuses = {20, 15, 10, 9, 8, 7, 6, 5, 5, 5};

    /**
     * bestScore, bestMinutes and bestSeconds are best results across runs, raised when a run ends.
     * A longer elapsed time counts as better.
     */
    public static int bestScore = 0;
    public static int bestMinutes = 1;
    public static int bestSeconds = 0;

    private int level;
    /**
     * 0 idle, 1 foul notice, 2 bonus notice, 3 time-up banner.
     */
    private int state;
    private float secondsLeft;
    private int minutesLeft;
    /**
     * Total frame time since reset. The result reports this rather than the remaining clock.
     */
    private float elapsed;
    private boolean finished;

    public TimedMode(GameScreen game) {
        super(game, 1);
    }

    /**
     * Counts the clock down by delta, borrowing one minute when seconds go negative, and stops at
     * 0:00. Example: 1:00.5 minus 2 gives 0:58.5, and 0:05 minus 10 gives 0:00.
     */
    private void tick(float delta) {
        secondsLeft -= delta;
        if (secondsLeft < 0.0f) {
            if (minutesLeft > 0) {
                secondsLeft += 60.0f;
                minutesLeft--;
                if (minutesLeft < 0) minutesLeft = 0;
            } else {
                minutesLeft = 0;
                secondsLeft = 0.0f;
            }
        }
        game.board.scoreBoard.minutesValue = minutesLeft;
        // Shown seconds are truncated, so 58.5 shows 58.
        game.board.scoreBoard.secondsValue = (int)secondsLeft;
    }

    private void setupLevel() {
        super.clearWorld();
        int idx = level;
        if (idx < 0) idx = 0;
        // Wraps modulo 10, so after the tenth layout the first returns while the time bonus stays
        // at index 9.
        int lvl = idx % 10;

        game.board.shooter.setAngle(0.0f);
        // layout coordinates are scaled to world units
        float cueX = BallLayoutTable.LAYOUT_ORIGINS[lvl].x * 0.027931819f;
        float cueY = BallLayoutTable.LAYOUT_ORIGINS[lvl].y * 0.027931819f;
        game.physicsWorld.shot.strike(cueX, cueY);
        game.physicsWorld.rack.reset();

        for (int i = 0; i < BallLayoutTable.LAYOUT_BALL_COUNTS[lvl]; i++) {
            float ballX = BallLayoutTable.LAYOUT_BALL_SLOTS[lvl][i].x * 0.027931819f;
            float ballY = BallLayoutTable.LAYOUT_BALL_SLOTS[lvl][i].y * 0.027931819f;
            game.physicsWorld.rack.balls[i].resetPosition(ballX, ballY);
            game.physicsWorld.rack.balls[i].ballNumber = BallLayoutTable.LAYOUT_BALL_SLOTS[lvl][i].ballId;
            game.physicsWorld.rack.balls[i].body.setAwake(false);
        }

        game.physicsWorld.rack.ballCount = BallLayoutTable.LAYOUT_BALL_COUNTS[lvl];
        game.board.shooter.reset();
        game.resetPhase();
        game.board.reset();
        game.board.levelBanner.start(level + 1);
        // Game phase 6 makes update wait for the level banner.
        game.phase = 6;
    }

    @Override
    public final void reset() {
        super.reset();
        game.board.shooter.reset();
        finished = false;
        level = 0;
        state = 0;
        setupLevel();
        minutesLeft = 1;
        secondsLeft = 0.0f;
        elapsed = 0.0f;
        game.board.scoreBoard.levelValue = level + 1;
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        int phase = game.phase;

        switch (phase) {
            case -1:
                // After the foul notice, resetCombo drops the turn's counts before cue ball
                // placement begins.
                if (state == 1 && !game.board.foulNotice.active) {
                    state = 0;
                    resetCombo();
                    game.beginCueBallPlacement();
                }

                if (state == 2 && !game.board.bonusNotice.active) {
                    state = 0;
                    game.resetPhase();
                    score += bonus;
                    bonus = 0;
                }
                break;

            case 2:
                scoreHits();
                // Clearing the rack takes priority over the foul and bonus checks for this shot.
                if (game.physicsWorld.rack.allPocketed()) {
                    level++;
                    setupLevel();
                    game.board.scoreBoard.levelValue = level + 1;
                } else if (game.physicsWorld.shot.isPocketed()) {
                    game.board.foulNotice.reset();
                    game.phase = -1;
                    state = 1;
                    SoundEffects.queueBonus();
                } else if (bonus > 0) {
                    game.board.bonusNotice.reset();
                    game.phase = -1;
                    state = 2;
                } else {
                    game.resetPhase();
                }
                score += pendingScore;
                pendingScore = 0;
                break;

            case 6:
                if (!game.board.levelBanner.active) {
                    state = 0;
                    game.resetPhase();
                }
                break;

            case 7:
                if (state == 3 && !game.board.timeUpBanner.active) {
                    state = 0;
                    // Example: 135.7 s elapsed gives 2 minutes and 15 seconds.
                    int elapsedMinutes = (int)(elapsed / 60.0f);
                    int elapsedSeconds = (int)elapsed % 60;
                    elapsed = 0.0f;

                    // Minutes compare first, then seconds.
                    if (elapsedMinutes > bestMinutes) {
                        bestMinutes = elapsedMinutes;
                        bestSeconds = elapsedSeconds;
                    } else if (elapsedMinutes == bestMinutes && elapsedSeconds > bestSeconds) {
                        bestMinutes = elapsedMinutes;
                        bestSeconds = elapsedSeconds;
                    }

                    if (score > bestScore) {
                        bestScore = score;
                    }

                    game.overlay.initBonus(shots != 0 ? ballsHit * 100 / shots : 0, maxStreak + 1, elapsedMinutes, elapsedSeconds, score, "scr_game.tex");
                    SettingsWriter.saveSettings();
                }
                break;
        }

        game.board.scoreBoard.coinValue = score + pendingScore;
        // The clock runs on owner.frameTime, not the delta argument. It keeps running during
        // effects.
        elapsed += game.owner.frameTime;
        tick(game.owner.frameTime);

        // Time-up waits for state 0, so a running notice finishes first; finished stops it from
        // starting twice.
        if (minutesLeft <= 0 && secondsLeft <= 0.0f && state == 0 && !finished) {
            finished = true;
            game.board.timeUpBanner.start();
            game.phase = 7;
            state = 3;
        }
    }

    @Override
    public final void onHit(PhysicsBall ball) {
        super.onHit(ball);
        // Numbered ball: adds the level's bonus and carries whole minutes. Example: 0:50 on the
        // first layout plus 20 gives 1:10.
        if (ball.ballNumber != 0) {
            int idx = level;
            if (idx < 0) idx = 0;
            if (idx >= 10) idx = 9;
            secondsLeft += timeBonuses[idx];

            while (secondsLeft >= 60.0f) {
                secondsLeft -= 60.0f;
                minutesLeft++;
                if (secondsLeft < 0.0f) secondsLeft = 0.0f;
            }
            game.board.effectQueue.addFlash(0, 0);
        } else {
            // Ball number 0 runs the clock down ten seconds at once.
            tick(10.0f);
            game.board.effectQueue.addFlash(3, 0);
        }
    }

    @Override
    public final void restart() {
        this.reset();
    }

    @Override
    public final void exit() {
        this.game.owner.setScene(this.game.owner.mainMenu);
    }

    /**
     * Starts a fresh run and reports true.
     */
    @Override
    public final boolean next() {
        this.reset();
        return true;
    }
}
