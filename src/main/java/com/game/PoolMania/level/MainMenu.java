/*
 * Runs the title menu: seven touch buttons laid out by initButtons, a fade-in on enter, and
 * per-frame input handling and drawing in update. Touches are read only while no fade is running.
 * The transitioning flag is set when a fade starts and cleared by the engine's onStart or onFinish
 * callback. Tapping a navigation button stores its index in pendingScreen and fades out to black,
 * and onStart then switches scene by that index. The music and sound buttons toggle the engine
 * settings directly, and the back key saves settings and ends the process.
 */
package com.game.PoolMania.level;

import com.MoreGames.API.TouchFeedback;
import com.game.PoolMania.GameController;
import com.game.PoolMania.level2.LevelProgress;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.Marker;
import com.game.PoolMania.play.Music;
import com.game.PoolMania.play.SettingsWriter;
import com.game.PoolMania.scene.GameScreen;
import com.game.PoolMania.scene.ScreenLifecycle;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

public final class MainMenu
        implements ScreenLifecycle, TransitionListener {

    private final GameScreen game;
    /**
     * True from the start of a fade until a listener callback clears it; while true, update still
     * draws but ignores touches and the back key.
     */
    private boolean transitioning;
    private Marker[] buttons;
    /**
     * Index of the button that began the current fade-out, or -1 when the running fade should not
     * change scene.
     */
    private int pendingScreen;
    /**
     * Set when music is switched back on; the next update that is not transitioning restarts track
     * 0.
     */
    private boolean pendingMusic;
    private boolean pendingReset;

    /**
     * Resets the pending state so the fade-in started by enter finds pendingScreen at -1 and does
     * not navigate, then gives every button its frames and bounds. Buttons 0 to 2 and 6 navigate,
     * 3 opens More Games, 4 toggles music and 5 toggles sound.
     */
    private void initButtons() {
        pendingReset = false;
        pendingMusic = false;
        pendingScreen = -1;
        transitioning = false;
        buttons[0].tint = 0;
        buttons[0].setFrames(247, 250, 247, 0);
        buttons[0].setBounds(286, 147, 228, 64, 114, 32);
        buttons[1].tint = 0;
        buttons[1].setFrames(248, 250, 248, 0);
        buttons[1].setBounds(286, 232, 228, 64, 114, 32);
        buttons[2].tint = 0;
        buttons[2].setFrames(249, 250, 249, 0);
        buttons[2].setBounds(286, 320, 228, 64, 114, 32);
        buttons[3].tint = 0;
        buttons[3].setFrames(257, 258, 257, 0);
        buttons[3].setBounds(706, 407, 100, 100, 44, 33);
        buttons[4].tint = 0;
        buttons[4].setFrames(252, 254, 256, 0);
        buttons[4].setBounds(368, 392, 64, 100, 32, 32);
        buttons[5].tint = 0;
        buttons[5].setFrames(251, 254, 255, 0);
        buttons[5].setBounds(235, 392, 64, 100, 32, 32);
        buttons[6].tint = 0;
        buttons[6].setFrames(253, 254, 253, 0);
        buttons[6].setBounds(501, 392, 64, 100, 32, 32);
    }

    /**
     * Called from update for buttons 0, 1, 2 and 6; registering this object as listener routes the
     * fade's callbacks to onStart and onFinish below.
     */
    private void startFade(int nextScreen, float duration) {
        transitioning = true;
        pendingScreen = nextScreen;
        Engine.graphics.setTransitionListener(this);
        Engine.graphics.startTransition(FadeType.FadeOutToBlack, duration);
    }

    public MainMenu(GameScreen game) {
        buttons = new Marker[7];
        this.game = game;
        // All seven Marker objects must exist before initButtons, which writes into each slot.
        for (int i = 0; i < 7; i++) {
            buttons[i] = new Marker();
        }
        initButtons();
    }

    @Override
    public final void enter() {
        // Running initButtons again clears any pendingScreen left from the previous visit, so the
        // fade-in below cannot repeat that navigation.
        initButtons();
        pendingMusic = false;
        transitioning = true;
        Engine.graphics.setTransitionListener(this);
        Engine.graphics.loadBackground("scr_menu_first.tex");
        Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.3f);
        // frameIndex 0 shows a toggle as on and 2 as off; both toggles are synced to the stored
        // settings each time the menu is entered.
        if (Engine.settings.isMusicOn()) {
            buttons[4].frameIndex = 0;
            Music.play(0);
        } else {
            buttons[4].frameIndex = 2;
        }
        if (Engine.settings.isSoundOn()) {
            buttons[5].frameIndex = 0;
        } else {
            buttons[5].frameIndex = 2;
        }
        for (int i = 0; i < 7; i++) {
            buttons[i].hitFlag = 0;
        }

        if (GameController.adView != null) {
            GameController.adView.setVisible(false);
        }
        // The gesture handler added here is removed in exit, so enter and exit must be paired;
        // resetting the gestures drops touches left from the previous screen.
        GameScreen.touchInput.reset();
        GameScreen.touchInput.addHandler(GameScreen.gestures);
        GameScreen.gestures.reset();
        GameScreen.gestures.clearPayload();
    }

    @Override
    public final void update(float frameSeconds) {
        int hitIndex = -1;
        int screenIndex = 0;
        int inputScreenX;
        int inputScreenY;
        int eventType = -1;

        if (!transitioning) {
            if (pendingMusic) {
                pendingMusic = false;
                Music.stop();
                Music.play(0);
            }
            // Down takes priority over move, and an up in the same frame then overrides both, so a
            // tap that starts and ends within one frame still counts at the up position.
            if (GameScreen.gestures.hasDown()) {
                inputScreenX = GameScreen.gestures.downX;
                inputScreenY = GameScreen.gestures.downY;
                eventType = 0;
            } else if (GameScreen.gestures.hasMove()) {
                inputScreenX = GameScreen.gestures.moveX;
                inputScreenY = GameScreen.gestures.moveY;
                eventType = 1;
            } else {
                inputScreenX = -1;
                inputScreenY = -1;
            }
            if (GameScreen.gestures.hasUp()) {
                inputScreenX = GameScreen.gestures.upX;
                inputScreenY = GameScreen.gestures.upY;
                eventType = 2;
            }
            // Down or move highlights the button under the finger and clears the rest; an up
            // inside a button selects it. If several buttons contain the point, the highest index
            // wins.
            for (int i = 0; i < 7; i++) {
                if (eventType == 0 || eventType == 1) {
                    if (buttons[i].contains(inputScreenX, inputScreenY)) {
                        buttons[i].hitFlag = 1;
                        TouchFeedback.onButtonTouch();
                    } else {
                        buttons[i].hitFlag = 0;
                    }
                } else if (eventType == 2 && buttons[i].contains(inputScreenX, inputScreenY)) {
                    buttons[i].hitFlag = 0;
                    hitIndex = i;
                    TouchFeedback.onButtonTouch();
                }
            }

            if (hitIndex >= 0) {
                Engine.settings.playClick();
            }
            // Buttons 0 to 2 fade out over 0.3 s and button 6 over 0.1 s; the scene switch itself
            // happens later in onStart.
            switch (hitIndex) {
                case 0:
                case 1:
                case 2:
                    startFade(hitIndex, 0.3f);
                    break;

                case 3:
                    GameController.openMoreGames();
                    break;

                case 4:
                    // Turning music on only marks it pending, and a later update restarts it;
                    // turning it off stops playback at once.
                    Engine.settings.setMusicOn(!Engine.settings.isMusicOn());
                    if (Engine.settings.isMusicOn()) {
                        buttons[4].frameIndex = 0;
                        pendingMusic = true;
                    } else {
                        buttons[4].frameIndex = 2;
                        Music.stop();
                    }
                    break;

                case 5:
                    Engine.settings.setSoundOn(!Engine.settings.isSoundOn());
                    if (Engine.settings.isSoundOn()) {
                        buttons[5].frameIndex = 0;
                    } else {
                        buttons[5].frameIndex = 2;
                    }
                    break;

                case 6:
                    startFade(hitIndex, 0.1f);
                    break;
            }
            // The back key is not checked in the frame the More Games button was tapped.
            if (hitIndex != 3 && GameScreen.keyInput.isUpPressed() && GameScreen.keyInput.getUpKeyCode() == 4) {
                SettingsWriter.saveSettings();
                System.exit(0);
            }
        }
        // Drawing runs every frame, fades included; a highlighted button gets its second frame
        // drawn on top at position plus offset.
        for (; screenIndex < 7; screenIndex++) {
            buttons[screenIndex].drawFrame();
            if (buttons[screenIndex].hitFlag == 1) {
                DigitDrawer.drawSpriteY(buttons[screenIndex].frames[1], buttons[screenIndex].posX + buttons[screenIndex].offsetX, buttons[screenIndex].posY + buttons[screenIndex].offsetY, buttons[screenIndex].tint);
            }
        }
    }

    @Override
    public final void exit() {
        GameScreen.touchInput.removeHandler(GameScreen.gestures);
    }
    @Override
    public final void onPause() {
    }

    @Override
    public final void onFinish() {
        // Clearing the flag here and in onStart reopens input after the fade-in from enter as well
        // as after a fade-out.
        transitioning = false;
    }

    @Override
    public final void onStart() {
        transitioning = false;
        // Only screens chosen through startFade act here. 1 and 2 start the play screen's modes 1 and
        // 0, 6 opens its tutorial, and 0 the world map. Any other value, including -1, does nothing.
        switch (pendingScreen) {
            case 1:
                game.setScene(game.gameScreen);
                game.gameScreen.switchStage(1);
                break;

            case 2:
                game.setScene(game.gameScreen);
                game.gameScreen.switchStage(0);
                break;

            case 6:
                game.setScene(game.gameScreen);
                game.gameScreen.tutorial.enter(0);
                break;

            case 0:
                int adjustedLevel = LevelProgress.pocketedCount;
                game.worldMap.startLevel(0, adjustedLevel);
                game.setScene(game.worldMap);
                break;
        }
    }
}
