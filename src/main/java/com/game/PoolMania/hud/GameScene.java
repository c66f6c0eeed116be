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

/**
 * Owns the HUD effects and the aiming controls. Most fields stay null until init() runs, and
 * clear(), reset(), update(), render() and getShooter() all dereference them.
 */
public final class GameScene
{
    final GameScreen game;
    public CueGuide shooter;
    public PowerBar cueEffect;
    public CueBallDrag aimController;
    private BodyRenderer powerEffect;
    public ShotPath effectTable;
    private Indicator hintEffect;
    public DragController comboEffect;
    public ScoreBoard spinEffect;
    public EffectQueue effectPool;
    /**
     * Created in the constructor rather than in init(), so this pool exists even before init().
     */
    public final EffectPool effectList;
    public HoldState flashEffect;
    public ResetState ringEffect;
    public BounceState shakeEffect;
    public ScoreBanner sparkEffect;
    public FlashEffect2 burstEffect;
    public Banner trailEffect;
    public ComboBanner pulseEffect;
    public Countdown bannerEffect;
    private final Vector2 worldPoint;
    public final float screenScale;
    public final float offsetX;
    public final float offsetY;
    
    private float inverseScale;
    
    public GameScene(final GameScreen game) {
        this.shooter = null;
        this.cueEffect = null;
        this.aimController = null;
        this.effectTable = null;
        this.powerEffect = null;
        this.comboEffect = null;
        this.spinEffect = null;
        this.worldPoint = new Vector2();
        this.game = game;
        this.effectList = new EffectPool(5);
        // The cast requires Engine.context to be an Activity; any other Context throws
        // ClassCastException here.
        final Activity activity = (Activity)Engine.context;
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Compares the screen with an 800x480 reference on each axis. Example: 720x1600 gives tall
        // 2.0 and wide 1.5, so screenScale is 0.75 and inverseScale is about 1.333. If the screen
        // is not relatively taller than that reference, both are 1.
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
     * Only x is scaled by screenScale; y uses the factor alone. The returned vector is the shared
     * worldPoint field, so the next call overwrites it and callers must copy the values they want
     * to keep.
     */
    public final Vector2 toWorld(final float sx, final float sy) {
        this.worldPoint.x = sx * 35.801464f * this.screenScale + this.offsetX;
        this.worldPoint.y = sy * 35.801464f + this.offsetY;
        return this.worldPoint;
    }
    
    /**
     * Clears the guide's touch state and the drag offsets, then recomputes the guide without
     * calling shooter.reset() or aimController.reset(). Any other state on those objects is kept.
     */
    public final void clear() {
        this.shooter.dashStep = 0;
        this.shooter.slotA = -1.0f;
        this.shooter.slotB = -1.0f;
        this.shooter.angle = 0.0;
        this.shooter.updateGuide();
        this.cueEffect.reset();
        this.aimController.dragging = false;
        this.aimController.offsetX = 0.0f;
        this.aimController.offsetY = 0.0f;
        this.aimController.launchX = 0.0f;
        this.aimController.launchY = 0.0f;
        this.effectTable.reset();
    }
    
    public final void reset() {
        this.shooter.reset();
        this.cueEffect.reset();
        this.aimController.reset();
        this.effectTable.reset();
        final EffectQueue queue = this.effectPool;
        // All four effect arrays are treated as rings with six slots. The same capacity is used
        // for wrapping in update() and render(), so changing it means changing every one of those
        // places.
        for (int i = 0; i < 6; ++i) {
            queue.fades[i].visible = false;
            queue.ripples[i].alive = false;
            queue.flashes[i].active = false;
            queue.bursts[i].visible = false;
        }
        // Heads and counts are zeroed only after every slot is marked inactive, so no entry from
        // before the reset is walked again.
        queue.fadeHead = 0;
        queue.fadeCount = 0;
        queue.rippleHead = 0;
        queue.rippleCount = 0;
        queue.flashHead = 0;
        queue.flashCount = 0;
        queue.headIndex = 0;
        queue.count = 0;
        this.hintEffect.reset();
        this.flashEffect.active = false;
        this.ringEffect.active = false;
        this.shakeEffect.active = false;
        this.sparkEffect.stop();
        this.burstEffect.reset();
        this.trailEffect.stop();
        this.pulseEffect.stop();
        this.bannerEffect.reset();
        this.effectList.reset();
    }
    
    public final void init() {
        this.shooter = new CueGuide(this.game);
        this.cueEffect = new PowerBar(this.game);
        this.aimController = new CueBallDrag(this.game);
        this.effectTable = new ShotPath();
        this.powerEffect = new BodyRenderer(this.game);
        this.comboEffect = new DragController(this.game);
        this.spinEffect = new ScoreBoard(this.game);
        this.effectPool = new EffectQueue(this.game);
        this.hintEffect = new Indicator(this.game);
        this.flashEffect = new HoldState();
        this.ringEffect = new ResetState();
        this.shakeEffect = new BounceState();
        this.sparkEffect = new ScoreBanner();
        this.burstEffect = new FlashEffect2();
        this.trailEffect = new Banner();
        this.pulseEffect = new ComboBanner();
        this.bannerEffect = new Countdown();
        // reset() touches every object created above, so it has to run last.
        this.reset();
        // Pocket lids and markers take their screen places from this board's scale and offset.
        this.game.hud.handler.refreshLayout();
    }
    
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
            this.cueEffect.handleInput();
            final CueGuide guide = this.shooter;
            final TouchTracker input3 = com.game.PoolMania.scene.GameScreen.gestures;
            // dashStep and the slots are cleared every frame, so dashStep is nonzero only in
            // frames that carry a down or move event.
            guide.dashStep = 0;
            guide.slotA = -1.0f;
            guide.slotB = -1.0f;
            // The guide reacts only when no other control owns the gesture, or when it already
            // owns it.
            if (input3.getPayload() == null || input3.getPayload() == guide) {
                if (input3.hasDown()) {
                    final int mx = input3.downX;
                    final int my = input3.downY;
                    guide.dashStep = 1;
                    // The press position is scaled by 1.03 here, matching the 1.03 applied to move
                    // positions at the dashStep 2 rotation. This way the first angle and later
                    // angles are measured in the same space.
                    guide.slotA = mx * 1.03f;
                    guide.slotB = my * 1.03f;
                    final Vector2 cueBall = guide.game.board.getCuePosition();
                    guide.angle = Math.atan2(guide.slotB - cueBall.y, guide.slotA - cueBall.x);
                    input3.setPayload(guide);
                }
                else if (input3.getPayload() == guide) {
                    if (input3.hasMove()) {
                        final int mx = input3.moveX;
                        final int my = input3.moveY;
                        if (mx < guide.slotA - 2.0f || mx > guide.slotA + 2.0f || my < guide.slotB - 2.0f || my > guide.slotB + 2.0f) {
                            guide.dashStep = 2;
                            guide.slotA = mx;
                            guide.slotB = my;
                        }
                    }
                    if (input3.hasUp()) {
                        guide.dashStep = 0;
                        input3.clearPayload();
                    }
                }
            }
            final TouchTracker input4 = com.game.PoolMania.scene.GameScreen.gestures;
            for (int i = 0; i < 2; ++i) {
                if (input4.hasDown()) {
                    final int mx2 = input4.downX;
                    final int my2 = input4.downY;
                    if (guide.ballSprites[i].contains(mx2, my2)) {
                        guide.ballSprites[i].activate();
                        guide.ballSprites[i].hitFlag = 1;
                        guide.spare = 1.0f;
                        input4.setPayload(guide.ballSprites[i]);
                    }
                }
                if (input4.getPayload() != guide.ballSprites[i]) {
                    guide.ballSprites[i].deactivate();
                    guide.ballSprites[i].hitFlag = 0;
                }
                else {
                    if (input4.hasMove()) {
                        final int mx2 = input4.moveX;
                        final int my2 = input4.moveY;
                        if (!guide.ballSprites[i].contains(mx2, my2)) {
                            guide.ballSprites[i].deactivate();
                            guide.ballSprites[i].hitFlag = 0;
                        }
                    }
                    if (input4.hasUp()) {
                        guide.ballSprites[i].deactivate();
                        input4.clearPayload();
                        guide.ballSprites[i].hitFlag = 0;
                    }
                }
            }
            final Vector2 cueBall2 = guide.game.board.getCuePosition();
            if (guide.dashStep != 0) {
                if (guide.dashStep == 2) {
                    final double newAngle = Math.atan2(guide.slotB * 1.03f - cueBall2.y, guide.slotA * 1.03f - cueBall2.x);
                    // Dragging rotates the aim by the change in angle around the cue ball, not to
                    // the finger's absolute angle. Touching down alone never makes the cue jump.
                    guide.aimAngle = (float)(guide.aimAngle + (newAngle - guide.angle));
                    guide.angle = newAngle;
                    hadInput = true;
                }
            }
            else if (guide.ballSprites[0].isActive()) {
                // 0.02617994 rad is 1.5 degrees, so a held button turns the aim 1.5 degrees per
                // unit of dt.
                guide.aimAngle -= 0.02617994f * dt;
                hadInput = true;
            }
            else if (guide.ballSprites[1].isActive()) {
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
     * Keeps style in 0..3. Negative values become 0 and values of 4 or more wrap, for example 5
     * becomes 1 and 8 becomes 0.
     */
    public final void setBackground(final int style) {
        final BodyRenderer renderer = this.powerEffect;
        renderer.style = style;
        if (renderer.style < 0) {
            renderer.style = 0;
        }
        if (renderer.style >= 4) {
            renderer.style %= 4;
        }
    }
    
    public final void update(final float dt) {
        final Indicator guide = this.hintEffect;
        final TouchTracker input = com.game.PoolMania.scene.GameScreen.gestures;
        boolean hasInput = false;
        // A press on the cursor sprite claims the gesture. Moving off the sprite or releasing
        // clears the claim. reloadTexture runs only when the release point is inside the sprite.
        if (input.hasDown()) {
            final int mx = input.downX;
            final int my = input.downY;
            if (guide.cursorSprite.contains(mx, my)) {
                input.setPayload(guide.cursorSprite);
                guide.cursorSprite.hitFlag = 1;
            }
        }
        if (input.getPayload() != guide.cursorSprite) {
            guide.cursorSprite.hitFlag = 0;
        }
        else {
            if (input.hasMove()) {
                final int mx = input.moveX;
                final int my = input.moveY;
                if (!guide.cursorSprite.contains(mx, my)) {
                    input.clearPayload();
                    guide.cursorSprite.hitFlag = -1;
                }
            }
            if (input.hasUp()) {
                input.clearPayload();
                guide.cursorSprite.hitFlag = -1;
                final int mx = input.upX;
                final int my = input.upY;
                if (guide.cursorSprite.contains(mx, my)) {
                    hasInput = true;
                }
            }
        }
        if (hasInput) {
            guide.game.reloadTexture();
        }
        if (com.game.PoolMania.scene.GameScreen.keyInput.isUpPressed() && com.game.PoolMania.scene.GameScreen.keyInput.getUpKeyCode() == 4) {
            guide.game.reloadTexture();
        }
        this.effectList.advance(dt);
        final EffectQueue particles = this.effectPool;
        int idx = particles.fadeHead;
        // Walks the live entries from the head, wrapping at 6. The same pattern is repeated for
        // ripples, flashes and bursts.
        for (int i = 0; i < particles.fadeCount; ++i) {
            particles.fades[idx].update(dt);
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        // Retires at most one entry per frame, and only the head. A finished entry behind a head
        // that is still active stays counted until the head finishes.
        if (particles.fadeCount > 0 && !particles.fades[particles.fadeHead].visible) {
            ++particles.fadeHead;
            if (particles.fadeHead >= 6) {
                particles.fadeHead -= 6;
            }
            --particles.fadeCount;
            if (particles.fadeCount < 0) {
                particles.fadeCount = 0;
            }
        }
        idx = particles.rippleHead;
        for (int i = 0; i < particles.rippleCount; ++i) {
            final Ripple r = particles.ripples[idx];
            if (r.alive) {
                // Ripple scale drops by 2 per unit of dt. When it reaches 0 it is clamped there
                // and the ripple dies, so a ripple starting at scale 1 lasts 0.5.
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
        idx = particles.headIndex;
        for (int i = 0; i < particles.count; ++i) {
            particles.bursts[idx].update(dt);
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        if (particles.count > 0 && !particles.bursts[particles.headIndex].visible) {
            ++particles.headIndex;
            if (particles.headIndex >= 6) {
                particles.headIndex -= 6;
            }
            --particles.count;
            if (particles.count < 0) {
                particles.count = 0;
            }
        }
        if (this.flashEffect.active) {
            switch (this.flashEffect.phase) {
                case 0: {
                    // Grows valueA at 5 per unit of dt up to 1, which takes 0.2 from 0, then holds
                    // for 1.0 of dt before ending. valueA is drawn as the sprite scale. ringEffect
                    // below follows the same steps.
                    this.flashEffect.valueA += 5.0f * dt;
                    if (this.flashEffect.valueA >= 1.0f) {
                        this.flashEffect.valueA = 1.0f;
                        this.flashEffect.phase = 1;
                        this.flashEffect.valueB = 0.0f;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.flashEffect.valueB += dt;
                    if (this.flashEffect.valueB >= 1.0f) {
                        this.flashEffect.valueB = 0.0f;
                        this.flashEffect.active = false;
                        break;
                    }
                    break;
                }
            }
        }
        if (this.ringEffect.active) {
            switch (this.ringEffect.phase) {
                case 0: {
                    this.ringEffect.valueA += 5.0f * dt;
                    if (this.ringEffect.valueA >= 1.0f) {
                        this.ringEffect.valueA = 1.0f;
                        this.ringEffect.phase = 1;
                        this.ringEffect.valueB = 0.0f;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.ringEffect.valueB += dt;
                    if (this.ringEffect.valueB >= 1.0f) {
                        this.ringEffect.valueB = 0.0f;
                        this.ringEffect.active = false;
                        break;
                    }
                    break;
                }
            }
        }
        if (this.shakeEffect.active) {
            switch (this.shakeEffect.phase) {
                case 0: {
                    // Phase 0 moves valueA down by 2000 per unit of dt until it stops at 400.
                    // Phase 1 reuses launchSpeed as a 1.0 hold timer. Phase 2 lowers alpha by 8
                    // per unit of dt, so going from 1 to 0 takes 0.125.
                    this.shakeEffect.valueA += -2000.0f * dt;
                    if (this.shakeEffect.valueA <= 400.0f) {
                        this.shakeEffect.valueA = 400.0f;
                        this.shakeEffect.phase = 1;
                        this.shakeEffect.launchSpeed = 0.0f;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.shakeEffect.launchSpeed += dt;
                    if (this.shakeEffect.launchSpeed >= 1.0f) {
                        this.shakeEffect.launchSpeed = 0.0f;
                        this.shakeEffect.phase = 2;
                        this.shakeEffect.alpha = 1.0f;
                        break;
                    }
                    break;
                }
                case 2: {
                    this.shakeEffect.alpha += -8.0f * dt;
                    if (this.shakeEffect.alpha <= 0.0f) {
                        this.shakeEffect.alpha = 0.0f;
                        this.shakeEffect.active = false;
                        break;
                    }
                    break;
                }
            }
        }
        this.sparkEffect.update(dt);
        this.burstEffect.update(dt);
        this.trailEffect.update(dt);
        this.pulseEffect.update(dt);
        if (this.bannerEffect.active) {
            // Frame -1 is a 0.8 delay during which nothing is drawn. Frame 0 grows scale at 8 per
            // unit of dt up to 1 while speed falls by an ever-growing offset. Frame 1 holds for
            // 1.3. Frame 2 shrinks scale at 1.5 per unit of dt, and any other frame value ends the
            // banner.
            switch (this.bannerEffect.frame) {
                case -1: {
                    this.bannerEffect.time += dt;
                    if (this.bannerEffect.time > 0.8f) {
                        this.bannerEffect.time = 0.0f;
                        this.bannerEffect.frame = 0;
                        break;
                    }
                    break;
                }
                case 0: {
                    this.bannerEffect.scale += 8.0f * dt;
                    if (this.bannerEffect.scale >= 1.0f) {
                        this.bannerEffect.scale = 1.0f;
                    }
                    // offset grows by 140 per unit of dt, so speed falls faster each frame until
                    // it is clamped at 1.4.
                    this.bannerEffect.speed -= this.bannerEffect.offset * dt;
                    this.bannerEffect.offset += 140.0f * dt;
                    if (this.bannerEffect.speed < 1.4f) {
                        this.bannerEffect.speed = 1.4f;
                        this.bannerEffect.scale = 1.0f;
                        ++this.bannerEffect.frame;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.bannerEffect.value += dt;
                    if (this.bannerEffect.value > 1.3f) {
                        this.bannerEffect.value = 0.0f;
                        ++this.bannerEffect.frame;
                        break;
                    }
                    break;
                }
                case 2: {
                    this.bannerEffect.scale -= 1.5f * dt;
                    if (this.bannerEffect.scale <= 0.0f) {
                        this.bannerEffect.scale = 0.0f;
                        ++this.bannerEffect.frame;
                        this.bannerEffect.active = false;
                        break;
                    }
                    break;
                }
                default: {
                    this.bannerEffect.active = false;
                    break;
                }
            }
        }
        this.game.hud.handler.update(dt);
    }
    
    public final void render() {
        switch (this.game.phase) {
            case 0: {
                final CueGuide cueGuide = this.shooter;
                DigitDrawer.drawSpriteFull(7, cueGuide.guideX, cueGuide.guideY, 4, 1.0f, 1.0f, 1.0f, AngleUtil.toDegrees(cueGuide.aimAngle), false);
                final CueGuide guide = this.shooter;
                for (int k = 0; k < guide.segmentCount; ++k) {
                    DigitDrawer.drawSpriteY(1, guide.pathX[k], guide.pathY[k], 3);
                }
                if (guide.hasAim) {
                    for (int k = 0; k < guide.targetSegments; ++k) {
                        DigitDrawer.drawSpriteY(1, guide.ghostPathX[k], guide.ghostPathY[k], 3);
                    }
                    DigitDrawer.drawSpriteY(1, guide.targetX, guide.targetY, 3);
                }
                DigitDrawer.drawSpriteFull(FrameTables.ballIds[0], guide.cueX, guide.cueY, 3, 0.5f, guide.game.board.screenScale, 1.0f, 0.0f, false);
                break;
            }
            case 3: {
                final DragController drag = this.comboEffect;
                if (drag.visible) {
                    final Vector2 screenPos = drag.game.board.toWorld(drag.posX, drag.posY);
                    DigitDrawer.drawSpriteFull(FrameTables.ballIds[0], screenPos.x, screenPos.y, 3, 1.0f, drag.game.board.screenScale, 1.0f, 1.0f, false);
                    if (!drag.hit) {
                        DigitDrawer.drawSpriteFull(146, screenPos.x, screenPos.y, 3, 1.0f, drag.game.board.screenScale, 1.0f, 1.0f, false);
                    }
                    DigitDrawer.drawSpriteFull(145, screenPos.x, screenPos.y, 3, 1.0f, drag.game.board.screenScale, 1.0f, drag.elapsed, false);
                    break;
                }
                break;
            }
        }
        final Indicator indicator = this.hintEffect;
        indicator.cursorSprite.drawFrame();
        if (indicator.cursorSprite.hitFlag == 1) {
            DigitDrawer.drawSpriteY(76, indicator.cursorSprite.posX + indicator.cursorSprite.offsetX, indicator.cursorSprite.posY + indicator.cursorSprite.offsetY, indicator.cursorSprite.tint);
        }
        this.powerEffect.draw();
        this.game.hud.handler.draw();
        this.shooter.draw();
        this.cueEffect.draw();
        this.aimController.draw();
        DigitDrawer.drawSpriteY(144, 0.0f, 480.0f, 0);
        this.effectList.draw();
        final EffectQueue fx = this.effectPool;
        int idx = fx.fadeHead;
        for (int k = 0; k < fx.fadeCount; ++k) {
            fx.fades[idx].draw();
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        // Ripples are walked in ring order like the others, but only living ripples are drawn.
        idx = fx.rippleHead;
        for (int k = 0; k < fx.rippleCount; ++k) {
            final Ripple r = fx.ripples[idx];
            if (r.alive) {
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
        idx = fx.headIndex;
        for (int k = 0; k < fx.count; ++k) {
            fx.bursts[idx].draw();
            if (++idx >= 6) {
                idx -= 6;
            }
        }
        this.spinEffect.draw();
        if (this.flashEffect.active) {
            DigitDrawer.drawSpriteFull(78, 400.0f, 200.0f, 5, 1.0f, this.flashEffect.valueA, this.flashEffect.valueA, 1.0f, false);
        }
        if (this.ringEffect.active) {
            DigitDrawer.drawSpriteFull(143, 400.0f, 200.0f, 5, 1.0f, this.ringEffect.valueA, this.ringEffect.valueA, 1.0f, false);
        }
        if (this.shakeEffect.active) {
            switch (this.shakeEffect.phase) {
                case 0: {
                    DigitDrawer.drawSpriteY(141, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(142, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(110, this.shakeEffect.valueA, this.shakeEffect.posY, 5);
                    break;
                }
                case 1: {
                    DigitDrawer.drawSpriteY(141, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(142, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(110, this.shakeEffect.valueA, this.shakeEffect.posY, 5);
                    break;
                }
                case 2: {
                    DigitDrawer.drawSpriteY(141, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteY(142, 400.0f, 200.0f, 5);
                    DigitDrawer.drawSpriteFull(110, this.shakeEffect.valueA, this.shakeEffect.posY, 5, 1.0f, 1.0f, this.shakeEffect.alpha, 1.0f, false);
                    break;
                }
            }
        }
        this.sparkEffect.draw();
        this.burstEffect.draw();
        this.trailEffect.draw();
        this.pulseEffect.draw();
        // Frame -1 is skipped so the banner stays hidden during its start delay.
        if (this.bannerEffect.active && this.bannerEffect.frame != -1) {
            DigitDrawer.drawSpriteFull(141, 400.0f, 208.0f, 5, this.bannerEffect.scale, 1.0f, 1.0f, 0.0f, false);
            DigitDrawer.drawSpriteFull(142, 400.0f, 208.0f, 5, this.bannerEffect.scale, 1.0f, 1.0f, 0.0f, false);
            DigitDrawer.drawSpriteFull(421, 400.0f, 208.0f, 5, this.bannerEffect.scale, this.bannerEffect.speed, this.bannerEffect.speed, 0.0f, false);
        }
    }
    
    public final AimRaycaster getAimGuide() {
        return this.shooter.aimHelper;
    }
    
    /**
     * Returns the shared worldPoint vector from toWorld(), which the next conversion overwrites.
     */
    public final Vector2 getCuePosition() {
        final Vector2 ballPos = this.game.hud.getCuePosition();
        return this.toWorld(ballPos.x, ballPos.y);
    }
}
