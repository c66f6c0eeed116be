/*
 * Shows one group of levels as a two-page grid of 30 buttons. The player can drag or fling between
 * pages or tap the arrows, and the screen reports either the chosen level or a back request. open
 * lays out the buttons from LevelProgress and starts a fade-in. While busy is clear, update turns
 * gesture input into scrolling and button presses, and render draws the current state shifted by
 * scrollX. Once update settles on a result it stores it in selection, sets busy and starts a
 * fade-out with this object as listener; onStart passes the result to PlayScreen, and onFinish
 * clears busy.
 */
package com.game.PoolMania.level;

import com.game.PoolMania.level2.LevelProgress;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.Marker;
import com.game.PoolMania.scene.GameScreen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

public final class StageSelectScreen implements TransitionListener {
   /**
    * Offsets from a button's position for its three star sprites: left, lower centre and right.
    */
   private static int[][] STAR_OFFSETS = new int[][]{{-29, 31}, {0, 43}, {29, 31}};
   /**
    * Ten frames in ping-pong order; arrowFrame advances 20 frames per second and wraps at 10, so
    * one cycle takes half a second.
    */
   private static int[] ARROW_FRAMES = new int[]{
      318, 319, 320, 321, 322, 323, 322, 321, 320, 319
   };
   /**
    * Indexed by group + 1 in render.
    */
   private static int[] GROUP_TITLES = new int[]{
      305, 306, 307, 308, 309, 310, 311, 312, 313, 314
   };
   /**
    * Entries 1 to 9 are drawn directly for levels 1 to 9; for levels 10 to 30 the whole array goes
    * to drawNumberCentered.
    */
   private static int[] LEVEL_NUMBERS = new int[]{
      325, 326, 327, 328, 329, 330, 331, 332, 333, 334
   };
   // 1 = back pressed, 256 | level index = level chosen
   int selection;
   /**
    * True while a fade runs; update does nothing until onFinish clears it.
    */
   private boolean busy;
   /**
    * Horizontal shift of the whole grid; page p rests at -p * 800, so 0 shows the first 15 buttons
    * and -800 the second 15.
    */
   private float scrollX;
   /**
    * Current or target page, kept at 0 or 1.
    */
   private int page;
   /**
    * Pixels per second; negative while scrolling left, positive while scrolling right.
    */
   private float scrollSpeed;
   // 0 = idle, 1 = scrolling left, 2 = scrolling right
   private int scrollState;
   private int counter;
   /**
    * Time since the last touch-down, used as the timestamp of touch samples.
    */
   private float touchTime;
   /**
    * Alpha for the marker over levels whose ball is not pocketed, between 0.2 and 1.0.
    */
   private float pulseAlpha;
   private float pulsePhase;
   private float arrowFrame;
   /**
    * Star count per button, copied from LevelProgress.ballKind; it is 0 for levels not pocketed.
    */
   private int[] stars = new int[30];
   private boolean[] levelFlags = new boolean[30];
   private Marker backButton = new Marker();
   /**
    * Indices 0-14 sit on page 0 and indices 15-29 sit 800 px further right.
    */
   private Marker[] levelButtons;
   /**
    * Index 0 pages back and index 1 pages forward; frameIndex -1 hides one.
    */
   private Marker[] arrowButtons;
   private TouchHistory touchHistory;
   private PlayScreen playScreen;
   private int group = 0;

   /**
    * Only allocates the markers; open must run before render or update, because it sets positions,
    * visibility and scroll state.
    */
   StageSelectScreen(PlayScreen playScreen) {
      this.levelButtons = new Marker[30];
      this.arrowButtons = new Marker[2];
      this.touchHistory = new TouchHistory();
      this.playScreen = playScreen;
      int buttonIndex = 0;

      while(true) {
         if (buttonIndex >= 30) {
            this.group = 0;
            int arrowIndex = 0;

            while(true) {
               if (arrowIndex >= 2) {
                  return;
               }

               this.arrowButtons[arrowIndex] = new Marker();
               ++arrowIndex;
            }
         }

         this.levelButtons[buttonIndex] = new Marker();
         ++buttonIndex;
      }
   }

   public final void render() {
      DigitDrawer.drawSpriteY(303, 377.0F, 53.0F, 0);
      DigitDrawer.drawSpriteY(GROUP_TITLES[this.group + 1], 456.0F, 55.0F, 0);
      // Absolute index of the group's first level in the LevelProgress arrays; e.g. group 2 covers
      // levels 60 to 89.
      int levelBase = this.group * 30;

      for(int index = 0; index < 30; ++index) {
         // Buttons shift by scrollX, so on page 1 (scrollX -800) a second-page button at x 856 is
         // drawn at 56.
         int x = (int)(this.scrollX + (float)this.levelButtons[index].posX + (float)this.levelButtons[index].offsetX);
         int y = this.levelButtons[index].posY + this.levelButtons[index].offsetY;
         // frameIndex 0 marks an unlocked level; -1, set in open, is drawn as a locked tile.
         if (this.levelButtons[index].frameIndex == 0) {
            DigitDrawer.drawSpriteY(304, x, y, 0);
            if (index < 9) {
               DigitDrawer.drawSpriteY(LEVEL_NUMBERS[index + 1], x + 0, y + 0, 0);
            } else {
               DigitDrawer.drawNumberCentered(LEVEL_NUMBERS, index + 1, x + 0, y + 0, 16, 2, 0, 0);
            }

            // Unlocked levels whose ball is not yet pocketed get a pulsing marker above the tile.
            if (!LevelProgress.ballPocketed[levelBase + index]) {
               DigitDrawer.drawSpriteFull(317, x + 2, y - 40, 1, this.pulseAlpha, 1.0F, 1.0F, 0.0F, false);
            }
         } else {
            DigitDrawer.drawSpriteY(304, x, y, 0);
            DigitDrawer.drawSpriteY(324, x, y, 0);
         }

         // hitFlag is 1 while update sees a finger down or moving on this button.
         if (this.levelButtons[index].hitFlag == 1) {
            DigitDrawer.drawSpriteY(335, x, y, 0);
         }

         // Draws stars[index] filled stars and the rest of the three as empty ones; e.g. 2 gives
         // filled, filled, empty.
         for(int star = 0; star < 3; ++star) {
            if (star < this.stars[index]) {
               DigitDrawer.drawSpriteY(315, STAR_OFFSETS[star][0] + x, STAR_OFFSETS[star][1] + y, 0);
            } else {
               DigitDrawer.drawSpriteY(316, STAR_OFFSETS[star][0] + x, STAR_OFFSETS[star][1] + y, 0);
            }
         }
      }

      // The left arrow uses drawSpriteFull with its final flag set; the right arrow shows the same
      // frame via drawSpriteY.
      if (this.arrowButtons[0].frameIndex != -1) {
         DigitDrawer.drawSpriteFull(ARROW_FRAMES[(int)this.arrowFrame], this.arrowButtons[0].posX + this.arrowButtons[0].offsetX, this.arrowButtons[0].posY + this.arrowButtons[0].offsetY, 0, 1.0F, 1.0F, 1.0F, 0.0F, true);
      }

      if (this.arrowButtons[1].frameIndex != -1) {
         DigitDrawer.drawSpriteY(ARROW_FRAMES[(int)this.arrowFrame], this.arrowButtons[1].posX + this.arrowButtons[1].offsetX, this.arrowButtons[1].posY + this.arrowButtons[1].offsetY, 0);
      }

      this.backButton.render();
      int dotX = 380;

      // One indicator per page, 40 px apart starting at x 380; sprite 294 marks the current page.
      for(int pageIndex = 0; pageIndex < 2; ++pageIndex) {
         if (pageIndex == this.page) {
            DigitDrawer.drawSpriteY(294, dotX, 455.0F, 0);
         } else {
            DigitDrawer.drawSpriteY(293, dotX, 455.0F, 0);
         }

         dotX += 40;
      }

   }

   public final void update(float delta) {
      if (!this.busy) {
         // touchAction is -1 for none, 0 for down, 1 for move and 2 for up.
         int touchX = -1;
         int touchY = -1;
         int touchAction = -1;
         this.touchTime += delta;
         if (GameScreen.gestures.hasDown()) {
            touchX = GameScreen.gestures.downX;
            touchY = GameScreen.gestures.downY;
            touchAction = 0;
            this.touchTime = 0.0F;
            this.touchHistory.clear();
            this.touchHistory.addPoint(touchX, touchY, this.touchTime);
            this.touchHistory.radius = 40;
         } else if (GameScreen.gestures.hasMove()) {
            touchX = GameScreen.gestures.moveX;
            touchY = GameScreen.gestures.moveY;
            touchAction = 1;
            int dragDelta = this.touchHistory.addPoint(touchX, touchY, this.touchTime);
            if (this.touchHistory.size == 2) {
               this.touchHistory.radius = 4;
            }

            // While idle, the grid follows the finger by the delta that addPoint returns; during
            // an animated scroll, drags do not move it.
            if (this.scrollState == 0) {
               this.scrollX = (float)dragDelta + this.scrollX;
            }
         }

         if (GameScreen.gestures.hasUp()) {
            touchX = GameScreen.gestures.upX;
            touchY = GameScreen.gestures.upY;
            // Rounds the position to the nearest page, with exactly .5 rounding down. E.g. scrollX
            // -500 gives 0.625, which becomes page 1 with roundedUp set; -300 gives 0.375, which
            // becomes page 0.
            float offset = -this.scrollX;
            boolean roundedUp = false;
            float pagePosition = offset / 800.0F;
            if (pagePosition - (float)((int)pagePosition) > 0.5F) {
               pagePosition += 1.0F;
               roundedUp = true;
            }

            float targetPage = (float)((int)pagePosition);
            // A release during an animated scroll keeps the page already targeted.
            if (this.scrollState != 0) {
               targetPage = (float)this.page;
            }

            // fling velocity from the last three touch samples
            int velocity;
            // Because current is reset to previous, the oldest of the three samples stays as
            // previous. The final slope is therefore the x change from the third-last to the last
            // sample over their time gap, scaled by 0.88. E.g. 60 px in 0.05 s is 1200 px/s,
            // giving a velocity of 1056.
            if (this.touchHistory.size >= 3) {
               TouchSample previous = null;
               float slope = 0.0F;
               int sampleIndex = 0;

               while(true) {
                  if (sampleIndex >= 3) {
                     velocity = (int)(slope * 0.88F);
                     break;
                  }

                  TouchSample current = this.touchHistory.getPoint(this.touchHistory.size - 3 + sampleIndex);
                  if (sampleIndex != 0) {
                     slope = (float)(current.x - previous.x) / (current.time - previous.time);
                     if (slope >= 0.0F && slope < 0.0F) {
                        velocity = 0;
                        break;
                     }

                     if (slope < 0.0F && slope > 0.0F) {
                        velocity = 0;
                        break;
                     }

                     current = previous;
                  }

                  ++sampleIndex;
                  previous = current;
               }
            } else {
               velocity = 0;
            }

            float speed = (float)velocity;
            // A rightward fling heads for the lower page. When idle it undoes rounding up (scrollX
            // -500 then targets page 0, not 1); while already scrolling right it steps back one
            // more page and keeps the larger speed. A leftward fling mirrors this, and zero
            // velocity keeps scrollSpeed.
            if (speed > 0.0F) {
               if (this.scrollState == 0) {
                  if (roundedUp) {
                     targetPage -= 1.0F;
                  }
               } else if (this.scrollState != 2) {
                  speed = this.scrollSpeed;
               } else {
                  targetPage -= 1.0F;
                  if (speed < this.scrollSpeed) {
                     speed = this.scrollSpeed;
                  }
               }
            } else if (!(speed < 0.0F)) {
               speed = this.scrollSpeed;
            } else if (this.scrollState == 0) {
               if (!roundedUp) {
                  targetPage += 1.0F;
               }
            } else if (this.scrollState != 1) {
               speed = this.scrollSpeed;
            } else {
               targetPage += 1.0F;
               if (speed > this.scrollSpeed) {
                  speed = this.scrollSpeed;
               }
            }

            // Releases past either end snap back: dragging right of page 0, or a target below 0,
            // gives page 0 with speed -100, and a target of 2 or more gives page 1 with speed 100.
            if (!(targetPage < 0.0F) && !(offset < 0.0F)) {
               if (targetPage >= 2.0F) {
                  speed = 100.0F;
                  targetPage = 1.0F;
               }
            } else {
               speed = -100.0F;
               targetPage = 0.0F;
            }

            this.page = (int)targetPage;
            float targetX = -targetPage * 800.0F;
            // The start speed is clamped to the direction of travel, so a fling against it starts
            // from rest. If the grid already sits on targetX, scrollState is left unchanged.
            if (targetX < this.scrollX) {
               this.scrollSpeed = speed > 0.0F ? 0.0F : speed;
               this.scrollState = 1;
               touchAction = 2;
            } else {
               if (targetX > this.scrollX) {
                  this.scrollSpeed = speed < 0.0F ? 0.0F : speed;
                  this.scrollState = 2;
               }

               touchAction = 2;
            }
         }

         int index = 0;
         int result;

         // Buttons react only while idle, testing the touch in grid space by subtracting scrollX.
         // A down arms a button (phase 1), and an up on an armed button yields (group * 30 +
         // index) | 256; e.g. group 1, index 4 gives 34 | 256 = 290. The loop then stops, so later
         // buttons are not updated this frame.
         while(true) {
            if (index >= 30) {
               result = 0;
               break;
            }

            if (this.scrollState != 0) {
               this.levelButtons[index].hitFlag = 0;
               this.levelButtons[index].phase = 0;
            } else if (this.levelButtons[index].frameIndex != -1 && this.levelButtons[index].contains(touchX - (int)this.scrollX, touchY)) {
               if (touchAction == 1 || touchAction == 0) {
                  this.levelButtons[index].hitFlag = 1;
                  if (touchAction == 0) {
                     this.levelButtons[index].phase = 1;
                  }
               } else if (touchAction == 2) {
                  this.levelButtons[index].hitFlag = 0;
                  if (this.levelButtons[index].phase == 1) {
                     result = this.group * 30 + index | 256;
                     this.levelButtons[index].phase = 0;
                     break;
                  }

                  this.levelButtons[index].phase = 0;
               }
            } else if (touchAction >= 0) {
               this.levelButtons[index].hitFlag = 0;
               this.levelButtons[index].phase = 0;
            }

            ++index;
         }

         float currentX = this.scrollX;
         float targetX = (float)(-this.page * 800);
         // Each update call adds 50 px/s to the scroll speed, not scaled by delta, up to a cap of
         // 800 px/s. Once the next step would reach or pass -page * 800, the grid snaps there and
         // returns to idle.
         switch(this.scrollState) {
         case 0:
            this.scrollSpeed = 0.0F;
            break;
         case 1:
            if (this.scrollSpeed > 0.0F) {
               this.scrollSpeed = 0.0F;
            }

            this.scrollSpeed -= 50.0F;
            if (this.scrollSpeed < -800.0F) {
               this.scrollSpeed = -800.0F;
            }

            float nextLeftX = currentX + this.scrollSpeed * delta;
            if (nextLeftX <= targetX) {
               this.scrollState = 0;
            } else {
               targetX = nextLeftX;
            }

            this.scrollX = targetX;
            break;
         case 2:
            if (this.scrollSpeed < 0.0F) {
               this.scrollSpeed = 0.0F;
            }

            this.scrollSpeed += 50.0F;
            if (this.scrollSpeed > 800.0F) {
               this.scrollSpeed = 800.0F;
            }

            float nextRightX = currentX + this.scrollSpeed * delta;
            if (nextRightX >= targetX) {
               this.scrollState = 0;
            } else {
               targetX = nextRightX;
            }

            this.scrollX = targetX;
            break;
         default:
            break;
         }

         // pulseAlpha = 0.6 + 0.4 sin(phase), so it swings between 0.2 and 1.0 with a period of
         // 2π/4, about 1.57 s.
         this.pulsePhase += 4.0F * delta;
         this.pulseAlpha = 0.4F * (float)Math.sin((double)this.pulsePhase) + 0.6F;
         this.arrowFrame += 20.0F * delta;
         if (this.arrowFrame >= 10.0F) {
            this.arrowFrame = 0.0F;
         }

         // The back arrow is hidden on page 0 and the forward arrow on page 1.
         if (this.page == 0) {
            this.arrowButtons[0].frameIndex = -1;
         } else {
            this.arrowButtons[0].frameIndex = 0;
         }

         if (this.page == 1) {
            this.arrowButtons[1].frameIndex = -1;
         } else {
            this.arrowButtons[1].frameIndex = 0;
         }

         // Arrows respond only while idle, and a Marker.update result of 2 with phase 2 counts as
         // a tap. The left arrow lowers the page and scrolls right (state 2); the right arrow
         // raises it and scrolls left (state 1).
         if (this.scrollState == 0) {
            if (this.arrowButtons[0].frameIndex != -1 && this.arrowButtons[0].update(touchAction, touchX, touchY) == 2 && this.arrowButtons[0].phase == 2) {
               this.arrowButtons[0].phase = 0;
               --this.page;
               if (this.page < 0) {
                  this.page = 0;
               } else {
                  this.scrollState = 2;
               }
            }

            if (this.arrowButtons[1].frameIndex != -1 && this.arrowButtons[1].update(touchAction, touchX, touchY) == 2 && this.arrowButtons[1].phase == 2) {
               this.arrowButtons[1].phase = 0;
               ++this.page;
               if (this.page >= 2) {
                  this.page = 1;
               } else {
                  this.scrollState = 1;
               }
            }
         }

         // The back button and the back key both set result 1, overriding a level picked in the
         // same frame.
         if (this.backButton.update(touchAction, touchX, touchY) == 2 && this.backButton.phase == 2) {
            this.backButton.phase = 0;
            result = 1;
         }

         // key code 4 is the back key
         if (GameScreen.keyInput.isUpPressed() && GameScreen.keyInput.getUpKeyCode() == 4) {
            result = 1;
         }

         // Any result blocks further input through busy and starts a fade-out; onStart then acts
         // on selection.
         if (result != 0) {
            Engine.input.reset();
            this.selection = result;
            this.busy = true;
            Engine.graphics.setTransitionListener(this);
            Engine.graphics.startTransition(FadeType.FadeOutToBlack, 0.3F);
         }
      }
   }

   /**
    * A start page of 2 or more is treated as 0; busy stays set until the fade-in finishes.
    */
   public final void open(int group, int page) {
      Engine.graphics.setTransitionListener(this);
      Engine.graphics.loadBackground("scr_menu_selstage.tex");
      Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.3F);
      this.group = group;
      this.selection = 0;
      this.busy = true;
      int y = 97;
      int levelBase = this.group * 30;
      int column = 0;
      int x = 56;

      // A button is unlocked when its index is below groupLimits[group] and its absolute level is
      // under 120. Cells are 146 px apart from x 56 and rows 114 px apart from y 97, five per row.
      // After index 14 the layout restarts at the top left, shifted 800 px for page 1. E.g. index
      // 7 lands at (348, 211) and index 22 at (1148, 211).
      for(int index = 0; index < 30; ++index) {
         this.levelButtons[index].phase = 0;
         if (index < LevelProgress.groupLimits[this.group]) {
            this.levelButtons[index].frameIndex = 0;
         } else {
            this.levelButtons[index].frameIndex = -1;
         }

         if (index + levelBase >= 120) {
            this.levelButtons[index].frameIndex = -1;
         }

         if (index < 15) {
            this.levelButtons[index].setBounds(x, y, 104, 81, 52, 30);
         } else {
            this.levelButtons[index].setBounds(x + 800, y, 104, 81, 52, 30);
         }

         ++column;
         x += 146;
         if (column >= 5) {
            column = 0;
            y += 114;
            x = 56;
         }

         if (index == 14) {
            column = 0;
            x = 56;
            y = 97;
         }
      }

      this.backButton.setFrames(296, 297, 296, 0);
      this.backButton.setBounds(687, 405, 100, 100, 50, 50);

      // Levels without a pocketed ball have their LevelProgress.ballKind reset to 0 before it is
      // copied, so their stars show empty.
      for(int index = 0; index < 30; ++index) {
         this.levelFlags[index] = LevelProgress.ballPocketed[levelBase + index];
         if (!this.levelFlags[index]) {
            LevelProgress.ballKind[levelBase + index] = 0;
         }

         this.stars[index] = LevelProgress.ballKind[levelBase + index];
      }

      this.scrollX = 0.0F;
      this.page = 0;
      this.counter = 0;
      this.touchTime = 0.0F;
      this.scrollSpeed = 0.0F;
      this.scrollState = 0;
      // Clearing size means the next release cannot compute a fling from old samples, since that
      // needs three.
      TouchHistory history = this.touchHistory;
      history.head = 0;
      history.size = 0;
      history.radius = 0;
      this.arrowFrame = 0.0F;
      this.arrowButtons[0].setBounds(0, 206, 48, 72, 5, 36);
      this.arrowButtons[0].frameIndex = -1;
      this.arrowButtons[1].setBounds(752, 206, 48, 72, 43, 36);
      this.arrowButtons[1].frameIndex = -1;
      if (page >= 2) {
         page = 0;
      }

      this.scrollX = (float)(-(page * 800));
      this.page = page;
      this.pulsePhase = 0.0F;
      this.pulseAlpha = 0.4F * (float)Math.sin((double)this.pulsePhase) + 0.6F;
      // Arrow visibility is also set here so that a render before the first update shows the right
      // arrows.
      if (page == 0) {
         this.arrowButtons[0].frameIndex = -1;
      } else {
         this.arrowButtons[0].frameIndex = 0;
      }

      if (page == 1) {
         this.arrowButtons[1].frameIndex = -1;
      } else {
         this.arrowButtons[1].frameIndex = 0;
      }

   }

   /**
    * Called when a transition ends; lets update process input again.
    */
   @Override
   public final void onFinish() {
      this.busy = false;
   }

   /**
    * A selection of 1 returns PlayScreen to mode 0, with classicView opened at the group's first
    * level. A value with bit 256 set opens the level menu for the absolute level held in the low 8
    * bits, at most 119. A selection of 0 does nothing.
    */
   @Override
   public final void onStart() {
      if (this.selection == 1) {
         PlayScreen playScreen = this.playScreen;
         int group = this.group;
         playScreen.mode = 0;
         playScreen.classicView.open(group * 30);
      } else if ((this.selection & 256) > 0) {
         this.playScreen.openLevelMenu(this.selection & 255);
      }

   }
}
