/*
 * Shared scoring for the game modes. onHit credits each pocketed ball into pendingScore as it
 * falls, and scoreHits, run once a shot has settled, turns the turn's counts into streak, bonus
 * and combo state. Subclasses drive update, move pendingScore and bonus into score themselves, and
 * call resetCombo after a foul. reset zeroes every counter and clears the world through
 * clearWorld.
 */
package com.game.PoolMania.mode;

import com.game.PoolMania.physics.PhysicsBall;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.SoundEffects;

public abstract class GameMode {

    /**
     * Points by streak. The streak is clamped to 0..4 to pick an entry, and the first entry is
     * also added once for each ball already pocketed this turn.
     */
    private static int[] scoreTable = {100, 200, 300, 400, 500};

    final GameScreen game;

    int score;
    int pendingScore;
    int bonus;
    int streak;
    int maxStreak;
    int shots;
    int ballsHit;
    int comboCounter;

    private int pocketedThisTurn;
    private boolean missed;
    private boolean doubleBonus;
    private boolean fiveStreak;
    private boolean bonusPending;
    private boolean otherPocketed;
    private int mode;

    public GameMode(GameScreen game, int i) {
        this.game = game;
        this.mode = i;
    }

    public void reset() {
        clearWorld();
        this.game.board.setBackground(DigitDrawer.nextRandom(4));
        this.score = 0;
        this.pendingScore = 0;
        this.bonus = 0;
        this.streak = 0;
        // Starts below any real streak, because scoreHits records streak before raising it;
        // callers show maxStreak + 1.
        this.maxStreak = -1;
        this.pocketedThisTurn = 0;
        this.shots = 0;
        this.ballsHit = 0;
        this.doubleBonus = false;
        this.fiveStreak = false;
        this.bonusPending = false;
        this.otherPocketed = false;
        this.missed = false;
        this.comboCounter = 0;
    }

    public void update(float delta) {
        switch (game.phase) {
            case 2:
                // While game.phase is 2, velocity iterations go up to 3; clearWorld sets them back
                // to 2.
                game.physicsWorld.setVelocityIterations(3);
                break;
            default:
                break;
        }
    }

    /**
     * Called for each pocketed ball. Example: streak 2 with one ball already pocketed this turn
     * gives 300 + 1 * 100 = 400 points. Ball number 0 sets missed instead, which makes scoreHits
     * zero the streak.
     */
    public void onHit(PhysicsBall ball) {
        game.board.effectQueue.addRipple(ball, ball.pocketSlot);
        if (ball.ballNumber != 0) {
            int s = streak;
            int pocketIdx = pocketedThisTurn;
            if (s < 0) s = 0;
            int idx = s;
            if (idx >= 5) idx = 4;
            int base = scoreTable[idx];
            int points = base + pocketIdx * scoreTable[0];
            pocketedThisTurn++;
            pendingScore += points;
            // A ball other than the aim-assist target sets otherPocketed, which scoreHits turns
            // into a 200 bonus unless two or more balls fell.
            boolean isLastContact = game.physicsWorld.aimAssist.target == ball;
            if (!isLastContact) {
                otherPocketed = true;
            }
            game.board.effectQueue.addScorePopup(ball.pocketSlot, points, streak + 1);
        } else {
            game.board.effectQueue.addBurstAt(ball.pocketSlot, 1.0f);
            streak = 0;
            missed = true;
        }
    }

    public abstract void restart();

    public abstract void exit();

    public abstract boolean next();

    public void onShotFinished() {
        shots++;
    }

    final void clearWorld() {
        SoundEffects.reset();
        game.physicsWorld.setVelocityIterations(2);
        game.physicsWorld.world.clearForces();
        game.physicsWorld.rack.reset();
        game.physicsWorld.shot.reset();
    }

    public final void resetCombo() {
        missed = false;
        pocketedThisTurn = 0;
    }

    /**
     * Must run before resetCombo or any other reset of pocketedThisTurn, since it reads that count
     * and zeroes it at the end. Example: two balls, no miss, streak 4 beforehand: the streak
     * becomes 5 for +300, two balls add +400, and bonus is 700.
     */
    final void scoreHits() {
        doubleBonus = false;
        fiveStreak = false;
        bonusPending = otherPocketed;
        otherPocketed = false;
        bonus = 0;
        if (pocketedThisTurn == 0 || missed) {
            streak = 0;
        } else {
            if (maxStreak < streak) {
                maxStreak = streak;
            }
            streak++;
        }
        if (streak == 5) {
            fiveStreak = true;
            bonus += 300;
        }
        if (pocketedThisTurn > 0) {
            ballsHit++;
            // A random draw is compared with comboCounter, which grows by one on each scoring turn
            // and goes back to 0 when the alert is queued.
            if (DigitDrawer.nextRandom(10) < comboCounter) {
                SoundEffects.queueAlert();
                comboCounter = 0;
            }
            comboCounter++;
        }
        if (pocketedThisTurn > 1) {
            doubleBonus = true;
            bonus += 400;
        }
        if (doubleBonus) {
            bonusPending = false;
        }
        if (bonusPending) {
            bonus += 200;
        }
        if (bonus > 0) {
            SoundEffects.queueWarning();
        }
        pocketedThisTurn = 0;
    }
}
