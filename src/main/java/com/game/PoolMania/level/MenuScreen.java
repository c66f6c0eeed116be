/*
 * Runs the end-of-round result screen in four layouts chosen by mode. Each layout has a
 * three-button row, and mode 0 can also show a three-button sub-menu. A caller first invokes
 * initLevel, initBonus or initTimed, which record the results, update stored bests and star
 * counts, and start a fade to black. The transition callbacks then drive the screen: onStart
 * either opens it or acts on the chosen button, and onFinish releases the pause flag. Each frame,
 * update advances a phase machine (score count-up, star reveal, buttons sliding in, then touch
 * input) and draw renders the same shared fields; a button release starts another fade that
 * restarts the mode, asks the host for the next level, or exits.
 */
package com.game.PoolMania.level;

import com.game.PoolMania.data.LevelCounts;
import com.game.PoolMania.level2.LevelProgress;
import com.game.PoolMania.mode.TimedMode;
import com.game.PoolMania.mode.TriangleMode;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.EffectPool;
import com.game.PoolMania.play.FrameTables;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.Marker;
import com.game.PoolMania.play.SettingsWriter;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

/**
 * Every fade this class starts first registers the instance as the transition listener, so its
 * onStart and onFinish callbacks are what move the screen between its states.
 */
public final class MenuScreen implements TransitionListener {

      /**
       * Centers of the three star slots, indexed by star number; used both to draw the stars and
       * to place the effect spawned when a star lands.
       */
      private static int[][] buttonPositions = {{0x11c,0x16a},{0x1b0,0x16a},{0x244,0x16a}};
      /**
       * Ten consecutive frame ids handed to the DigitDrawer number routines for the small rows;
       * bigDigitFrames plays the same role for the score rows drawn 20 wide.
       */
      private static int[] digitFrames = {0x15c,0x15d,0x15e,0x15f,0x160,0x161,0x162,0x163,0x164,0x165};
      private static int[] bigDigitFrames = {0x167,0x168,0x169,0x16a,0x16b,0x16c,0x16d,0x16e,0x16f,0x170};

      /**
       * Gate for draw and update; onStart sets it true when the screen opens and false when it
       * acts on a chosen button.
       */
      public boolean active;
      /**
       * Float accumulator for the count-up so fractional per-frame gains are kept; score takes its
       * truncated value each frame.
       */
      private float displayScore;
      /**
       * Set at the start of every fade and cleared only in onFinish, so update does nothing while
       * a transition runs; draw is not affected.
       */
      private boolean paused;
      /**
       * Set to initLevel's level argument, or to 2 by initBonus and 3 by initTimed; draw and
       * update only handle the values 0 to 3.
       */
      private int mode;
      private int levelIndex;
      private int rankValue;
      private int timeValue;
      private int stage;
      private int score;
      private int bestScore;
      private int bonusHigh;
      private int bonusLow;
      /**
       * Shared button row; modes 1 to 3 skip index 1 for input, so only mode 0 lets all three be
       * chosen.
       */
      private Marker[] buttons;
      private GameScreen sceneHost;
      private EffectPool effects;
      /**
       * Sub-menu overlay; while its active flag is set, draw and update handle only the overlay.
       */
      private MenuState subMenu;
      /**
       * Step of the result animation: 0 counts up the score, 1 reveals stars, 2 slides the buttons
       * in, and any other value (3 in practice) reads touch input.
       */
      private int phase;
      /**
       * Seconds spent waiting in the current phase; reset where a phase begins so each delay is
       * measured from that point.
       */
      private float phaseTimer;
      /**
       * Time since the last count-up tick sound; onStart starts it at 0.1 so the first counting
       * frame already plays a tick.
       */
      private float tickTimer;
      /**
       * While the stage bonus overlay plays, bonusPulse grows and fadeAmount shrinks; the overlay
       * ends when fadeAmount reaches 0.
       */
      private float bonusPulse;
      private float fadeAmount;
      /**
       * Value the count-up stops at: in mode 0 the score plus 1000 per stage, in mode 3 just the
       * score.
       */
      private int targetScore;
      /**
       * Stars earned, from 0 to 3, computed in initLevel or initTimed.
       */
      private int starsEarned;
      /**
       * False until the first star animation begins; while false, every slot draws as an empty
       * star.
       */
      private boolean revealing;
      /**
       * Scale of the star that is landing, 1 + 6·cos(starAngle): 7 at angle 0, shrinking to 1 at
       * π/2.
       */
      private float starScale;
      private float starAngle;
      /**
       * Number of stars already landed; it also indexes the slot currently animating.
       */
      private int revealedStars;
      /**
       * True while the stage bonus overlay plays in mode 0; the star reveal waits until it clears.
       */
      private boolean bonusActive;
      /**
       * Index of the button whose release started the closing fade, or -1 when none; read by
       * onStart.
       */
      private int selectedIndex;
      /**
       * 0 when the next onStart should open the screen, 1 when it should act on selectedIndex.
       */
      private int resultPending;
      /**
       * Background reloaded when fading back into play after a restart or next level.
       */
      private String backgroundTexture;

      public MenuScreen(GameScreen host) {
            buttons = new Marker[3];
            subMenu = new MenuState();
            // Receives an effect each time a star lands; update advances it and draw renders it in
            // mode 0.
            effects = new EffectPool(3);
            // Host asked to restart the mode, move to the next level or exit; its owner also
            // supplies the frameTime used for tick sounds.
            sceneHost = host;
            for (int i = 0; i < 3; i++) {
                  buttons[i] = new Marker();
            }
      }

      /**
       * Setting paused before the fade keeps update from reading input or animating until this
       * fade's onFinish.
       */
      private void beginFadeOut() {
            paused = true;
            Engine.graphics.setTransitionListener(this);
            Engine.graphics.startTransition(FadeType.FadeOutToBlack, 0.2f);
      }

      /**
       * Begins with no stars shown and the scale at 7 (cos 0 = 1). bestScore is reread here so it
       * reflects any record stored by initLevel, or by initTimed for the timed result (mode 3).
       */
      private void startStarReveal() {
            // phaseTimer restarts here and is not reset between stars, so the 0.3 s pause in phase
            // 1 is measured from this point and happens only before the first star.
            phase = 1;
            phaseTimer = 0.0f;
            revealedStars = 0;
            revealing = false;
            starAngle = 0.0f;
            starScale = (float)(1.0 + 6.0 * Math.cos((double)starAngle));
            bestScore = mode == 3 ? TriangleMode.bestScore : LevelProgress.ballSeed[levelIndex];
      }

      /**
       * Hides the middle button and places the outer two at x 0xcf and 0x1d9, y 500, from where
       * phase 2 reduces their y to 401.
       */
      private void layoutButtons() {
            phase = 2;
            phaseTimer = 0.0f;
            buttons[1].frameIndex = -1;
            buttons[0].setBounds(0xcf, 500, 0xb9, 0x50, 0x5c, 0x28);
            buttons[2].setBounds(0x1d9, 500, 0xb9, 0x50, 0x5c, 0x28);
      }

      public final void draw() {
            if (!active) {
                  return;
            }
            // The sub-menu replaces the whole result view: only its panel and buttons are drawn,
            // then the method returns.
            if (subMenu.active && subMenu.active) {
                  MenuState sub = subMenu;
                  DigitDrawer.drawSpriteY(0x190, 426.0f, 202.0f, 0);
                  for (int i = 0; i < 3; i++) {
                        sub.buttons[i].drawFrame();
                        // hitFlag 1 marks a button under the finger; its frames[1] is drawn on top
                        // at the button's position plus its offset, with its tint.
                        if (sub.buttons[i].hitFlag == 1) {
                              DigitDrawer.drawSpriteY(sub.buttons[i].frames[1], sub.buttons[i].posX + sub.buttons[i].offsetX, sub.buttons[i].posY + sub.buttons[i].offsetY, sub.buttons[i].tint);
                        }
                  }
                  return;
            }
            switch (mode) {
            case 0: {
                  if (!active) break;
                  DigitDrawer.drawSpriteY(0x17c, 432.0f, 75.0f, 0);
                  DigitDrawer.drawSpriteY(0x177, 341.0f, 137.0f, 0);
                  // The returned width places the 0x166 sprite after the rank digits, at 570 plus
                  // that width plus 18.
                  int rankWidth = DigitDrawer.drawNumberCentered(digitFrames, rankValue, 570.0f, 137.0f, 16, 3, 0, 1);
                  DigitDrawer.drawSpriteY(0x166, 570 + rankWidth + 18, 137.0f, 0);
                  DigitDrawer.drawSpriteY(0x182, 341.0f, 174.0f, 0);
                  DigitDrawer.drawNumberCentered(digitFrames, timeValue, 570.0f, 174.0f, 16, 3, 0, 1);
                  DigitDrawer.drawSpriteY(0x180, 341.0f, 211.0f, 0);
                  DigitDrawer.drawNumberCentered(digitFrames, stage, 570.0f, 211.0f, 16, 3, 0, 1);
                  // While the bonus overlay plays, the stage digits are drawn again with 16 ×
                  // bonusPulse in place of the usual 16, and with fadeAmount and bonusPulse passed
                  // through, until update clears bonusActive.
                  if (bonusActive) {
                        DigitDrawer.drawDigitsCentered(digitFrames, stage, 570.0f, (int)(bonusPulse * 16.0f), fadeAmount, bonusPulse);
                  }
                  DigitDrawer.drawSpriteY(0x181, 341.0f, 248.0f, 0);
                  DigitDrawer.drawNumberCentered(digitFrames, bestScore, 570.0f, 248.0f, 16, 7, 0, 1);
                  DigitDrawer.drawSpriteY(0x17e, 436.0f, 293.0f, 0);
                  DigitDrawer.drawNumberCentered(bigDigitFrames, score, 570.0f, 293.0f, 20, 7, 0, 1);
                  for (int i = 0; i < 3; i++) {
                        buttons[i].drawFrame();
                        if (buttons[i].hitFlag == 1) {
                              DigitDrawer.drawSpriteY(buttons[i].frames[1], buttons[i].posX + buttons[i].offsetX, buttons[i].posY + buttons[i].offsetY, buttons[i].tint);
                        }
                  }

                  // Earned stars that have landed draw filled, the one landing draws scaled by
                  // starScale, and later or unearned slots draw empty. For example, starsEarned 2
                  // and revealedStars 1 give slot 0 filled, slot 1 scaled and slot 2 empty.
                  for (int i = 0; i < 3; i++) {
                              if (i < starsEarned && revealing) {
                                    if (i < revealedStars) {
                                          DigitDrawer.drawSpriteY(0x15a, buttonPositions[i][0], buttonPositions[i][1], 1);
                                    } else if (i == revealedStars) {
                                          DigitDrawer.drawSpriteFull(0x15a, buttonPositions[i][0], buttonPositions[i][1], 2, 1.0f, starScale, starScale, 0.0f, false);
                                    } else {
                                          DigitDrawer.drawSpriteY(0x15b, buttonPositions[i][0], buttonPositions[i][1], 1);
                                    }
                              } else {
                                    DigitDrawer.drawSpriteY(0x15b, buttonPositions[i][0], buttonPositions[i][1], 1);
                              }
                  }
                  // Effects draw after the stars so landing effects appear over them.
                  effects.draw();
                  break;
            }
            // Mode 1 shows only the 0x17b header and the score above the buttons.
            case 1: {
                  if (!active) break;
                  DigitDrawer.drawSpriteY(0x17b, 432.0f, 75.0f, 0);
                  DigitDrawer.drawSpriteY(0x17e, 436.0f, 202.0f, 0);
                  DigitDrawer.drawNumberCentered(bigDigitFrames, score, 570.0f, 202.0f, 20, 7, 0, 1);
                  for (int i = 0; i < 3; i++) {
                        buttons[i].drawFrame();
                        if (buttons[i].hitFlag == 1) {
                              DigitDrawer.drawSpriteY(buttons[i].frames[1], buttons[i].posX + buttons[i].offsetX, buttons[i].posY + buttons[i].offsetY, buttons[i].tint);
                        }
                  }
                  break;
            }
            // Mode 2 shows rank, time, best score, best time, score and the two bonus counts.
            case 2: {
                  if (!active) break;
                  DigitDrawer.drawSpriteY(0x1a5, 432.0f, 75.0f, 0);
                  DigitDrawer.drawSpriteY(0x177, 341.0f, 137.0f, 0);
                  int rankWidth = DigitDrawer.drawNumberCentered(digitFrames, rankValue, 570.0f, 137.0f, 16, 3, 0, 1);
                  DigitDrawer.drawSpriteY(0x166, 570 + rankWidth + 18, 137.0f, 0);
                  DigitDrawer.drawSpriteY(0x182, 341.0f, 174.0f, 0);
                  DigitDrawer.drawNumberCentered(digitFrames, timeValue, 570.0f, 174.0f, 16, 3, 0, 1);
                  DigitDrawer.drawSpriteY(0x181, 341.0f, 211.0f, 0);
                  DigitDrawer.drawNumberCentered(digitFrames, bestScore, 570.0f, 211.0f, 16, 7, 0, 1);
                  DigitDrawer.drawSpriteY(0x17f, 341.0f, 248.0f, 0);
                  DigitDrawer.drawSpriteY(0x184, 570.0f, 248.0f, 0);
                  // The best time sits on either side of the 0x184 sprite at 570: two minute
                  // digits through drawDigitsRow at 552 and two second digits through
                  // drawDigitsLeft at 588.
                  DigitDrawer.drawDigitsRow(digitFrames, TimedMode.bestMinutes, 552.0f, 248.0f, 16, 2, 0, 1);
                  DigitDrawer.drawDigitsLeft(digitFrames, TimedMode.bestSeconds, 588.0f, 248.0f, 16, 2, 0, 0);
                  DigitDrawer.drawSpriteY(0x17e, 436.0f, 293.0f, 0);
                  DigitDrawer.drawNumberCentered(bigDigitFrames, score, 570.0f, 293.0f, 20, 7, 0, 1);
                  DigitDrawer.drawSpriteY(0x17d, 436.0f, 338.0f, 0);
                  DigitDrawer.drawSpriteY(0x185, 570.0f, 338.0f, 0);
                  // bonusHigh and bonusLow frame the 0x185 sprite the same way with the large
                  // digits, at 548 and 592.
                  DigitDrawer.drawDigitsRow(bigDigitFrames, bonusHigh, 548.0f, 338.0f, 20, 2, 0, 1);
                  DigitDrawer.drawDigitsLeft(bigDigitFrames, bonusLow, 592.0f, 338.0f, 20, 2, 0, 0);
                  // Button 1 is skipped in drawing here, matching layoutButtons, which set its
                  // frameIndex to -1.
                  for (int i = 0; i < 3; i++) {
                        if (i == 1) continue;
                        buttons[i].drawFrame();
                        if (buttons[i].hitFlag == 1) {
                              DigitDrawer.drawSpriteY(buttons[i].frames[1], buttons[i].posX + buttons[i].offsetX, buttons[i].posY + buttons[i].offsetY, buttons[i].tint);
                        }
                  }
                  break;
            }
            // Mode 3 draws the same rows as mode 0 except the stage row and bonus overlay,
            // followed by the stars.
            case 3: {
                  if (!active) break;
                  DigitDrawer.drawSpriteY(0x17c, 432.0f, 75.0f, 0);
                  DigitDrawer.drawSpriteY(0x177, 341.0f, 137.0f, 0);
                  int rankWidth = DigitDrawer.drawNumberCentered(digitFrames, rankValue, 570.0f, 137.0f, 16, 3, 0, 1);
                  DigitDrawer.drawSpriteY(0x166, 570 + rankWidth + 18, 137.0f, 0);
                  DigitDrawer.drawSpriteY(0x182, 341.0f, 174.0f, 0);
                  DigitDrawer.drawNumberCentered(digitFrames, timeValue, 570.0f, 174.0f, 16, 3, 0, 1);
                  DigitDrawer.drawSpriteY(0x181, 341.0f, 211.0f, 0);
                  DigitDrawer.drawNumberCentered(digitFrames, bestScore, 570.0f, 211.0f, 16, 7, 0, 1);
                  DigitDrawer.drawSpriteY(0x17e, 436.0f, 293.0f, 0);
                  DigitDrawer.drawNumberCentered(bigDigitFrames, score, 570.0f, 293.0f, 20, 7, 0, 1);
                  for (int i = 0; i < 3; i++) {
                        if (i == 1) continue;
                        buttons[i].drawFrame();
                        if (buttons[i].hitFlag == 1) {
                              DigitDrawer.drawSpriteY(buttons[i].frames[1], buttons[i].posX + buttons[i].offsetX, buttons[i].posY + buttons[i].offsetY, buttons[i].tint);
                        }
                  }

                  for (int i = 0; i < 3; i++) {
                              if (i < starsEarned && revealing) {
                                    if (i < revealedStars) {
                                          DigitDrawer.drawSpriteY(0x15a, buttonPositions[i][0], buttonPositions[i][1], 1);
                                    } else if (i == revealedStars) {
                                          DigitDrawer.drawSpriteFull(0x15a, buttonPositions[i][0], buttonPositions[i][1], 2, 1.0f, starScale, starScale, 0.0f, false);
                                    } else {
                                          DigitDrawer.drawSpriteY(0x15b, buttonPositions[i][0], buttonPositions[i][1], 1);
                                    }
                              } else {
                                    DigitDrawer.drawSpriteY(0x15b, buttonPositions[i][0], buttonPositions[i][1], 1);
                              }
                  }
            }
            }
      }

      /**
       * Does nothing while inactive or during a fade; otherwise a shown sub-menu takes all input,
       * else the current mode's phase machine runs.
       */
      public final void update(float dt) {
            if (!active || paused) {
                  return;
            }
            if (subMenu.active && subMenu.active) {
                  MenuState sub = subMenu;
                  int gestureType = -1;
                  int gestureX = -1;
                  int gestureY = -1;
                  // Down takes precedence over move in the same frame, and an up event overrides
                  // both, so a release that arrives with a press wins.
                  if (com.game.PoolMania.scene.GameScreen.gestures.hasDown()) {
                        gestureX = com.game.PoolMania.scene.GameScreen.gestures.downX;
                        gestureY = com.game.PoolMania.scene.GameScreen.gestures.downY;
                        gestureType = 0;
                  } else if (com.game.PoolMania.scene.GameScreen.gestures.hasMove()) {
                        gestureX = com.game.PoolMania.scene.GameScreen.gestures.moveX;
                        gestureY = com.game.PoolMania.scene.GameScreen.gestures.moveY;
                        gestureType = 1;
                  }
                  if (com.game.PoolMania.scene.GameScreen.gestures.hasUp()) {
                        gestureX = com.game.PoolMania.scene.GameScreen.gestures.upX;
                        gestureY = com.game.PoolMania.scene.GameScreen.gestures.upY;
                        gestureType = 2;
                  }
                  // Down or move only sets each button's hitFlag by whether the point is inside
                  // it; only an up inside a button selects it, and with overlapping buttons the
                  // highest index wins.
                  int pressedIdx = -1;
                  for (int i = 0; i < 3; i++) {
                        if (gestureType == 0 || gestureType == 1) {
                              if (sub.buttons[i].contains(gestureX, gestureY)) {
                                    sub.buttons[i].hitFlag = 1;
                                    continue;
                              }
                              sub.buttons[i].hitFlag = 0;
                              continue;
                        }
                        if (gestureType != 2 || !sub.buttons[i].contains(gestureX, gestureY)) continue;
                        sub.buttons[i].hitFlag = 0;
                        pressedIdx = i;
                  }
                  // Any choice closes the sub-menu before its action runs.
                  if (pressedIdx >= 0) {
                        Engine.audio.playClick();
                        sub.active = false;
                        switch (pressedIdx) {
                        // Opens the market, then sets DigitDrawer.debug and saves settings; while
                        // that flag is set, onStart no longer shows the sub-menu.
                        case 0x0: {
                              com.game.PoolMania.GameController.openMarket();
                              DigitDrawer.debug = true;
                              SettingsWriter.saveSettings();
                              return;
                        }
                        // Sets sub.pressed, which keeps onStart from showing the sub-menu again
                        // for this MenuState.
                        case 0x1: {
                              sub.pressed = true;
                              return;
                        }
                        // Sets the same flag as button 0 and saves, without opening the market.
                        case 0x2: {
                              DigitDrawer.debug = true;
                              SettingsWriter.saveSettings();
                              return;
                        }
                        }
                  }
                  return;
            }
            switch (mode) {
            case 0: {
                  switch (phase) {
                  case 0: {
                        // The first second after opening is a pause before counting starts;
                        // touches are not read until phase 3.
                        if (phaseTimer < 1.0f) {
                              phaseTimer += dt;
                              break;
                        }
                        // bonusPulse rises 10 per second and fadeAmount falls 2 per second, so the
                        // overlay lasts 0.5 s from fadeAmount 1.
                        if (bonusActive) {
                              bonusPulse += dt * 10.0f;
                              fadeAmount -= dt * 2.0f;
                              if (fadeAmount <= 0.0f) {
                                    bonusActive = false;
                              }
                        }
                        // The count-up runs at 10000 points per second: score 5000 with stage 3
                        // gives targetScore 8000, reached in 0.3 s. The tick interval uses the
                        // owner's frameTime rather than dt.
                        if ((float)targetScore > displayScore) {
                              displayScore += dt * 10000.0f;
                              score = (int)displayScore;
                              tickTimer += sceneHost.owner.frameTime;
                              if (tickTimer >= 0.1f) {
                                    tickTimer = 0.0f;
                                    Engine.audio.playSound(0, 13);
                              }
                              break;
                        }
                        // displayScore can overshoot, so score is snapped to targetScore; the
                        // stars start only after both the count-up and the bonus overlay are done.
                        score = targetScore;
                        if (bonusActive) break;
                        startStarReveal();
                        break;
                  }
                  case 1: {
                              // With starsEarned 0 this goes straight to phase 2 and revealing
                              // stays false.
                              if (revealedStars >= starsEarned) {
                                    phase = 2;
                                    break;
                              }
                              if (phaseTimer < 0.3f) {
                                    phaseTimer += dt;
                                    break;
                              }
                              revealing = true;
                              // The angle climbs 6 radians per second, so each star takes about
                              // 0.26 s (π/2 ÷ 6) to shrink from scale 7 to 1.
                              starAngle += dt * 6.0f;
                              if (starAngle >= 1.5707964f) {
                                    starAngle = 1.5707964f;
                                    // The effect spawns at the landed star's slot before
                                    // revealedStars moves on; the angle then resets so the next
                                    // star starts again at scale 7.
                                    effects.spawn(FrameTables.tickIds, buttonPositions[revealedStars][0], buttonPositions[revealedStars][1], 30.0f, 10, 0);
                                    ++revealedStars;
                                    starAngle = 0.0f;
                                    Engine.audio.playSound(1, 12);
                              }
                              starScale = (float)(1.0 + 6.0 * Math.cos((double)starAngle));
                              break;
                        }
                  case 2: {
                              // Buttons move 250 px per second and posY is an int, so each step
                              // truncates: 500 − 4.17 at 60 fps becomes 495. All three start at y
                              // 500, so they reach 401 on the same frame and phase 3 begins.
                              float speed = dt * 250.0f;
                              for (int i = 0; i < 3; ++i) {
                                    buttons[i].posY = (int)((float)buttons[i].posY - speed);
                                    if (buttons[i].posY > 401) continue;
                                    buttons[i].posY = 401;
                                    phase = 3;
                              }
                              break;
                        }
                  default: {
                        // Input is read only once the buttons are in place; a release on any of
                        // the three starts the closing fade.
                        int gestureType = -1;
                        int gestureX = -1;
                        int gestureY = -1;
                        if (com.game.PoolMania.scene.GameScreen.gestures.hasDown()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.downX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.downY;
                              gestureType = 0;
                        } else if (com.game.PoolMania.scene.GameScreen.gestures.hasMove()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.moveX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.moveY;
                              gestureType = 1;
                        }
                        if (com.game.PoolMania.scene.GameScreen.gestures.hasUp()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.upX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.upY;
                              gestureType = 2;
                        }
                        int pressedIdx = -1;
                        for (int i = 0; i < 3; i += 1) {
                              if (gestureType == 0 || gestureType == 1) {
                                    if (buttons[i].contains(gestureX, gestureY)) {
                                          buttons[i].hitFlag = 1;
                                          continue;
                                    }
                                    buttons[i].hitFlag = 0;
                                    continue;
                              }
                              if (gestureType != 2 || !buttons[i].contains(gestureX, gestureY)) continue;
                              buttons[i].hitFlag = 0;
                              pressedIdx = i;
                        }
                        if (pressedIdx >= 0) {
                              Engine.audio.playClick();
                        }
                        // pressedIdx -1 matches no case, so nothing happens until a release lands
                        // on a button.
                        switch (pressedIdx) {
                        case 0x0:
                        case 0x1:
                        case 0x2: {
                              // resultPending 1 makes the next onStart act on selectedIndex
                              // instead of reopening the screen.
                              resultPending = 1;
                              beginFadeOut();
                              selectedIndex = pressedIdx;
                        }
                        }
                  }
                  }
                  // Effects advance in every phase of mode 0, so landing effects keep animating
                  // while input is read.
                  effects.advance(dt);
                  break;
            }
            case 1: {
                  switch (phase) {
                  case 2: {
                        // After a 0.3 s pause the two buttons rise at 420 px per second. Both
                        // travel 191 px (480 to 289 and 560 to 369), so button 2 arrives with
                        // button 0, whose arrival ends the phase.
                        if (phaseTimer < 0.3f) {
                              phaseTimer += dt;
                              break;
                        }
                        float speed = dt * 420.0f;
                        buttons[0].posY = (int)((float)buttons[0].posY - speed);
                        if (buttons[0].posY <= 289) {
                              buttons[0].posY = 289;
                              phase = 3;
                        }
                        buttons[2].posY = (int)((float)buttons[2].posY - speed);
                        if (buttons[2].posY <= 369) {
                              buttons[2].posY = 369;
                        }
                        break;
                  }
                  default: {
                        int gestureType = -1;
                        int gestureX = -1;
                        int gestureY = -1;
                        if (com.game.PoolMania.scene.GameScreen.gestures.hasDown()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.downX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.downY;
                              gestureType = 0;
                        } else if (com.game.PoolMania.scene.GameScreen.gestures.hasMove()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.moveX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.moveY;
                              gestureType = 1;
                        }
                        if (com.game.PoolMania.scene.GameScreen.gestures.hasUp()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.upX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.upY;
                              gestureType = 2;
                        }
                        int pressedIdx = -1;
                        for (int i = 0; i < 3; ++i) {
                              // Button 1 cannot be chosen in mode 1.
                              if (i == 1) continue;
                              if (gestureType == 0 || gestureType == 1) {
                                    if (buttons[i].contains(gestureX, gestureY)) {
                                          buttons[i].hitFlag = 1;
                                          continue;
                                    }
                                    buttons[i].hitFlag = 0;
                                    continue;
                              }
                              if (gestureType != 2 || !buttons[i].contains(gestureX, gestureY)) continue;
                              buttons[i].hitFlag = 0;
                              pressedIdx = i;
                        }
                        if (pressedIdx >= 0) {
                              Engine.audio.playClick();
                        }
                        switch (pressedIdx) {
                        case 0x0:
                        case 0x1:
                        case 0x2: {
                              resultPending = 1;
                              beginFadeOut();
                              selectedIndex = pressedIdx;
                        }
                        }
                  }
                  }
                  break;
            }
            case 2: {
                  switch (phase) {
                  // Mode 2 enters phase 2 from layoutButtons and has no delay before the buttons
                  // move.
                  case 2: {
                        float speed = dt * 250.0f;
                        // Only buttons 0 and 2 move; both start at y 500 and stop at 401.
                        for (int i = 0; i < 3; ++i) {
                              if (i == 1) continue;
                              buttons[i].posY = (int)((float)buttons[i].posY - speed);
                              if (buttons[i].posY > 401) continue;
                              buttons[i].posY = 401;
                              phase = 3;
                        }
                        break;
                  }
                  default: {
                        int gestureType = -1;
                        int gestureX = -1;
                        int gestureY = -1;
                        if (com.game.PoolMania.scene.GameScreen.gestures.hasDown()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.downX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.downY;
                              gestureType = 0;
                        } else if (com.game.PoolMania.scene.GameScreen.gestures.hasMove()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.moveX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.moveY;
                              gestureType = 1;
                        }
                        if (com.game.PoolMania.scene.GameScreen.gestures.hasUp()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.upX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.upY;
                              gestureType = 2;
                        }
                        int pressedIdx = -1;
                        for (int i = 0; i < 3; ++i) {
                              if (i == 1) continue;
                              if (gestureType == 0 || gestureType == 1) {
                                    if (buttons[i].contains(gestureX, gestureY)) {
                                          buttons[i].hitFlag = 1;
                                          continue;
                                    }
                                    buttons[i].hitFlag = 0;
                                    continue;
                              }
                              if (gestureType != 2 || !buttons[i].contains(gestureX, gestureY)) continue;
                              buttons[i].hitFlag = 0;
                              pressedIdx = i;
                        }
                        if (pressedIdx >= 0) {
                              Engine.audio.playClick();
                        }
                        switch (pressedIdx) {
                        case 0x0:
                        case 0x1:
                        case 0x2:
                              resultPending = 1;
                              beginFadeOut();
                              selectedIndex = pressedIdx;
                        }
                        break;
                  }
                  }
                  break;
            }
            case 3: {
                  switch (phase) {
                  // Mode 3 enters phase 1 from startStarReveal with no count-up; star timing
                  // matches mode 0, with a 0.3 s pause and then about 0.26 s per star.
                  case 1: {
                              if (revealedStars >= starsEarned) {
                                    phase = 2;
                                    break;
                              }
                              if (phaseTimer < 0.3f) {
                                    phaseTimer += dt;
                                    break;
                              }
                              revealing = true;
                              starAngle += dt * 6.0f;
                              if (starAngle >= 1.5707964f) {
                                    starAngle = 1.5707964f;
                                    effects.spawn(FrameTables.tickIds, buttonPositions[revealedStars][0], buttonPositions[revealedStars][1], 30.0f, 10, 0);
                                    ++revealedStars;
                                    starAngle = 0.0f;
                                    Engine.audio.playSound(1, 12);
                              }
                              starScale = (float)(1.0 + 6.0 * Math.cos((double)starAngle));
                              break;
                        }
                  case 2: {
                              float speed = dt * 250.0f;
                              // All three buttons move here, although button 1 is hidden and
                              // cannot be chosen in this mode.
                              for (int i = 0; i < 3; ++i) {
                                    buttons[i].posY = (int)((float)buttons[i].posY - speed);
                                    if (buttons[i].posY > 401) continue;
                                    buttons[i].posY = 401;
                                    phase = 3;
                              }
                              break;
                        }
                  default: {
                        int gestureType = -1;
                        int gestureX = -1;
                        int gestureY = -1;
                        if (com.game.PoolMania.scene.GameScreen.gestures.hasDown()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.downX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.downY;
                              gestureType = 0;
                        } else if (com.game.PoolMania.scene.GameScreen.gestures.hasMove()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.moveX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.moveY;
                              gestureType = 1;
                        }
                        if (com.game.PoolMania.scene.GameScreen.gestures.hasUp()) {
                              gestureX = com.game.PoolMania.scene.GameScreen.gestures.upX;
                              gestureY = com.game.PoolMania.scene.GameScreen.gestures.upY;
                              gestureType = 2;
                        }
                        int pressedIdx = -1;
                        for (int i = 0; i < 3; ++i) {
                              // Only buttons 0 and 2 can be chosen.
                              if (i == 1) continue;
                              if (gestureType == 0 || gestureType == 1) {
                                    if (buttons[i].contains(gestureX, gestureY)) {
                                          buttons[i].hitFlag = 1;
                                          continue;
                                    }
                                    buttons[i].hitFlag = 0;
                                    continue;
                              }
                              if (gestureType != 2 || !buttons[i].contains(gestureX, gestureY)) continue;
                              buttons[i].hitFlag = 0;
                              pressedIdx = i;
                        }
                        if (pressedIdx >= 0) {
                              Engine.audio.playClick();
                        }
                        switch (pressedIdx) {
                        case 0x0:
                        case 0x1:
                        case 0x2:
                              resultPending = 1;
                              beginFadeOut();
                              selectedIndex = pressedIdx;
                        }
                        break;
                  }
                  }
            }
            }
      }

      /**
       * Stores a finished level's results and starts the fade. The mode comes from the level
       * argument, and negative timed values show as 0; only mode 0 computes the bonus, stars and
       * stored bests.
       */
      public final void initLevel(int level, int levelNum, int par, int timed, int stageNum, int totalScore, String textureName) {
            resultPending = 0;
            beginFadeOut();
            mode = level;
            levelIndex = levelNum;
            rankValue = par;
            timeValue = timed > 0 ? timed : 0;
            stage = stageNum;
            score = totalScore;
            bestScore = LevelProgress.ballSeed[levelIndex];
            selectedIndex = -1;
            paused = true;
            backgroundTexture = textureName;
            if (mode == 0) {
                  // Each stage adds 1000 points on top of the score, the same target onStart
                  // recomputes.
                  targetScore = score + stage * 1000;
                  // one star for each third of the level's total reached
                  int goal = LevelCounts.levelTotals[levelIndex];
                  starsEarned = 0;
                  // A total of 9000 gives thirds of 3000, so a targetScore of 7000 passes 3000 and
                  // 6000 but not 9000, for two stars. A total below 3 makes the third 0, and any
                  // non-negative score then earns all three.
                  goal /= 3;
                  int threshold = goal;
                  for (int i = 0; i < 3 && targetScore >= threshold; ++i) {
                        ++starsEarned;
                        threshold += goal;
                  }
                  // The level's stored best score and best star count are only raised, never
                  // lowered.
                  if (LevelProgress.ballSeed[levelIndex] < targetScore) {
                        LevelProgress.ballSeed[levelIndex] = targetScore;
                  }
                  if (LevelProgress.ballKind[levelIndex] < starsEarned) {
                        LevelProgress.ballKind[levelIndex] = starsEarned;
                  }
            }
      }

      /**
       * Stores a mode 2 result. No stars or records are computed here, and bestScore comes from
       * TimedMode.bestScore.
       */
      public final void initBonus(int par, int timed, int red, int blue, int totalScore, String textureName) {
            resultPending = 0;
            beginFadeOut();
            mode = 2;
            rankValue = par;
            timeValue = timed > 0 ? timed : 0;
            bonusHigh = red;
            bonusLow = blue;
            score = totalScore;
            bestScore = TimedMode.bestScore;
            selectedIndex = -1;
            paused = true;
            backgroundTexture = textureName;
            // Sets phase 2 now; onStart calls layoutButtons again after resetting all buttons, so
            // the final positions come from that call.
            layoutButtons();
      }

      /**
       * Stores a mode 3 result, with stars earned in fixed steps of 1833 points.
       */
      public final void initTimed(int par, int timed, int totalScore, String textureName) {
            resultPending = 0;
            beginFadeOut();
            mode = 3;
            rankValue = par;
            timeValue = timed > 0 ? timed : 0;
            score = totalScore;
            bestScore = TriangleMode.bestScore;
            selectedIndex = -1;
            paused = true;
            backgroundTexture = textureName;
            effects.reset();
            targetScore = score;
            starsEarned = 0;
            // Thresholds are 1833, 3666 and 5499: a score of 4000 passes the first two for two
            // stars.
            int increment = 1833;
            int threshold = increment;
            for (int i = 0; i < 3 && targetScore >= threshold; ++i) {
                  ++starsEarned;
                  threshold += increment;
            }
            // Raises TriangleMode.bestScore when it is beaten; startStarReveal later copies it
            // into bestScore.
            if (TriangleMode.bestScore < targetScore) {
                  TriangleMode.bestScore = targetScore;
            }
      }

      @Override
      public final void onFinish() {
            paused = false;
      }

      @Override
      public final void onStart() {
            if (resultPending != 0) {
                  active = false;
                  switch (mode) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                        // A mode outside 0 to 3 skips the action but still leaves the screen
                        // inactive.
                        switch (selectedIndex) {
                        // Restart fades back in over the stored background and asks the host to
                        // restart the mode.
                        case 0:
                              paused = true;
                              Engine.graphics.setTransitionListener(this);
                              Engine.graphics.loadBackground(backgroundTexture);
                              Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.2f);
                              sceneHost.restartMode();
                              break;
                        case 1:
                              // The fade back in starts only when nextLevel returns true.
                              // Otherwise the screen stays inactive with no transition started.
                              if (!sceneHost.nextLevel()) break;
                              paused = true;
                              Engine.graphics.setTransitionListener(this);
                              Engine.graphics.loadBackground(backgroundTexture);
                              Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.2f);
                              break;
                        case 2:
                              // Exit hands control to the host; no fade is started here.
                              sceneHost.exitMode();
                        }
                        return;
                  }
      return;
            }
            // paused stays true until the onFinish of this fade-in, so the opening animation
            // starts after it completes.
            active = true;
            paused = true;
            Engine.graphics.setTransitionListener(this);
            Engine.graphics.loadBackground("scr_menu_pause.tex");
            Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.2f);
            phaseTimer = 0.0f;
            tickTimer = 0.0f;
            // All three buttons start at y 500 with fresh frames and no hitFlag; each mode's setup
            // below moves or hides some of them.
            buttons[0].tint = 0;
            buttons[0].setFrames(0x173, 0x174, 0x173, 0);
            buttons[0].setBounds(0x6b, 500, 0xb9, 0x50, 0x5c, 0x28);
            buttons[1].tint = 0;
            buttons[1].setFrames(0x175, 0x176, 0x175, 0);
            buttons[1].setBounds(0x154, 500, 0xb9, 0x50, 0x5c, 0x28);
            buttons[2].tint = 0;
            buttons[2].setFrames(0x172, 0x174, 0x172, 0);
            buttons[2].setBounds(0x23d, 500, 0xb9, 0x50, 0x5c, 0x28);
            for (int i = 0; i < 3; ++i) {
                  buttons[i].hitFlag = 0;
            }
            effects.reset();
            switch (mode) {
            case 0: {
                  targetScore = score + stage * 1000;
                  // With a stage bonus, the count-up runs first from the old score; with no stages
                  // it goes straight to the star reveal.
                  if (stage > 0) {
                        phase = 0;
                        bonusActive = true;
                        bonusPulse = 1.0f;
                        fadeAmount = 1.0f;
                        displayScore = score;
                        phaseTimer = 0.0f;
                        tickTimer = 0.1f;
                  } else {
                        startStarReveal();
                  }
                  revealing = false;
                  // the sub-menu shows once 20 group scores are collected, unless already dismissed
                  boolean showMenu;
                  MenuState sub = subMenu;
                  if (!DigitDrawer.debug && !sub.pressed) {
                        int totalStars = 0;
                        int c = 0;
                        // Sums the four group scores.
                        while (c < 4) {
                              totalStars += LevelProgress.groupScores[c];
                              ++c;
                        }
                        if (totalStars >= 20) {
                              // Reaching exactly 20 forces scrollDistance to 1200, so the sub-menu
                              // shows then; above 20 it shows only if scrollDistance is already at
                              // least 1200.
                              if (totalStars == 20) {
                                    MenuState.scrollDistance = 1200.0f;
                              }
                              showMenu = MenuState.scrollDistance >= 1200.0f;
                        } else {
                              showMenu = false;
                        }
                  } else {
                        showMenu = false;
                  }
                  // Without the sub-menu, onStart ends here; otherwise its three buttons are set
                  // up in a row at y 0x137.
                  if (!showMenu) return;
                  sub = subMenu;
                  sub.active = true;
                  sub.buttons[0].tint = 0;
                  sub.buttons[0].setFrames(0x194, 0x191, 0x194, 0);
                  sub.buttons[0].setBounds(0xb6, 0x137, 0x8c, 0x6e, 0x46, 55);
                  sub.buttons[0].hitFlag = 0;
                  sub.buttons[1].tint = 0;
                  sub.buttons[1].setFrames(0x193, 0x191, 0x193, 0);
                  sub.buttons[1].setBounds(0x163, 0x137, 0x8c, 0x6e, 0x46, 55);
                  sub.buttons[1].hitFlag = 0;
                  sub.buttons[2].tint = 0;
                  sub.buttons[2].setFrames(0x192, 0x191, 0x192, 0);
                  sub.buttons[2].setBounds(0x210, 0x137, 0x8c, 0x6e, 0x46, 55);
                  sub.buttons[2].hitFlag = 0;
                  break;
            }
            case 1: {
                  // Buttons 0 and 2 are stacked at x 0x154, at y 480 and 560, ready for phase 2 to
                  // raise them.
                  phase = 2;
                  phaseTimer = 0.0f;
                  buttons[0].setBounds(0x154, 480, 0xb9, 0x50, 0x5c, 0x28);
                  buttons[2].setBounds(0x154, 560, 0xb9, 0x50, 0x5c, 0x28);
                  break;
            }
            case 2: {
                  layoutButtons();
                  break;
            }
            case 3: {
                  // The star reveal starts at once, and the buttons take the layoutButtons
                  // positions without changing phase, which stays 1 until every earned star has
                  // landed.
                  targetScore = score;
                  startStarReveal();
                  revealing = false;
                  buttons[1].frameIndex = -1;
                  buttons[0].setBounds(0xcf, 500, 0xb9, 0x50, 0x5c, 0x28);
                  buttons[2].setBounds(0x1d9, 500, 0xb9, 0x50, 0x5c, 0x28);
            }
            }
      }
}
