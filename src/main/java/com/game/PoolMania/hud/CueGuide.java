/*
 * Computes the aiming guide for the cue ball and draws the two rotate buttons. updateGuide is run
 * by reset() and setAngle(). It places a guide point just behind the cue ball, then casts along
 * aimAngle with AimRaycaster. It fills pathX/pathY with evenly spaced dash points from the board's
 * cue position to the hit point. When the cast hits a ball, it also fills ghostPathX/ghostPathY
 * along the raycaster's hitAngle, starting at the contact point and covering a length of power.
 */
package com.game.PoolMania.hud;

public final class CueGuide {
    final com.game.PoolMania.play.GameScreen game;

    /* Guide point behind the cue ball, opposite the aim direction. */
    float guideX = 0.0f;
    float guideY = 0.0f;
    /* Angle of the touch around the cue ball, in radians. */
    double touchAngle = 0.0;
    /* Point where the aim line hits, as found by the raycaster. */
    float cueX = 0.0f;
    float cueY = 0.0f;
    /* End point of the deflection line drawn from the contact point. */
    float targetX = 0.0f;
    float targetY = 0.0f;

    /**
     * Holds at most 30 aim-line dash points; only the first segmentCount entries are current.
     */
    float[] pathX = new float[30];
    float[] pathY = new float[30];
    /**
     * Holds at most 10 deflection dash points; only the first targetSegments entries belong to the
     * latest hit.
     */
    float[] ghostPathX = new float[10];
    float[] ghostPathY = new float[10];
    int segmentCount;
    /**
     * A miss leaves this at its old value, so it only describes the current aim while hasAim is
     * true.
     */
    int targetSegments;
    int dashStep;

    /**
     * Aim direction in radians, read by updateGuide to build both the guide point and the raycast.
     */
    float aimAngle;
    float touchX;
    float touchY;
    final com.game.PoolMania.physics.AimRaycaster aimHelper;

    /**
     * True only when the last raycast's hitType passed PhysicsBall.isBallNumber.
     */
    boolean hasAim;

    float spare;

    private float ghostX;
    private float ghostY;
    /**
     * Length of the deflection line in physics units, before toWorld converts it.
     */
    private float power;
    private float targetAngle;

    com.game.PoolMania.play.Marker[] rotateButtons = new com.game.PoolMania.play.Marker[2];

    /**
     * reset() runs before power and aimAngle are assigned, so the guide built here uses the
     * default power of 0.0 and an angle of 0.
     */
    CueGuide(com.game.PoolMania.play.GameScreen game) {
        this.game = game;
        this.aimHelper = new com.game.PoolMania.physics.AimRaycaster(game);

        int i = 0;
        do {
            this.rotateButtons[i] = new com.game.PoolMania.play.Marker();
            i += 1;
        } while (i < 2);

        reset();
        this.power = 2.0f;
        this.aimAngle = 0.0f;
    }

    public final void reset() {
        this.dashStep = 0;
        this.touchX = -1.0f;
        this.touchY = -1.0f;

        // touchAngle mirrors aimAngle as a double. updateGuide reads aimAngle, not touchAngle.
        this.touchAngle = this.aimAngle;
        this.guideX = 0.0f;
        this.guideY = 0.0f;

        /* Ball sprite setup */
        this.rotateButtons[0].reset();
        this.rotateButtons[0].setFrames(13, 15, 13, 0);
        this.rotateButtons[0].setBounds(245, 400, 140, 160, 69, 42);
        this.rotateButtons[0].tint = 3;
        this.rotateButtons[0].hitFlag = 0;
        this.rotateButtons[1].reset();
        this.rotateButtons[1].setFrames(12, 14, 12, 0);
        this.rotateButtons[1].setBounds(399, 400, 140, 160, 89, 42);
        this.rotateButtons[1].tint = 3;
        this.rotateButtons[1].hitFlag = 0;

        /* Recompute the guide lines. */
        updateGuide();
    }

    /**
     * Stores the angle in both fields and rebuilds every guide point at once.
     */
    public final void setAngle(float angle) {
        this.aimAngle = angle;
        this.touchAngle = angle;
        updateGuide();
    }

    final void updateGuide() {
        int pocketMode;
        int modeCheck;

        com.dalretec.gbd.math.Vector2 hudCenter = this.game.physicsWorld.getCuePosition();
        // Adding π puts the point 0.30725 physics units behind the cue ball, opposite the aim.
        float px = (float)(Math.cos(this.aimAngle + Math.PI) * 0.3072499930858612 + hudCenter.x);
        float py = (float)(Math.sin(this.aimAngle + Math.PI) * 0.3072499930858612 + hudCenter.y);
        com.dalretec.gbd.math.Vector2 guidePoint = this.game.board.toWorld(px, py);
        this.guideX = guidePoint.x;
        this.guideY = guidePoint.y;

        // Fills hitX/hitY, hitType, contactX/contactY and hitAngle, which the rest of this method
        // reads.
        this.aimHelper.aim(this.aimAngle);

        com.dalretec.gbd.math.Vector2 cuePoint = this.game.board.toWorld(this.aimHelper.hitX, this.aimHelper.hitY);
        this.cueX = cuePoint.x;
        this.cueY = cuePoint.y;

        com.dalretec.gbd.math.Vector2 cueApproach = this.game.board.getCuePosition();
        float baseX = cueApproach.x;
        float baseY = cueApproach.y;
        float diffX = this.cueX - baseX;
        float diffY = this.cueY - baseY;
        cueApproach.set(diffX, diffY);
        float approachDist = cueApproach.len();

        // One dash per 24 px of screen distance from the cue to the hit point.
        pocketMode = (int)(approachDist / 24.0f);

        float baseModulo;
        int dashCount = pocketMode;
        // A distance of 100 px gives 4 dashes spaced 24 apart. A distance of 1000 px would give
        // 41, so it is capped at 30 dashes spaced 1000 / 30 ≈ 33.3 px apart.
        if (dashCount > 30) {
            baseModulo = approachDist / 30.0f;
            pocketMode = 30;
        } else {
            pocketMode = dashCount;
            baseModulo = 24.0f;
        }

        float dashAngle = this.aimAngle;
        float sinA = (float)Math.sin((double)dashAngle);
        float cosA = (float)Math.cos((double)dashAngle);
        float distPerStep = baseModulo;

        // Dash dp sits (dp + 1) spacings from the base point; only the x step is scaled by
        // screenScale.
        for (int dp = 0; dp < pocketMode; dp++) {
            this.pathX[dp] = baseX + distPerStep * cosA * this.game.board.screenScale;
            this.pathY[dp] = baseY + distPerStep * sinA;
            distPerStep += baseModulo;
        }

        this.segmentCount = pocketMode;

        int ballNum = this.aimHelper.hitType;
        boolean isBall = com.game.PoolMania.physics.PhysicsBall.isBallNumber(ballNum);
        // On a miss the ghost path and target fields keep their previous values.
        if (!isBall) {
            this.hasAim = false;
            return;
        }

        com.dalretec.gbd.math.Vector2 ghostPoint = this.game.board.toWorld(this.aimHelper.contactX, this.aimHelper.contactY);
        this.ghostX = ghostPoint.x;
        this.ghostY = ghostPoint.y;
        this.hasAim = true;

        this.targetAngle = this.aimHelper.hitAngle;
        float rawPower = this.power;
        double cosTA = Math.cos((double)this.targetAngle);
        double sinTA = Math.sin((double)this.targetAngle);

        // The target is computed in physics units, power along hitAngle from the contact point,
        // and converted to screen space next.
        float targetDistX = (float)(rawPower * cosTA + this.aimHelper.contactX);
        float targetDistY = (float)((double)rawPower * sinTA + this.aimHelper.contactY);
        com.dalretec.gbd.math.Vector2 targetPoint = this.game.board.toWorld(targetDistX, targetDistY);
        this.targetX = targetPoint.x;
        this.targetY = targetPoint.y;

        targetPoint.set(this.targetX - this.ghostX, this.targetY - this.ghostY);
        float ghostDist = targetPoint.len();

        // Same 24 px spacing rule with a cap of 10. A 60 px deflection line gives 2 dashes, at 24
        // and 48 px.
        modeCheck = (int)(ghostDist / 24.0f);
        float dashIncrement;
        int targetCount;
        if (modeCheck > 10) {
            float divGhost = ghostDist / 10.0f;
            dashIncrement = divGhost;
            targetCount = 10;
        } else {
            dashIncrement = 24.0f;
            targetCount = modeCheck;
        }

        float targetDirY = this.targetAngle;
        float tSinA = (float)Math.sin((double)targetDirY);
        float tCosA = (float)Math.cos((double)targetDirY);
        distPerStep = dashIncrement;

        for (int tp = 0; tp < targetCount; tp++) {
            this.ghostPathX[tp] = this.ghostX + (distPerStep * tCosA * this.game.board.screenScale);
            this.ghostPathY[tp] = this.ghostY + (distPerStep * tSinA);
            distPerStep += dashIncrement;
        }

        this.targetSegments = targetCount;
    }

    /**
     * Draws each rotate button's current frame, then a fixed sprite at (399, 441).
     */
    public final void draw() {
        int i = 0;
        do {
            this.rotateButtons[i].drawFrame();
            // hitFlag 1 adds the button's second frame on top at the same spot.
            if (this.rotateButtons[i].hitFlag == 1) {
                int frameNum = this.rotateButtons[i].frames[1];
                float px = this.rotateButtons[i].posX + this.rotateButtons[i].offsetX;
                float py = this.rotateButtons[i].posY + this.rotateButtons[i].offsetY;
                com.game.PoolMania.play.DigitDrawer.drawSpriteY(frameNum, px, py, this.rotateButtons[i].tint);
            }
            i++;
        } while (i < 2);

        com.game.PoolMania.play.DigitDrawer.drawSpriteY(16, 399.0f, 441.0f, 3);
    }

    /**
     * Sets power back to 2.0, the default deflection length, and bounds it to the range 0 to 4.
     */
    public final void clampPower() {
        this.power = 2.0f;
        if (this.power < 0.0f) {
            this.power = 0.0f;
        }

        float maxPower = 4.0f;
        if (this.power > maxPower) {
            this.power = maxPower;
        }
    }
}
