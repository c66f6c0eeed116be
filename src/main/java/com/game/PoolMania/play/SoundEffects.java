package com.game.PoolMania.play;

import com.badlogic.gdx.physics.box2d.Contact;
import com.game.PoolMania.entity.Puck;
import com.game.PoolMania.physics.BallInfo;
import com.game.PoolMania.physics.PhysicsBall;
import com.game.PoolMania.physics.TableBody;
import com.game.PoolMania.physics.TableRails;
import com.dalretec.gbd.Engine;

/**
 * Contacts during a step only queue a bucket and keep its strongest intensity. flush() then plays
 * at most one sound per bucket.
 */
public final class SoundEffects {
    // Per-bucket trigger flags
    private static boolean[] triggered = new boolean[9];
    /**
     * -1 means no bucket 6 sound id is pending.
     */
    private static int comboCount;

    // Per-bucket intensity values
    private static float[] intensity = new float[9];

    // Resets all buckets and clears pending flags
    public static final void reset() {
        // Channels 0 to 8 match the nine buckets.
        for (int ch = 0; ch <= 8; ++ch) {
            Engine.audio.stopChannel(ch);
        }
        for (int i = 0; i < 9; ++i) {
            triggered[i] = false;
            intensity[i] = 0.0f;
        }
        comboCount = -1;
    }

    // Classifies a physics contact and queues the matching sound bucket
    public static void onContact(Contact contact) {
        // Both fixtures must carry BallInfo user data, or the cast throws.
        BallInfo infoA = (BallInfo) contact.getFixtureA().getUserData();
        BallInfo infoB = (BallInfo) contact.getFixtureB().getUserData();

        // Ensure ball is in one slot, other object in the other
        BallInfo ballInfo;
        BallInfo otherInfo;
        // Contacts without a ball or cue are ignored. When both qualify, fixture A is treated as
        // the ball.
        if (PhysicsBall.isBallOrCue(infoA.ballNumber)) {
            ballInfo = infoA;
            otherInfo = infoB;
        } else if (PhysicsBall.isBallOrCue(infoB.ballNumber)) {
            ballInfo = infoB;
            otherInfo = infoA;
        } else {
            return;
        }

        // Cache this ball's speed for all branches
        float ballSpeed = ((PhysicsBall) ballInfo).body.getLinearVelocity().len2();

        if (TableRails.isRailId(otherInfo.ballNumber)) {
            // Ball hit a rail, bucket 3
            float pan = ballSpeed * 0.02f;
            if (pan < 0.05f) return;
            if (pan > 1.8f) pan = 1.8f;
            triggered[3] = true;
            if (pan > intensity[3]) {
                intensity[3] = pan;
            }
        } else if (TableBody.isPocketId(otherInfo.ballNumber)) {
            // Ball fell into pocket, bucket 4
            triggered[4] = true;
            float chime = 0.5f;
            if (chime > intensity[4]) {
                intensity[4] = chime;
            }
        } else if (Puck.isPuck(ballInfo.ballNumber) || Puck.isPuck(otherInfo.ballNumber)) {
            // Ball hit a puck, bucket 8
            float bounce = ballSpeed;
            if (Puck.isPuck(otherInfo.ballNumber)) {
                bounce += ((PhysicsBall) otherInfo).body.getLinearVelocity().len2();
            }
            // Ball plus puck speed is scaled by 0.008. For example, 50 gives 0.4. Sums below 12.5
            // are silent, and the cap is 0.5.
            float strength = bounce * 0.008f;
            if (strength < 0.1f) return;
            if (strength > 0.5f) strength = 0.5f;
            triggered[8] = true;
            if (strength > intensity[8]) {
                intensity[8] = strength;
            }
        } else {
            // Ball hit ball, bucket 1
            float bounce = ballSpeed;
            // The other body's speed is added only when it is a numbered ball. A sum of 200 gives
            // 0.4, sums below 25 are silent, and 500 or more hits the 1.0 cap.
            if (PhysicsBall.isBallNumber(otherInfo.ballNumber)) {
                bounce += ((PhysicsBall) otherInfo).body.getLinearVelocity().len2();
            }
            float clack = bounce * 0.002f;
            if (clack < 0.05f) return;
            if (clack > 1.0f) clack = 1.0f;
            triggered[1] = true;
            if (clack > intensity[1]) {
                intensity[1] = clack;
            }
        }
    }

    // Plays all queued sounds and clears the queue
    public static final void flush() {
        for (int bucket = 0; bucket < 9; ++bucket) {
            if (!triggered[bucket]) continue;

            // Bucket 6 plays comboCount as its sound id. Clacks gain +0.1, so the quietest is
            // 0.15. Rail hits are halved, so the most is 0.9.
            switch (bucket + 0) {
                case 1:
                    Engine.audio.playSound(1, 2, intensity[bucket] + 0.1f);
                    break;
                case 3:
                    Engine.audio.playSound(3, 1, intensity[bucket] * 0.5f);
                    break;
                case 4:
                    Engine.audio.playSound(4, 3, 1.0f);
                    break;
                case 6:
                    if (comboCount >= 0) {
                        Engine.audio.playSound(6, comboCount);
                    }
                    comboCount = -1;
                    break;
                case 8:
                    Engine.audio.playSoundIfIdle(8, 15, intensity[bucket]);
                    break;
            }

            // Clearing here leaves each played bucket empty for the next step.
            triggered[bucket] = false;
            intensity[bucket] = 0.0f;
        }
    }

    // Plays sound 0 right away
    public static final void playCue() {
        Engine.audio.playSound(0, 0);
    }

    // Queues sound 5 on bucket 6
    public static final void queueBonus() {
        // Bonus and miss/end overwrite a pending bucket 6 id. Warning and alert only fill an empty
        // bucket.
        triggered[6] = true;
        comboCount = 5;
    }

    // Queues sound 9 on bucket 6 unless bucket 6 is already queued
    public static final void queueWarning() {
        if (!triggered[6]) {
            triggered[6] = true;
            comboCount = 9;
        }
    }

    // Queues sound 9 on bucket 6 unless bucket 6 is already queued
    public static final void queueAlert() {
        if (!triggered[6]) {
            triggered[6] = true;
            comboCount = 9;
        }
    }

    // Queues sound 8 on bucket 6 unconditionally
    public static final void queueMiss() {
        triggered[6] = true;
        comboCount = 8;
    }

    // Queues sound 10 on bucket 6 unconditionally
    public static final void queueEnd() {
        triggered[6] = true;
        comboCount = 10;
    }

    // Plays sound 7 right away
    public static final void playFinish() {
        Engine.audio.playSound(7, 11);
    }
}
