/*
 * Manages four pools of six preallocated HUD effects: score popups, ripples, flashes and pocket
 * bursts. Each add method writes into slot (head + count) wrapped by 6 and then bumps count. Once
 * count would pass 6 it drops back by 6. Heads stay 0 in this class, so slots are reused in ring
 * order and the seventh effect overwrites slot 0.
 */
package com.game.PoolMania.hud;

public final class EffectQueue {
    private com.game.PoolMania.play.GameScreen game;

    /**
     * Each array holds six instances, built once in the constructor and reused instead of
     * allocated per effect.
     */
    ScorePopup[] scorePopups;
    Ripple[] ripples;
    FlashEffect[] flashes;
    FlashPopup[] bursts;

    /**
     * The slot arithmetic assumes head + count stays below 12, since only one subtraction of 6 is
     * applied.
     */
    int burstHead;
    int burstCount;

    int scorePopupCount;
    int scorePopupHead;

    int flashHead;
    int flashCount;

    int rippleHead;
    int rippleCount;

    EffectQueue(com.game.PoolMania.play.GameScreen game) {
        this.game = game;

        this.scorePopups = new ScorePopup[6];
        this.ripples = new Ripple[6];
        this.flashes = new FlashEffect[6];
        this.bursts = new FlashPopup[6];

        // Fills every slot up front, so the add methods can index without null checks.
        int i = 0;
        do {
            this.scorePopups[i] = new ScorePopup(this.game);
            this.ripples[i] = new Ripple(this.game);
            this.flashes[i] = new FlashEffect(this.game);
            this.bursts[i] = new FlashPopup(this.game);
            i++;
        } while (i < 6);

        this.scorePopupHead = 0;
        this.scorePopupCount = 0;
        this.rippleHead = 0;
        this.rippleCount = 0;
        this.flashHead = 0;
        this.flashCount = 0;
        this.burstHead = 0;
        this.burstCount = 0;
    }

    /**
     * Shows a burst for the pocket after TableBody.toPocketIndex converts the given index.
     */
    public final void addBurst(int pocketIndex) {
        int idx;
        int i = this.burstHead + this.burstCount;
        if (i >= 6) {
            idx = i - 6;
        } else {
            idx = i;
        }
        int convertedPocket = com.game.PoolMania.physics.TableBody.toPocketIndex(pocketIndex);
        this.bursts[idx].show(convertedPocket);
        this.burstCount++;

        // Starting from 0, the counts 0 to 5 use slots 0 to 5. At count 6 the slot is (6 − 6) = 0
        // and the count becomes 7 − 6 = 1, so the next burst goes to slot 1.
        if (this.burstCount > 6) {
            this.burstCount -= 6;
        }
    }

    /**
     * Same slot rule as addBurst, passing a delay through to showAt.
     */
    public final void addBurstAt(int pocketIndex, float delay) {
        int idx;
        int i = this.burstHead + this.burstCount;
        if (i >= 6) {
            idx = i - 6;
        } else {
            idx = i;
        }
        int convertedPocket = com.game.PoolMania.physics.TableBody.toPocketIndex(pocketIndex);
        this.bursts[idx].showAt(convertedPocket, delay);
        this.burstCount++;

        if (this.burstCount > 6) {
            this.burstCount -= 6;
        }
    }

    /**
     * Triggers a flash with the given kind and variant in the next slot of the ring.
     */
    public final void addFlash(int kind, int variant) {
        int idx;
        int i = this.flashHead + this.flashCount;
        if (i >= 6) {
            idx = i - 6;
        } else {
            idx = i;
        }
        this.flashes[idx].trigger(kind, variant);
        this.flashCount++;

        if (this.flashCount > 6) {
            this.flashCount -= 6;
        }
    }

    /**
     * The slot is picked first but used only when points is positive.
     */
    public final void addScorePopup(int pocketIndex, int points, int comboLevel) {
        int idx = this.scorePopupHead + this.scorePopupCount;
        if (idx >= 6) {
            idx -= 6;
        }
        // Zero or negative points add no popup and leave scorePopupCount unchanged.
        if (points > 0) {
            int convertedPocket = com.game.PoolMania.physics.TableBody.toPocketIndex(pocketIndex);
            this.scorePopups[idx].show(convertedPocket, points, comboLevel);
            this.scorePopupCount++;

            if (this.scorePopupCount > 6) {
                this.scorePopupCount -= 6;
            }
        }
    }

    /**
     * Fills the ripple's fields directly instead of calling a method on it. It converts the pocket
     * centre to screen space and uses the ball number as its frame.
     */
    public final void addRipple(com.game.PoolMania.physics.PhysicsBall ball, int pocketIndex) {
        int idx;
        int i = this.rippleHead + this.rippleCount;
        if (i >= 6) {
            idx = i - 6;
        } else {
            idx = i;
        }
        Ripple r = this.ripples[idx];
        r.alive = true;

        // Unlike the other add methods, this passes pocketIndex to TableBody unconverted.
        com.dalretec.gbd.math.Vector2 pocketPos = com.game.PoolMania.physics.TableBody.getPocketCenter(pocketIndex);
        com.dalretec.gbd.math.Vector2 worldPos = r.game.board.toWorld(pocketPos.x, pocketPos.y);
        r.x = worldPos.x;
        r.y = worldPos.y;

        r.frame = ball.ballNumber;
        r.scale = 1.0f;
        this.rippleCount++;

        if (this.rippleCount > 6) {
            this.rippleCount -= 6;
        }
    }
}
