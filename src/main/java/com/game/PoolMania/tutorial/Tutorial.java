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

/**
 * Three-stage tutorial overlay. Releasing on slot 0 restarts at stage 0. Releasing on slot 1, or
 * the back key, advances. Any stage past 2 ends it.
 */
public final class Tutorial implements TransitionListener {

	private int mode;	// 模式
   	private int stage;	// 步骤
   	private boolean exiting;  // 退出
	
	private com.game.PoolMania.play.GameScreen world;
	private AimLine cueLine;
	private AimLine targetLine;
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
	 * Both slots are reset on every call, so each case below only overrides what differs for its
	 * stage.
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
				// frameIndex -1 hides slot 0, and update skips hidden slots, so it cannot be
				// tapped in this stage.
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
				phaseThree.screen.ballSlots[0].frameIndex = 0;
				phaseThree.screen.ballSlots[1].frames[0] = 430;
				phaseThree.screen.ballSlots[1].frameIndex = 0;
				phaseThree.screen.cueLine.visible = true;
				phaseThree.screen.targetLine.visible = false;
				AimLine line = phaseThree.screen.cueLine;
				line.aimAt(415f, 173f);
				line.setArc(true, 432f, 160f, AngleUtil.toRadians(-49.8f));
				line.scale = 1f;
				// With this constant the clamps change nothing, but they keep the formula valid if
				// the value is edited.
				phaseThree.fraction = 0.6511628f;
				if (phaseThree.fraction < 0.0f)
					phaseThree.fraction = 0.0f;
				if (phaseThree.fraction > 1.0f)
					phaseThree.fraction = 1.0f;
				float fraction = phaseThree.fraction;
				// Ease curve 1 - sin(pi/2 * (1 - f)). f = 0.6511628 gives sin(0.548) ≈ 0.521, so
				// calcFraction ≈ 0.479 and offsetPixels = 47.
				float calcFraction = (float)(1f - Math.sin(1.5707964f * (1f - fraction)));
				phaseThree.offsetPixels = (int)(100f * calcFraction);
				float angle = line.angle;
				float originX = line.originX;
				float originY = line.originY;
				// f = 0 gives radius 11, the same rest offset aimAt uses for the head. f = 1 pulls
				// the head back to 81. The example value gives about 44.5.
				float radius = 11f + calcFraction * 70f;
				// Only x is multiplied by board.screenScale. y stays unscaled, matching aimAt.
				line.drawX = (float) (radius * Math.cos(angle + Math.PI) + originX) * world.board.screenScale;
				line.drawY = (float) (radius * Math.sin(angle + Math.PI) + originY);
				break;
			// Stage 3 and beyond end the tutorial. exiting blocks update until onStart() or
			// onFinish() clears it.
			default:
				exiting = true;
				Engine.graphics.setTransitionListener(this);
				Engine.graphics.startTransition(FadeType.FadeOutToBlack, 0.1f);
				break;
		}
	}
	
	/**
	 * command is 0 for down, 1 for drag, 2 for up, and -1 for none. i ends up as the index of the
	 * slot released over, or -1.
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
			// Checked after down and drag, so a release in the same poll wins and its coordinates
			// are used.
			if (com.game.PoolMania.scene.GameScreen.gestures.hasUp()) {
				x = com.game.PoolMania.scene.GameScreen.gestures.upX;
				y = com.game.PoolMania.scene.GameScreen.gestures.upY;
				command = 2;
			}
			i = -1;
			for (int j = 0; j < 2; j++) {
				if (ballSlots[j].frameIndex != -1) {
					// Press and drag only set hitFlag while over the slot. The action fires only
					// on a release inside it.
					if (command == 0 || command == 1) {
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
			// A back press sets i after the slot loop, so it overrides a release on slot 0 in the
			// same frame.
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
			switch (stage) {
				case 0:
					FirstPhase firstPhase = phaseOne;
					float drawX = 360f * firstPhase.screen.world.board.screenScale;
					float drawY = 94f;
					int imageId = 432;
					float drawX2 = drawX + firstPhase.screen.world.board.offsetX;
					float drawY2 = drawY + firstPhase.screen.world.board.offsetY;
					float scaleX = firstPhase.screen.world.board.screenScale;
					float scaleY = 1f;
					float rotation = 0f;
					float size = 1f;
					DigitDrawer.drawSpriteFull(imageId, drawX2, drawY2, 3, size, scaleX, scaleY, rotation, false);
					float drawX3 = 373f * firstPhase.screen.world.board.screenScale;
					float drawY3 = 78f;
					int imageId2 = 426;
					float drawX4 = drawX3 + firstPhase.screen.world.board.offsetX;
					float drawY4 = drawY3 + firstPhase.screen.world.board.offsetY;
					float scaleX2 = firstPhase.screen.world.board.screenScale;
					float scaleY2 = 1f;
					float rotation2 = 0f;
					float size2 = 1f;
					DigitDrawer.drawSpriteFull(imageId2, drawX4, drawY4, 3, size2, scaleX2, scaleY2, rotation2, false);
					float drawX5 = 362f * firstPhase.screen.world.board.screenScale;
					float drawY5 = 239f;
					int imageId3 = 434;
					float drawX6 = drawX5 + firstPhase.screen.world.board.offsetX;
					float drawY6 = drawY5 + firstPhase.screen.world.board.offsetY;
					float scaleX3 = firstPhase.screen.world.board.screenScale;
					float scaleY3 = 1f;
					float rotation3 = 0f;
					float size3 = 1f;
					DigitDrawer.drawSpriteFull(imageId3, drawX6, drawY6, 3, size3, scaleX3, scaleY3, rotation3, false);
					break;
				case 1:
				    SecondPhase secondPhase = phaseTwo;
                    float drawX7 = 410f * secondPhase.screen.world.board.screenScale;
                    float drawY7 = 143f;
                    int imageId4 = 433;
                    float drawX8 = drawX7 + secondPhase.screen.world.board.offsetX;
                    float drawY8 = drawY7 + secondPhase.screen.world.board.offsetY;
                    float scaleX4 = secondPhase.screen.world.board.screenScale;
                    float scaleY4 = 1f;
                    float rotation4 = 0f;
                    float size4 = 1f;
                    DigitDrawer.drawSpriteFull(imageId4, drawX8, drawY8, 3, size4, scaleX4, scaleY4, rotation4, false);
					float drawX9 = 484f;
					float drawY9 = 439f;
					int imageId5 = 426;
					float scaleX5 = secondPhase.screen.world.board.screenScale;
					float scaleY5 = 1f;
					float rotation5 = 0f;
					float size5 = 1f;
					DigitDrawer.drawSpriteFull(imageId5, drawX9, drawY9, 5, size5, scaleX5, scaleY5, rotation5, false);
					float drawX10 = 362f * secondPhase.screen.world.board.screenScale;
					float drawY10 = 239f;
					int imageId6 = 435;
					float drawX11 = drawX10 + secondPhase.screen.world.board.offsetX;
					float drawY11 = drawY10 + secondPhase.screen.world.board.offsetY;
					float scaleX6 = secondPhase.screen.world.board.screenScale;
					float scaleY6 = 1f;
					float rotation6 = 0f;
					float size6 = 1f;
					DigitDrawer.drawSpriteFull(imageId6, drawX11, drawY11, 5, size6, scaleX6, scaleY6, rotation6, false);
					break;
				case 2:
				    CueSlider cueSlider = phaseThree;
                    DigitDrawer.drawSpriteFull(425, 758f, 143f, 5, 1f, 1f, 1f, 0f, false);
					DigitDrawer.drawSpriteFull(425, 758f, 295f, 5, 0.5f, 1f, 1f, 0f, false);
					int yOffset = 0;
					// Fill height is (int)(215 * fraction), which is 140 px for the stage 2 value.
					// It is not drawn at all when fraction is 0.
					if ((cueSlider).fraction > 0f) {
						int fill = (int)(215f * (cueSlider).fraction);
						yOffset = fill;
						TextureRegion meter = Atlas.getMeterRegion();
						DigitDrawer.drawSprite(155f - (meter.getRegionWidth() - fill), meter.getRegionX() + meter.getRegionWidth() - fill, meter.getRegionY(), fill, meter.getRegionHeight(), 0.5f);
					}
					// The knob moves down by the same yOffset as the fill, so it stays at the
					// fill's edge. At fraction 0 it stays at y = 155.
					DigitDrawer.drawSpriteFull(21, 754f, yOffset + 155, 3, 0.5f, 1f, 1f, 0f, false);
					float drawX15 = 362f * cueSlider.screen.world.board.screenScale;
					float drawY15 = 239f;
					int imageId8 = 436;
					float drawX16 = drawX15 + cueSlider.screen.world.board.offsetX;
					float drawY16 = drawY15 + cueSlider.screen.world.board.offsetY;
					float scaleX8 = cueSlider.screen.world.board.screenScale;
					float scaleY8 = 1f;
					float rotation8 = 0f;
					float size8 = 1f;
					DigitDrawer.drawSpriteFull(imageId8, drawX16, drawY16, 5, size8, scaleX8, scaleY8, rotation8, false);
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
			// The two balls sit at (133,160) and (432,160), the same points aimAt uses as origin
			// and setStage passes as the arc centre.
			float drawX17 = 133f * world.board.screenScale;
			float drawY17 = 160f;
			int imageId9 = FrameTables.ballIds[0];
			float drawX18 = drawX17 + world.board.offsetX;
			float drawY18 = drawY17 + world.board.offsetY;
			float scaleX9 = world.board.screenScale;
			float scaleY9 = 1f;
			float rotation9 = 1f;
			float size9 = 1f;
			DigitDrawer.drawSpriteFull(imageId9, drawX18, drawY18, 2, size9, scaleX9, scaleY9, rotation9, false);
			float drawX19 = 432f * world.board.screenScale;
			float drawY19 = 160f;
			int imageId10 = FrameTables.ballIds[8];
			float drawX20 = drawX19 + world.board.offsetX;
			float drawY20 = drawY19 + world.board.offsetY;
			float scaleX10 = world.board.screenScale;
			float scaleY10 = 1f;
			float rotation10 = 1f;
			float size10 = 1f;
			DigitDrawer.drawSpriteFull(imageId10, drawX20, drawY20, 2, size10, scaleX10, scaleY10, rotation10, false);
			DigitDrawer.drawSpriteFull(FrameTables.tableGroups[0][1], world.board.offsetX, world.board.offsetY, 0, 1f, world.board.screenScale, 1f, 0f, false);
			DigitDrawer.drawSpriteFull(FrameTables.tableGroups[0][0], world.board.offsetX, world.board.offsetY, 0, 1f, world.board.screenScale, 1f, 0f, false);
			DigitDrawer.drawSpriteY(427, 145f, 446f, 0);
			for (int i = 0; i < 2; i++)
				ballSlots[i].drawFrame();
			DigitDrawer.drawSpriteY(16, 399f, 441f, 3);
			world.board.powerBar.draw();
			world.board.aimController.draw();
			world.board.scoreBoard.draw();
			DigitDrawer.drawSpriteY(144, 0f, 480f, 0);
		}
	}
	
	/**
	 * Clears both flags, then routes by mode: 0 goes to the main screen, 1 shows the menu, 2
	 * replays the fade-in. Any other mode only clears the flags.
	 */
	@Override
	public final void onStart()
	{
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
                Engine.graphics.setTransitionListener(this);
                Engine.graphics.loadBackground("scr_game.tex");
                Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.1f);
				break;
		}
	}
	
	/**
	 * Only clears exiting, which lets update take input again.
	 */
	@Override
	public final void onFinish()
	{
		exiting = false;
	}
}
