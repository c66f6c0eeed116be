/*
 * Runs the in-game HUD around the pool table. init builds the cue guide, power bar, cue-ball drag,
 * shot path, renderers, notices and banners, and reset returns them all to idle. Each frame,
 * updateInput shares touches between dragging the cue ball, aiming by drag and two rotate buttons.
 * It uses the TouchTracker payload as an ownership claim. update handles the pause button,
 * advances four six-slot ring buffers in EffectQueue and the notice and banner timers, then ticks
 * the physics handler. render draws according to game phase, then overlays. The constructor
 * derives a horizontal squeeze from the display size against 480x800, and toWorld uses it to map
 * board coordinates to screen.
 */
package com.game.PoolMania.hud;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.game.PoolMania.physics.AimRaycaster;
import com.game.PoolMania.physics.AngleUtil;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.EffectPool;
import com.game.PoolMania.play.FrameTables;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.ShotPath;
import com.game.PoolMania.play.TouchTracker;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.math.Vector2;

public final class GameScene
{
    final GameScreen game;
    /**
     * Null until init, as are the other parts init creates; clear, reset, update and render all
     * dereference them.
     */
    public CueGuide shooter;
    public PowerBar powerBar;
    public CueBallDrag aimController;
    private BodyRenderer bodyRenderer;
    public ShotPath shotPath;
    private PauseButton pauseButton;
    public DragController dragController;
    public ScoreBoard scoreBoard;
    public EffectQueue effectQueue;
    /**
     * Built in the constructor with 5, so unlike the other parts it exists before init.
     */
    public final EffectPool effectPool;
    public FoulNotice foulNotice;
    public BonusNotice bonusNotice;
    public ExtraShotNotice extraShotNotice;
    public ScoreBanner scoreBanner;
    public ResultStamp resultStamp;
    public Banner banner;
    public LevelBanner levelBanner;
    public TimeUpBanner timeUpBanner;
    /**
     * Shared result of toWorld; each call overwrites it, so a caller must read or copy it before
     * calling toWorld again.
     */
    private final Vector2 worldPoint;
    /**
     * 1 when the display is at least as wide, relative to its height, as 480 by 800; otherwise the
     * ratio below, which is less than 1.
     */
    public final float screenScale;
    public final float offsetX;
    public final float offsetY;
    
    private float inverseScale;
    
    public GameScene(final GameScreen game) {
        this.shooter = null;
        this.powerBar = null;
        this.aimController = null;
        this.shotPath = null;
        this.bodyRenderer = null;
        this.dragController = null;
        this.scoreBoard = null;
        this.worldPoint = new Vector2();
        this.game = game;
        this.effectPool = new EffectPool(5);
        // Assumes the engine context is an Activity; the cast fails otherwise.
        final Activity activity = (Activity)Engine.context;
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080x2400 display gives tall 3.0 and wide 2.25, so screenScale is 0.75 and
        // inverseScale about 1.333. A 480x800 display gives 1 for both.
        final float tall = metrics.heightPixels / 800.0f;
        final float wide = metrics.widthPixels / 480.0f;
        if (tall > wide) {
            this.screenScale = wide / tall;
            this.inverseScale = 1.0f / this.screenScale;
        }
        else {
            this.inverseScale = (this.screenScale = 1.0f);
        }
        // Keeps a span 569 units wide, scaled by screenScale, centred on x=401. With scale 1
        // offsetX is 116.5; with scale 0.75 it is 187.625.
        this.offsetX = 401.0f - 569.0f * this.screenScale / 2.0f;
        this.offsetY = 43.0f;
    }
    
    /**
     * Board units become 35.801464 screen units. Only x is squeezed by screenScale, and y is not.
     * With scale 1, board point (1, 1) maps to about (152.30, 78.80). Returns the shared
     * worldPoint.
     */
    public final Vector2 toWorld(final float sx, final float sy) {
        this.worldPoint.x = sx * 35.801464f * this.screenScale + this.offsetX;
        this.worldPoint.y = sy * 35.801464f + this.offsetY;
        return this.worldPoint;
    }
    
    /**
     * Clears only aim and drag touch state, then recomputes the guide from it. Effects, notices
     * and banners are left running, unlike in reset.
     */
    public final void clear() {
        this.shooter.dashStep = 0;
        this.shooter.touchX = -1.0f;
        this.shooter.touchY = -1.0f;
        this.shooter.touchAngle = 0.0;
        this.shooter.updateGuide();
        this.powerBar.reset();
        this.aimController.dragging = false;
        this.aimController.offsetX = 0.0f;
        this.aimController.offsetY = 0.0f;
        this.aimController.launchX = 0.0f;
        this.aimController.launchY = 0.0f;
        this.shotPath.reset();
    }
    
    /**
     * Requires init to have built every part. The loop clears six slots per buffer, so each array
     * needs at least six entries. Zeroing head and count empties the ring buffers, and clearing
     * the flags makes reused slots start hidden.
     */
    public final void reset() {
        this.shooter.reset();
        this.powerBar.reset();
        this.aimController.reset();
        this.shotPath.reset();
        final EffectQueue queue = this.effectQueue;
        for (int i = 0; i < 6; ++i) {
            queue.scorePopups[i].visible = false;
            queue.ripples[i].alive = false;
            queue.flashes[i].active = false;
            queue.bursts[i].visible = false;
        }
        queue.scorePopupHead = 0;
        queue.scorePopupCount = 0;
        queue.rippleHead = 0;
        queue.rippleCount = 0;
        queue.flashHead = 0;
        queue.flashCount = 0;
        queue.burstHead = 0;
        queue.burstCount = 0;
        this.pauseButton.reset();
        this.foulNotice.active = false;
        this.bonusNotice.active = false;
        this.extraShotNotice.active = false;
        this.scoreBanner.stop();
        this.resultStamp.reset();
        this.banner.stop();
        this.levelBanner.stop();
        this.timeUpBanner.reset();
        this.effectPool.reset();
    }
    
    /**
     * reset runs last because it calls into every part built here.
     */
    public final void init() {
        this.shooter = new CueGuide(this.game);
        this.powerBar = new PowerBar(this.game);
        this.aimController = new CueBallDrag(this.game);
        this.shotPath = new ShotPath();
        this.bodyRenderer = new BodyRenderer(this.game);
        this.dragController = new DragController(this.game);
        this.scoreBoard = new ScoreBoard(this.game);
        this.effectQueue = new EffectQueue(this.game);
        this.pauseButton = new PauseButton(this.game);
        this.foulNotice = new FoulNotice();
        this.bonusNotice = new BonusNotice();
        this.extraShotNotice = new ExtraShotNotice();
        this.scoreBanner = new ScoreBanner();
        this.resultStamp = new ResultStamp();
        this.banner = new Banner();
        this.levelBanner = new LevelBanner();
        this.timeUpBanner = new TimeUpBanner();
        this.reset();
        // Pocket lids and markers take their screen places from this board's scale and offset.
        this.game.physicsWorld.handler.refreshLayout();
    }
    
    /**
     * Ownership goes through input's payload. The object that set it receives the following move
     * and up events, and other handlers skip the gesture while it is held. dt scales only the
     * rotate-button turn.
     */
    public final void updateInput(final float dt) {
        boolean hadInput = false;
        final CueBallDrag cueDrag = this.aimController;
        final TouchTracker input = com.game.PoolMania.scene.GameScreen.gestures;
        // A press that lands on the cue ball claims the gesture. A move then switches on
        // dragging. While dragging is on, the aim guide and the rotate buttons below are skipped
        // entirely.
        if (input.hasDown()) {
            final int tx = input.downX;
            final int ty = input.downY;
            if (cueDrag.cueSprite.contains(tx, ty)) {
                input.setPayload(cueDrag.cueSprite);
            }
        }
        boolean grabbed = false;
        if (input.getPayload() == cueDrag.cueSprite) {
            if (input.hasMove()) {
                grabbed = true;
                // The claim is dropped on the first move, but dragging stays true and keeps
                // routing the whole tracker to handleTouch on later frames.
                input.clearPayload();
            }
        }
        if (grabbed) {
            cueDrag.dragging = true;
        }
        if (cueDrag.dragging) {
            cueDrag.handleTouch(com.game.PoolMania.scene.GameScreen.gestures);
        }
        if (!this.aimController.dragging) {
            this.powerBar.handleInput();
            final CueGuide guide = this.shooter;
            // dashStep and the touch point are cleared every frame, so dashStep is nonzero only in
            // frames that carry a down or move event.
            guide.dashStep = 0;
            guide.touchX = -1.0f;
            guide.touchY = -1.0f;
            // The guide takes input only when nothing holds the payload or it holds it itself. A
            // down stores the touch point scaled by 1.03, records the angle from the cue ball to
            // it, and claims the gesture.
            if (input.getPayload() == null || input.getPayload() == guide) {
                if (input.hasDown()) {
                    final int mx = input.downX;
                    final int my = input.downY;
                    guide.dashStep = 1;
                    guide.touchX = mx * 1.03f;
                    guide.touchY = my * 1.03f;
                    final Vector2 cueBall = guide.game.board.getCuePosition();
                    guide.touchAngle = Math.atan2(guide.touchY - cueBall.y, guide.touchX - cueBall.x);
                    input.setPayload(guide);
                }
                else if (input.getPayload() == guide) {
                    if (input.hasMove()) {
                        final int mx = input.moveX;
                        final int my = input.moveY;
                        // Dead zone: a move counts only if it leaves a box 2 units on each side of
                        // the stored point, so small jitter does not turn the aim.
                        if (mx < guide.touchX - 2.0f || mx > guide.touchX + 2.0f || my < guide.touchY - 2.0f || my > guide.touchY + 2.0f) {
                            guide.dashStep = 2;
                            guide.touchX = mx;
                            guide.touchY = my;
                        }
                    }
                    // A release ends the aim gesture and frees the payload for the next press.
                    if (input.hasUp()) {
                        guide.dashStep = 0;
                        input.clearPayload();
                    }
                }
            }
            // A down inside a button replaces the guide's claim from the same frame. dashStep is
            // still 1 for that frame, though, so the button's rotation below is skipped until the
            // next frame.
            for (int i = 0; i < 2; ++i) {
                if (input.hasDown()) {
                    final int mx = input.downX;
                    final int my = input.downY;
                    if (guide.rotateButtons[i].contains(mx, my)) {
                        guide.rotateButtons[i].activate();
                        guide.rotateButtons[i].hitFlag = 1;
                        guide.spare = 1.0f;
                        input.setPayload(guide.rotateButtons[i]);
                    }
                }
                // Any button that does not hold the payload is switched off every frame, so at
                // most one button is active.
                if (input.getPayload() != guide.rotateButtons[i]) {
                    guide.rotateButtons[i].deactivate();
                    guide.rotateButtons[i].hitFlag = 0;
                }
                else {
                    if (input.hasMove()) {
                        final int mx = input.moveX;
                        final int my = input.moveY;
                        // Sliding off switches the button off but keeps its claim. Sliding back
                        // does not restart it; only a new press does.
                        if (!guide.rotateButtons[i].contains(mx, my)) {
                            guide.rotateButtons[i].deactivate();
                            guide.rotateButtons[i].hitFlag = 0;
                        }
                    }
                    if (input.hasUp()) {
                        guide.rotateButtons[i].deactivate();
                        input.clearPayload();
                        guide.rotateButtons[i].hitFlag = 0;
                    }
                }
            }
            final Vector2 cueBall = guide.game.board.getCuePosition();
            // Dragging turns the aim by how much the angle from the cue ball to the finger changed
            // since the last frame, so the aim follows the finger relatively instead of snapping
            // to it. dashStep 1, the press itself, turns nothing.
            if (guide.dashStep != 0) {
                if (guide.dashStep == 2) {
                    final double newAngle = Math.atan2(guide.touchY * 1.03f - cueBall.y, guide.touchX * 1.03f - cueBall.x);
                    guide.aimAngle = (float)(guide.aimAngle + (newAngle - guide.touchAngle));
                    guide.touchAngle = newAngle;
                    hadInput = true;
                }
            }
            else if (guide.rotateButtons[0].isActive()) {
                guide.aimAngle -= 0.02617994f * dt;
                hadInput = true;
            }
            else if (guide.rotateButtons[1].isActive()) {
                guide.aimAngle += 0.02617994f * dt;
                hadInput = true;
            }
            // The guide is recomputed only in frames where the aim actually changed.
            if (hadInput) {
                guide.updateGuide();
                return;
            }
        }
    }
    
    /**
     * Negative styles become 0, and styles of 4 and above wrap by 4; for example, 6 becomes 2 and
     * -3 becomes 0.
     */
    public final void setBackground(final int style) {
        final BodyRenderer renderer = this.bodyRenderer;
        renderer.style = style;
        if (renderer.style < 0) {
            renderer.style = 0;
        }
        if (renderer.style >= 4) {
            renderer.style %= 4;
        }
    }
    
    /**
     * Order each frame: pause input and the back key, the effect pool, the four effect queues, the
     * notices and banners, then the physics handler.
     */
    public final void update(final float dt) {
        final PauseButton button = this.pauseButton;
        final TouchTracker input = com.game.PoolMania.scene.GameScreen.gestures;
        boolean hasInput = false;
        // A press on the cursor sprite claims the gesture. Moving off the sprite or releasing
        // clears the claim. openPauseMenu runs only when the release point is inside the sprite.
        if (input.hasDown()) {
            final int mx = input.downX;
            final int my = input.downY;
            if (button.cursorSprite.contains(mx, my)) {
                input.setPayload(button.cursorSprite);
                button.cursorSprite.hitFlag = 1;
            }
        }
        if (input.getPayload() != button.cursorSprite) {
            button.cursorSprite.hitFlag = 0;
        }
        else {
            if (input.hasMove()) {
                final int mx = input.moveX;
                final int my = input.moveY;
                if (!button.cursorSprite.contains(mx, my)) {
                    input.clearPayload();
                    button.cursorSprite.hitFlag = -1;
                }
            }
            if (input.hasUp()) {
                input.clearPayload();
                button.cursorSprite.hitFlag = -1;
                final int mx = input.upX;
                final int my = input.upY;
                if (button.cursorSprite.contains(mx, my)) {
                    hasInput = true;
                }
            }
        }
        if (hasInput) {
            button.game.openPauseMenu();
        }
        // Key code 4 is Android's back key; its release opens the pause menu whether or not the
        // button was tapped.
        if (com.game.PoolMania.scene.GameScreen.keyInput.isUpPressed() && com.game.PoolMania.scene.GameScreen.keyInput.getUpKeyCode() == 4) {
            button.game.openPauseMenu();
        }
        this.effectPool.advance(dt);
        final EffectQueue particles = this.effectQueue;
        // Walks count entries from head and wraps at 6; with head 5 and count 2 it visits slots 5
        // and 0. Only the head is retired, at most one per frame. An entry that finishes behind a
        // still-visible head stays counted, and keeps updating, until the head ends.
        int idx = particles.scorePopupHead;
        for (int i = 0; i < particles.scorePopupCount; ++i) {
            particles.scorePopups[idx].update(dt);
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        if (particles.scorePopupCount > 0 && !particles.scorePopups[particles.scorePopupHead].visible) {
            ++particles.scorePopupHead;
            if (particles.scorePopupHead >= 6) {
                particles.scorePopupHead -= 6;
            }
            --particles.scorePopupCount;
            if (particles.scorePopupCount < 0) {
                particles.scorePopupCount = 0;
            }
        }
        // Ripples are advanced here rather than by a method. Scale falls by 2 per unit of dt, so a
        // ripple starting at scale 1 ends after 0.5, clamped at 0. Retirement follows the same
        // head-only rule.
        idx = particles.rippleHead;
        for (int i = 0; i < particles.rippleCount; ++i) {
            final Ripple r = particles.ripples[idx];
            if (r.alive) {
                r.scale -= 2.0f * dt;
                if (r.scale < 0.0f) {
                    r.scale = 0.0f;
                    r.alive = false;
                }
            }
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        if (particles.rippleCount > 0 && !particles.ripples[particles.rippleHead].alive) {
            ++particles.rippleHead;
            if (particles.rippleHead >= 6) {
                particles.rippleHead -= 6;
            }
            --particles.rippleCount;
            if (particles.rippleCount < 0) {
                particles.rippleCount = 0;
            }
        }
        // Each FlashEffect deactivates itself in its own update, and the queue then retires it
        // from the head.
        idx = particles.flashHead;
        for (int i = 0; i < particles.flashCount; ++i) {
            particles.flashes[idx].update(dt);
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        if (particles.flashCount > 0 && !particles.flashes[particles.flashHead].active) {
            ++particles.flashHead;
            if (particles.flashHead >= 6) {
                particles.flashHead -= 6;
            }
            --particles.flashCount;
            if (particles.flashCount < 0) {
                particles.flashCount = 0;
            }
        }
        // Bursts follow the same head-only retirement, driven by their visible flag.
        idx = particles.burstHead;
        for (int i = 0; i < particles.burstCount; ++i) {
            particles.bursts[idx].update(dt);
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        if (particles.burstCount > 0 && !particles.bursts[particles.burstHead].visible) {
            ++particles.burstHead;
            if (particles.burstHead >= 6) {
                particles.burstHead -= 6;
            }
            --particles.burstCount;
            if (particles.burstCount < 0) {
                particles.burstCount = 0;
            }
        }
        if (this.foulNotice.active) {
            switch (this.foulNotice.phase) {
                case 0: {
                    // Grows scale at 5 per unit of dt up to 1, which takes 0.2 from 0, then holds
                    // for 1.0 of dt before ending. scale is drawn as the sprite scale. bonusNotice
                    // below follows the same steps.
                    this.foulNotice.scale += 5.0f * dt;
                    if (this.foulNotice.scale >= 1.0f) {
                        this.foulNotice.scale = 1.0f;
                        this.foulNotice.phase = 1;
                        this.foulNotice.holdTime = 0.0f;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.foulNotice.holdTime += dt;
                    if (this.foulNotice.holdTime >= 1.0f) {
                        this.foulNotice.holdTime = 0.0f;
                        this.foulNotice.active = false;
                        break;
                    }
                    break;
                }
            }
        }
        if (this.bonusNotice.active) {
            switch (this.bonusNotice.phase) {
                case 0: {
                    this.bonusNotice.scale += 5.0f * dt;
                    if (this.bonusNotice.scale >= 1.0f) {
                        this.bonusNotice.scale = 1.0f;
                        this.bonusNotice.phase = 1;
                        this.bonusNotice.holdTime = 0.0f;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.bonusNotice.holdTime += dt;
                    if (this.bonusNotice.holdTime >= 1.0f) {
                        this.bonusNotice.holdTime = 0.0f;
                        this.bonusNotice.active = false;
                        break;
                    }
                    break;
                }
            }
        }
        if (this.extraShotNotice.active) {
            switch (this.extraShotNotice.phase) {
                case 0: {
                    // Phase 0 moves x down by 2000 per unit of dt until it stops at 400.
                    // Phase 1 uses holdTime as a 1.0 hold timer. Phase 2 lowers alpha by 8
                    // per unit of dt, so going from 1 to 0 takes 0.125.
                    this.extraShotNotice.x += -2000.0f * dt;
                    if (this.extraShotNotice.x <= 400.0f) {
                        this.extraShotNotice.x = 400.0f;
                        this.extraShotNotice.phase = 1;
                        this.extraShotNotice.holdTime = 0.0f;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.extraShotNotice.holdTime += dt;
                    if (this.extraShotNotice.holdTime >= 1.0f) {
                        this.extraShotNotice.holdTime = 0.0f;
                        this.extraShotNotice.phase = 2;
                        this.extraShotNotice.alpha = 1.0f;
                        break;
                    }
                    break;
                }
                case 2: {
                    this.extraShotNotice.alpha += -8.0f * dt;
                    if (this.extraShotNotice.alpha <= 0.0f) {
                        this.extraShotNotice.alpha = 0.0f;
                        this.extraShotNotice.active = false;
                        break;
                    }
                    break;
                }
            }
        }
        this.scoreBanner.update(dt);
        this.resultStamp.update(dt);
        this.banner.update(dt);
        this.levelBanner.update(dt);
        if (this.timeUpBanner.active) {
            // Stage -1 is a 0.8 delay during which nothing is drawn. Stage 0 raises alpha at 8 per
            // unit of dt up to 1 while scale falls by an ever-growing velocity. Stage 1 holds for
            // 1.3. Stage 2 lowers alpha at 1.5 per unit of dt, and any other stage value ends the
            // banner.
            switch (this.timeUpBanner.stage) {
                case -1: {
                    this.timeUpBanner.timer += dt;
                    if (this.timeUpBanner.timer > 0.8f) {
                        this.timeUpBanner.timer = 0.0f;
                        this.timeUpBanner.stage = 0;
                        break;
                    }
                    break;
                }
                case 0: {
                    this.timeUpBanner.alpha += 8.0f * dt;
                    if (this.timeUpBanner.alpha >= 1.0f) {
                        this.timeUpBanner.alpha = 1.0f;
                    }
                    // velocity grows by 140 per unit of dt, so scale falls faster each frame until
                    // it is clamped at 1.4.
                    this.timeUpBanner.scale -= this.timeUpBanner.velocity * dt;
                    this.timeUpBanner.velocity += 140.0f * dt;
                    if (this.timeUpBanner.scale < 1.4f) {
                        this.timeUpBanner.scale = 1.4f;
                        this.timeUpBanner.alpha = 1.0f;
                        ++this.timeUpBanner.stage;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.timeUpBanner.stageTimer += dt;
                    if (this.timeUpBanner.stageTimer > 1.3f) {
                        this.timeUpBanner.stageTimer = 0.0f;
                        ++this.timeUpBanner.stage;
                        break;
                    }
                    break;
                }
                case 2: {
                    this.timeUpBanner.alpha -= 1.5f * dt;
                    if (this.timeUpBanner.alpha <= 0.0f) {
                        this.timeUpBanner.alpha = 0.0f;
                        ++this.timeUpBanner.stage;
                        this.timeUpBanner.active = false;
                        break;
                    }
                    break;
                }
                default: {
                    this.timeUpBanner.active = false;
                    break;
                }
            }
        }
        // The physics handler is ticked last, after all HUD timers for this frame.
        this.game.physicsWorld.handler.update(dt);
    }
    
    /**
     * Phase 0 draws the aiming guide, dotted path and cue ball; phase 3 draws the cue ball being
     * placed; other phases draw only the shared overlays below. Ring buffers are drawn in the same
     * head-first order as update.
     */
    public final void render() {
        switch (this.game.phase) {
            case 0: {
                final CueGuide cueGuide = this.shooter;
                // aimAngle is kept in radians and converted here for the sprite rotation.
                DigitDrawer.drawSpriteFull(7, cueGuide.guideX, cueGuide.guideY, 4, 1.0f, 1.0f, 1.0f, AngleUtil.toDegrees(cueGuide.aimAngle), false);
                final CueGuide guide = this.shooter;
                for (int k = 0; k < guide.segmentCount; ++k) {
                    DigitDrawer.drawSpriteY(1, guide.pathX[k], guide.pathY[k], 3);
                }
                // The ghost path and target marker are drawn only when the guide reports an aim
                // target.
                if (guide.hasAim) {
                    for (int k = 0; k < guide.targetSegments; ++k) {
                        DigitDrawer.drawSpriteY(1, guide.ghostPathX[k], guide.ghostPathY[k], 3);
                    }
                    DigitDrawer.drawSpriteY(1, guide.targetX, guide.targetY, 3);
                }
                // The cue ball is drawn with 0.5 in the slot that also carries the time-up
                // banner's alpha. Its x scale is screenScale, matching toWorld's horizontal
                // squeeze.
                DigitDrawer.drawSpriteFull(FrameTables.ballIds[0], guide.cueX, guide.cueY, 3, 0.5f, guide.game.board.screenScale, 1.0f, 0.0f, false);
                break;
            }
            case 3: {
                final DragController drag = this.dragController;
                if (drag.visible) {
                    // screenPos is the shared worldPoint and is read at once, before any other
                    // toWorld call can overwrite it.
                    final Vector2 screenPos = drag.game.board.toWorld(drag.posX, drag.posY);
                    DigitDrawer.drawSpriteFull(FrameTables.ballIds[0], screenPos.x, screenPos.y, 3, 1.0f, drag.game.board.screenScale, 1.0f, 1.0f, false);
                    // Sprite 146 is added only while the spot under the ball is not free.
                    if (!drag.spotFree) {
                        DigitDrawer.drawSpriteFull(146, screenPos.x, screenPos.y, 3, 1.0f, drag.game.board.screenScale, 1.0f, 1.0f, false);
                    }
                    DigitDrawer.drawSpriteFull(145, screenPos.x, screenPos.y, 3, 1.0f, drag.game.board.screenScale, 1.0f, drag.rotation, false);
                    break;
                }
                break;
            }
        }
        // A highlight is drawn over the pause sprite while a press on it is held, which is when
        // hitFlag is 1.
        pauseButton.cursorSprite.drawFrame();
        if (pauseButton.cursorSprite.hitFlag == 1) {
            DigitDrawer.drawSpriteY(76, pauseButton.cursorSprite.posX + pauseButton.cursorSprite.offsetX, pauseButton.cursorSprite.posY + pauseButton.cursorSprite.offsetY, pauseButton.cursorSprite.tint);
        }
        this.bodyRenderer.draw();
        this.game.physicsWorld.handler.draw();
        this.shooter.draw();
        this.powerBar.draw();
        this.aimController.draw();
        DigitDrawer.drawSpriteY(144, 0.0f, 480.0f, 0);
        this.effectPool.draw();
        final EffectQueue fx = this.effectQueue;
        int idx = fx.scorePopupHead;
        for (int k = 0; k < fx.scorePopupCount; ++k) {
            fx.scorePopups[idx].draw();
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        idx = fx.rippleHead;
        for (int k = 0; k < fx.rippleCount; ++k) {
            final Ripple r = fx.ripples[idx];
            // Slots inside the count whose ripple has ended are skipped, since they wait until
            // they reach the head before being retired.
            if (r.alive) {
                // x scale is multiplied by screenScale so the ripple matches the board's squeeze.
                DigitDrawer.drawSpriteFull(FrameTables.ballIds[r.frame], r.x, r.y, 2, 1.0f, r.game.board.screenScale * r.scale, r.scale, 1.0f, false);
            }
            ++idx;
            if (idx >= 6) {
                idx -= 6;
            }
        }
        idx = fx.flashHead;
        for (int k = 0; k < fx.flashCount; ++k) {
            fx.flashes[idx].draw();
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        idx = fx.burstHead;
        for (int k = 0; k < fx.burstCount; ++k) {
            fx.bursts[idx].draw();
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        this.scoreBoard.draw();
        if (this.foulNotice.active) {
            DigitDrawer.drawSpriteFull(78, 400.0f, 200.0f, 5, 1.0f, this.foulNotice.scale, this.foulNotice.scale, 1.0f, false);
        }
        if (this.bonusNotice.active) {
            DigitDrawer.drawSpriteFull(143, 400.0f, 200.0f, 5, 1.0f, this.bonusNotice.scale, this.bonusNotice.scale, 1.0f, false);
        }
        if (this.extraShotNotice.active) {
            // Phases 0 and 1 draw the same three sprites. Only phase 2 passes the fading alpha
            // into the moving sprite's draw.
            switch (this.extraShotNotice.phase) {
                case 0: {
                    DigitDrawer.drawSpriteY(141, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(142, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(110, this.extraShotNotice.x, this.extraShotNotice.y, 5);
                    break;
                }
                case 1: {
                    DigitDrawer.drawSpriteY(141, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(142, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(110, this.extraShotNotice.x, this.extraShotNotice.y, 5);
                    break;
                }
                case 2: {
                    DigitDrawer.drawSpriteY(141, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(142, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteFull(110, this.extraShotNotice.x, this.extraShotNotice.y, 5, 1.0f, 1.0f, this.extraShotNotice.alpha, 1.0f, false);
                    break;
                }
            }
        }
        this.scoreBanner.draw();
        this.resultStamp.draw();
        this.banner.draw();
        this.levelBanner.draw();
        // Stage -1 is skipped so the banner stays hidden during its start delay.
        if (this.timeUpBanner.active && this.timeUpBanner.stage != -1) {
            DigitDrawer.drawSpriteFull(141, 400.0f, 208.0f, 5, this.timeUpBanner.alpha, 1.0f, 1.0f, 0.0f, false);
            DigitDrawer.drawSpriteFull(142, 400.0f, 208.0f, 5, this.timeUpBanner.alpha, 1.0f, 1.0f, 0.0f, false);
            DigitDrawer.drawSpriteFull(421, 400.0f, 208.0f, 5, this.timeUpBanner.alpha, this.timeUpBanner.scale, this.timeUpBanner.scale, 0.0f, false);
        }
    }
    
    /**
     * Returns the cue guide's helper, so this is valid only after init.
     */
    public final AimRaycaster getAimGuide() {
        return this.shooter.aimHelper;
    }
    
    /**
     * Converts the physics cue-ball position into screen coordinates. It returns the shared
     * worldPoint, so the next toWorld call changes the result.
     */
    public final Vector2 getCuePosition() {
        final Vector2 ballPos = this.game.physicsWorld.getCuePosition();
        return this.toWorld(ballPos.x, ballPos.y);
    }
}
