/*
 * Runs a three-step aiming tutorial over the game board. enter fades in and builds step 0. update
 * turns gestures on two marker buttons, or the back key, into a restart or an advance. setStage
 * rebuilds the markers and both AimLine guides for a step, and draw paints that step's sprites
 * with the board. Advancing past step 2 starts a fade-out. The listener's onStart then deactivates
 * the tutorial and leaves according to mode. exiting blocks input while a fade is pending, and
 * onStart and onFinish clear it.
 */
package com.game.PoolMania.tutorial;

import com.game.PoolMania.physics.AngleUtil;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.FrameTables;
import com.game.PoolMania.play.Marker;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.g2d.Atlas;
import com.dalretec.gbd.graphics.g2d.TextureRegion;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

public final class Tutorial implements TransitionListener {

	/**
	 * onStart acts on 0 (main menu), 1 (game menu) and 2 (new fade-in). Any other value only
	 * deactivates.
	 */
	private int mode;	// 模式
   	private int stage;	// 步骤
   	private boolean exiting;  // 退出
	
	private com.game.PoolMania.play.GameScreen world;
	private AimLine cueLine;
	private AimLine targetLine;
	/**
	 * Slot 0 restarts at step 0 and slot 1 advances, as chosen in update. A frameIndex of -1 makes
	 * update ignore the slot.
	 */
	private Marker[] ballSlots;
	private FirstPhase phaseOne;
	private SecondPhase phaseTwo;
	private CueSlider phaseThree;
	
	private float centerX;
	private float centerY;
	private float rightX;
	private float rightY;
	
	public boolean active;
	
	public Tutorial(com.game.PoolMania.play.GameScreen owner) {
		ballSlots = new Marker[2];
		centerX = 133f;
		centerY = 160f;
		rightX = 432f;
		rightY = 160f;
		world = owner;
		cueLine = new AimLine(world);
		targetLine = new AimLine(world);
		cueLine.visible = false;
		targetLine.visible = false;
		phaseOne = new FirstPhase(this);
		phaseTwo = new SecondPhase(this);
		phaseThree = new CueSlider(this);
		for (int i = 0; i < 2; i++)
			ballSlots[i] = new Marker();
	}
	
	/**
	 * Both markers and the board are reset on every call, so each step starts from the same base
	 * before its own changes. The phase objects' screen field is this Tutorial, so
	 * phaseOne.screen.x touches this object's own fields.
	 */
	private void setStage(int stageNum) {
		ballSlots[0].tint = 4;
		ballSlots[0].setFrames(429, 431, 429, -1);
		ballSlots[0].setBounds(683, 371, 210, 44, 55, 22);
		ballSlots[0].hitFlag = 0;
		ballSlots[1].tint = 4;
		ballSlots[1].setFrames(428, 431, 428, -1);
		ballSlots[1].setBounds(683, 431, 210, 144, 55, 22);
		ballSlots[1].hitFlag = 0;
		world.board.reset();
		switch (stageNum)
		{
			case 0:
				stage = 0;
				// In steps 0 and 1 slot 0 is disabled, so only the advance button reacts.
				phaseOne.screen.ballSlots[0].frameIndex = -1;
				phaseOne.screen.ballSlots[1].frames[0] = 428;
				phaseOne.screen.ballSlots[1].frameIndex = 0;
				phaseOne.screen.cueLine.visible = true;
				phaseOne.screen.targetLine.visible = true;
				AimLine aim = phaseOne.screen.cueLine;
				aim.aimAt(360f, 15f);
				aim.setArc(false, 0f, 0f, 0f);
				aim.scale = 1f;
				aim = phaseOne.screen.targetLine;
				aim.aimAt(408f, 160f);
				aim.setArc(true, 432f, 160f, 0f);
				aim.scale = 0.5f;
				break;
			case 1:
				stage = 1;
				phaseTwo.screen.ballSlots[0].frameIndex = -1;
				phaseTwo.screen.ballSlots[1].frames[0] = 428;
				phaseTwo.screen.ballSlots[1].frameIndex = 0;
				phaseTwo.screen.cueLine.visible = true;
				phaseTwo.screen.targetLine.visible = true;
				AimLine aim2 = phaseTwo.screen.cueLine;
				aim2.aimAt(403f, 113f);
				aim2.setArc(false, 0f, 0f, 0f);
				aim2.scale = 1f;
				aim2 = phaseTwo.screen.targetLine;
				aim2.aimAt(415f, 173f);
				aim2.setArc(true, 432f, 160f, AngleUtil.toRadians(-49.8f));
				aim2.scale = 0.5f;
				break;
			case 2:
				stage = 2;
				// Step 2 enables slot 0 as well, letting the player restart from here.
				phaseThree.screen.ballSlots[0].frameIndex = 0;
				phaseThree.screen.ballSlots[1].frames[0] = 430;
				phaseThree.screen.ballSlots[1].frameIndex = 0;
				phaseThree.screen.cueLine.visible = true;
				phaseThree.screen.targetLine.visible = false;
				AimLine line = phaseThree.screen.cueLine;
				line.aimAt(415f, 173f);
				line.setArc(true, 432f, 160f, AngleUtil.toRadians(-49.8f));
				line.scale = 1f;
				// Worked value: 1 - 0.6511628 = 0.3488, times PI/2 is 0.548, whose sine is about
				// 0.521. That gives calcFraction about 0.479, offsetPixels 47 and radius about
				// 44.5.
				phaseThree.fraction = 0.6511628f;
				if (phaseThree.fraction < 0.0f)
					phaseThree.fraction = 0.0f;
				if (phaseThree.fraction > 1.0f)
					phaseThree.fraction = 1.0f;
				float fraction = phaseThree.fraction;
				// This ease maps fraction 0 to 0 and fraction 1 to 1, rising slowly at first.
				float calcFraction = (float)(1f - Math.sin(1.5707964f * (1f - fraction)));
				phaseThree.offsetPixels = (int)(100f * calcFraction);
				float angle = line.angle;
				float originX = line.originX;
				float originY = line.originY;
				// Pulls the head back from the 11 units aimAt uses to at most 81 units behind the
				// origin.
				float radius = 11f + calcFraction * 70f;
				// Only x is multiplied by board.screenScale. y stays unscaled, matching aimAt.
				line.drawX = (float) (radius * Math.cos(angle + Math.PI) + originX) * world.board.screenScale;
				line.drawY = (float) (radius * Math.sin(angle + Math.PI) + originY);
				break;
			// Stage 3 and beyond end the tutorial. exiting blocks update until onStart() or
			// onFinish() clears it.
			default:
				exiting = true;
				// Registers this object so the fade's callbacks reach onStart and onFinish here.
				Engine.graphics.setTransitionListener(this);
				Engine.graphics.startTransition(FadeType.FadeOutToBlack, 0.1f);
				break;
		}
	}
	
	/**
	 * Acts only when active and no fade is pending. Marker hit state follows the finger, and a
	 * release over an enabled marker picks its index. Index 0 restarts, index 1 advances, and -1
	 * does nothing.
	 */
	public void update() {
		int i;
		int command = -1;
		if (active && !exiting) {
			int x;
			int y;
			if (com.game.PoolMania.scene.GameScreen.gestures.hasDown()) {
				x = com.game.PoolMania.scene.GameScreen.gestures.downX;
				y = com.game.PoolMania.scene.GameScreen.gestures.downY;
				command = 0;
			} else if (com.game.PoolMania.scene.GameScreen.gestures.hasMove()) {
				x = com.game.PoolMania.scene.GameScreen.gestures.moveX;
				y = com.game.PoolMania.scene.GameScreen.gestures.moveY;
				command = 1;
			} else {
				x = -1;
				y = -1;
				command = -1;
			}
			// Checked after down and move, so a release in the same frame overrides them.
			if (com.game.PoolMania.scene.GameScreen.gestures.hasUp()) {
				x = com.game.PoolMania.scene.GameScreen.gestures.upX;
				y = com.game.PoolMania.scene.GameScreen.gestures.upY;
				command = 2;
			}
			i = -1;
			// If the release point lies in both markers, the later index wins.
			for (int j = 0; j < 2; j++) {
				if (ballSlots[j].frameIndex != -1) {
					if (command == 0 || command == 1) {
						// hitFlag is 1 only while a down or move point is inside the marker.
						if (ballSlots[j].contains(x, y))
							ballSlots[j].hitFlag = 1;
						else
							ballSlots[j].hitFlag = 0;
					} else if (command == 2 && ballSlots[j].contains(x, y)) {
						ballSlots[j].hitFlag = 0;
						i = j;
					}
				}
			}
			// 返回键 (keycode 4) 也进入下一步
			if (com.game.PoolMania.scene.GameScreen.keyInput.isUpPressed() && com.game.PoolMania.scene.GameScreen.keyInput.getUpKeyCode() == 4)
				i = 1;
			// The back key sets 1 after the marker loop, so it wins even over a release on slot 0.
			switch (i) {
				case 0:
					setStage(0);
					break;
				case 1:
					setStage(stage + 1);
					break;
			}
		}
	}
	
	/**
	 * mode selects where onStart() goes afterwards. exiting is set here so update ignores input
	 * during the fade-in until onFinish() or onStart() clears it.
	 */
	public void enter(int index) {
		active = true;
		mode = index;
		// The step is built before the fade starts. exiting is set afterwards, because setStage(0)
		// does not touch it.
		setStage(0);
		exiting = true;
		Engine.graphics.setTransitionListener(this);
		Engine.graphics.loadBackground("scr_game.tex");
		Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.1f);
	}
	
	/**
	 * Board-space sprites use x * screenScale + offsetX and y + offsetY. Sprites given raw coordinates,
	 * such as 484,439 or the stage 2 slider, ignore the board transform.
	 */
	public void draw() {
		if (active) {
			// Only steps 0 to 2 have extra sprites. The guides, balls, table, markers and HUD
			// below are drawn for every step.
			switch (stage) {
				case 0:
					FirstPhase firstPhase = phaseOne;
					DigitDrawer.drawSpriteFull(432, 360f * firstPhase.screen.world.board.screenScale + firstPhase.screen.world.board.offsetX,
							94f + firstPhase.screen.world.board.offsetY, 3, 1f, firstPhase.screen.world.board.screenScale, 1f, 0f, false);
					DigitDrawer.drawSpriteFull(426, 373f * firstPhase.screen.world.board.screenScale + firstPhase.screen.world.board.offsetX,
							78f + firstPhase.screen.world.board.offsetY, 3, 1f, firstPhase.screen.world.board.screenScale, 1f, 0f, false);
					DigitDrawer.drawSpriteFull(434, 362f * firstPhase.screen.world.board.screenScale + firstPhase.screen.world.board.offsetX,
							239f + firstPhase.screen.world.board.offsetY, 3, 1f, firstPhase.screen.world.board.screenScale, 1f, 0f, false);
					break;
				case 1:
				    SecondPhase secondPhase = phaseTwo;
                    DigitDrawer.drawSpriteFull(433, 410f * secondPhase.screen.world.board.screenScale + secondPhase.screen.world.board.offsetX,
                            143f + secondPhase.screen.world.board.offsetY, 3, 1f, secondPhase.screen.world.board.screenScale, 1f, 0f, false);
					DigitDrawer.drawSpriteFull(426, 484f, 439f, 5, 1f, secondPhase.screen.world.board.screenScale, 1f, 0f, false);
					DigitDrawer.drawSpriteFull(435, 362f * secondPhase.screen.world.board.screenScale + secondPhase.screen.world.board.offsetX,
							239f + secondPhase.screen.world.board.offsetY, 5, 1f, secondPhase.screen.world.board.screenScale, 1f, 0f, false);
					break;
				case 2:
				    CueSlider cueSlider = phaseThree;
                    DigitDrawer.drawSpriteFull(425, 758f, 143f, 5, 1f, 1f, 1f, 0f, false);
					DigitDrawer.drawSpriteFull(425, 758f, 295f, 5, 0.5f, 1f, 1f, 0f, false);
					int yOffset = 0;
					if ((cueSlider).fraction > 0f) {
						// The fill length is 215 times fraction. The step-2 value gives about 140,
						// truncated to an int.
						int fill = (int)(215f * (cueSlider).fraction);
						yOffset = fill;
						TextureRegion meter = Atlas.getMeterRegion();
						// Draws the last fill columns of the meter region, starting fill pixels in
						// from its right edge.
						DigitDrawer.drawSprite(155f - (meter.getRegionWidth() - fill), meter.getRegionX() + meter.getRegionWidth() - fill, meter.getRegionY(), fill, meter.getRegionHeight(), 0.5f);
					}
					// The knob moves down by the same fill amount, so it tracks the meter.
					DigitDrawer.drawSpriteFull(21, 754f, yOffset + 155, 3, 0.5f, 1f, 1f, 0f, false);
					DigitDrawer.drawSpriteFull(436, 362f * cueSlider.screen.world.board.screenScale + cueSlider.screen.world.board.offsetX,
							239f + cueSlider.screen.world.board.offsetY, 5, 1f, cueSlider.screen.world.board.screenScale, 1f, 0f, false);
					break;
			}
			if (cueLine.visible) {
				cueLine.drawHead();
				cueLine.draw();
			}
			if (targetLine.visible) {
				targetLine.drawHead();
				targetLine.draw();
			}
			// The cue ball sits at AimLine's origin (133,160) and the other ball at the arc centre
			// (432,160), the points the guides are built from.
			DigitDrawer.drawSpriteFull(FrameTables.ballIds[0], 133f * world.board.screenScale + world.board.offsetX,
					160f + world.board.offsetY, 2, 1f, world.board.screenScale, 1f, 1f, false);
			DigitDrawer.drawSpriteFull(FrameTables.ballIds[8], 432f * world.board.screenScale + world.board.offsetX,
					160f + world.board.offsetY, 2, 1f, world.board.screenScale, 1f, 1f, false);
			// Both table layers are drawn at the board offset with the board's horizontal scale.
			DigitDrawer.drawSpriteFull(FrameTables.tableGroups[0][1], world.board.offsetX, world.board.offsetY, 0, 1f, world.board.screenScale, 1f, 0f, false);
			DigitDrawer.drawSpriteFull(FrameTables.tableGroups[0][0], world.board.offsetX, world.board.offsetY, 0, 1f, world.board.screenScale, 1f, 0f, false);
			DigitDrawer.drawSpriteY(427, 145f, 446f, 0);
			for (int i = 0; i < 2; i++)
				ballSlots[i].drawFrame();
			DigitDrawer.drawSpriteY(16, 399f, 441f, 3);
			// Board HUD parts are drawn last, over the table and tutorial sprites.
			world.board.powerBar.draw();
			world.board.aimController.draw();
			world.board.scoreBoard.draw();
			DigitDrawer.drawSpriteY(144, 0f, 480f, 0);
		}
	}
	
	@Override
	public final void onStart()
	{
		// Deactivates first, so draw and update stop before the new scene or menu takes over.
		active = false;
		exiting = false;
		switch (mode)
		{
			case 0:
				world.owner.setScene(world.owner.mainMenu);
				break;
			case 1:
				world.menu.enter();
				break;
			case 2:
                // In mode 2 this re-registers as listener and fades in again, while active stays
                // false.
                Engine.graphics.setTransitionListener(this);
                Engine.graphics.loadBackground("scr_game.tex");
                Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.1f);
				break;
		}
	}
	
	@Override
	public final void onFinish()
	{
		// Only clears exiting, so after enter's fade-in this is the point at which update starts
		// accepting input.
		exiting = false;
	}
}
