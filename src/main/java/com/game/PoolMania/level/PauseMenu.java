/*
 * Drives a pause overlay inside the play screen with six buttons: three navigation buttons, music
 * and sound toggles, and a button that opens the tutorial. enter shows it through a short fade-in;
 * update reads touches and the back key only while it is visible and no fade runs, and draw paints
 * the panel and buttons. Choosing a navigation or tutorial button stores the choice in selected,
 * sets result to 1 and fades out, and onStart then hides the overlay and carries out that choice.
 * fadeToScreen fades out with result 0 and records nextTexture, which the close path later loads
 * as background.
 */
package com.game.PoolMania.level;

import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.Marker;
import com.game.PoolMania.play.Music;
import com.game.PoolMania.scene.GameScreen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

/**
 * Overlay menu shown inside a play GameScreen. It reads input only while visible and not transitioning.
 */
public final class PauseMenu
        implements TransitionListener {

    public boolean visible;
    private boolean  transitioning;
    private Marker[] buttons;
    private com.game.PoolMania.play.GameScreen navigator;
    /**
     * 0 makes the next onStart rebuild the menu; 1 makes it close the menu and act on selected.
     */
    private int      result;
    /**
     * Index of the chosen button, or -1 while nothing has been chosen.
     */
    private int      selected;
    /**
     * Background loaded when the menu closes through choice 0 or 1; only fadeToScreen sets it.
     */
    private String   nextTexture;
    private boolean musicPending;

    public PauseMenu(com.game.PoolMania.play.GameScreen game) {
        buttons = new Marker[6];
        navigator = game;
        for (int i = 0; i < 6; i++) {
            buttons[i] = new Marker();
        }
    }

    /**
     * Also registers this object as transition listener and reloads the pause background, so it
     * serves both the first display and the return after fadeToScreen. Toggle frames follow the
     * stored settings: frameIndex 0 for on, 2 for off.
     */
    private void setUp() {
        visible = true;
        transitioning = true;
        Engine.graphics.setTransitionListener(this);
        Engine.graphics.loadBackground("scr_menu_pause.tex");
        Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.1f);
        buttons[0].tint = 0;
        buttons[0].setFrames(341, 250, 341, 0);
        buttons[0].setBounds(319, 126, 227, 65, 113, 32);
        buttons[1].tint = 0;
        buttons[1].setFrames(340, 250, 340, 0);
        buttons[1].setBounds(319, 214, 227, 65, 113, 32);
        buttons[2].tint = 0;
        buttons[2].setFrames(342, 250, 342, 0);
        buttons[2].setBounds(319, 302, 227, 65, 113, 32);
        buttons[3].tint = 0;
        buttons[3].setFrames(252, 254, 256, 0);
        buttons[3].setBounds(400, 379, 64, 100, 32, 32);
        buttons[4].tint = 0;
        buttons[4].setFrames(251, 254, 255, 0);
        buttons[4].setBounds(268, 379, 64, 100, 32, 32);
        buttons[5].tint = 0;
        buttons[5].setFrames(253, 254, 253, 0);
        buttons[5].setBounds(532, 379, 64, 100, 32, 32);
        if (Engine.settings.isMusicOn()) {
            buttons[3].frameIndex = 0;
        } else {
            buttons[3].frameIndex = 2;
        }
        if (Engine.settings.isSoundOn()) {
            buttons[4].frameIndex = 0;
        } else {
            buttons[4].frameIndex = 2;
        }
        for (int i = 0; i < 6; i++) {
            buttons[i].hitFlag = 0;
        }
    }

    /**
     * Starts the 0.1 s fade-out whose onStart callback decides what follows from result and
     * selected.
     */
    private void onPause() {
        transitioning = true;
        Engine.graphics.setTransitionListener(this);
        Engine.graphics.startTransition(FadeType.FadeOutToBlack, 0.1f);
    }

    public final void enter() {
        selected = -1;
        transitioning = true;
        musicPending = false;
        setUp();
    }

    public final void fadeToScreen(String screenImage) {
        result = 0;
        onPause();
        selected = -1;
        transitioning = true;
        musicPending = false;
        nextTexture = screenImage;
    }

    /**
     * Only sets result; the next onStart then closes the menu rather than showing it again.
     */
    public final void exit() { result = 1; }
    public final void update() {
        int hitIndex = -1;
        int inputScreenX;
        int inputScreenY;
        int eventType = -1;

        if (!visible || transitioning) {
            return;
        }
        // Music switched back on in an earlier frame is restarted here on track 1.
        if (musicPending) {
            musicPending = false;
            Music.stop();
            Music.play(1);
        }
        // An up overrides a down or move from the same frame, so its coordinates decide which
        // button is selected.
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
        // Down or move highlights the button under the finger; an up inside a button selects it,
        // the highest matching index winning.
        for (int i = 0; i < 6; i++)
        {
            if (eventType == 0 || eventType == 1) {
                if (buttons[i].contains(inputScreenX, inputScreenY)) {
                    buttons[i].hitFlag = 1;
                } else {
                    buttons[i].hitFlag = 0;
                }
            } else if (eventType == 2 && buttons[i].contains(inputScreenX, inputScreenY)) {
                buttons[i].hitFlag = 0;
                hitIndex = i;
            }
        }

        // The back key, code 4, overrides any touch and acts as button 0.
        if (GameScreen.keyInput.isUpPressed() && GameScreen.keyInput.getUpKeyCode() == 4) {
            hitIndex = 0;
        }
        if (hitIndex >= 0) {
            Engine.settings.playClick();
        }
        // Choices 0, 1, 2 and 5 close the menu through a fade; 3 and 4 toggle a setting and leave
        // it open.
        switch (hitIndex) {
            case 0:
            case 1:
            case 2:
                result = 1;
               onPause();
				selected = hitIndex;
                break;

            case 3:
                Engine.settings.setMusicOn(!Engine.settings.isMusicOn());
                if (Engine.settings.isMusicOn()) {
                    buttons[3].frameIndex = 0;
                    musicPending = true;
                } else {
                    buttons[3].frameIndex = 2;
                    Music.stop();
                }
                break;

            case 4:
                Engine.settings.setSoundOn(!Engine.settings.isSoundOn());
                if (Engine.settings.isSoundOn()) {
                    buttons[4].frameIndex = 0;
                } else {
                    buttons[4].frameIndex = 2;
                }
                break;

            case 5:
                result = 1;
              	onPause();
				selected = hitIndex;
                break;
        }
    }

    public final void draw() {
        if (visible) {
            // The panel sprite is drawn first so the buttons and their highlights appear over it.
            DigitDrawer.drawSpriteY(339, 432F, 83F, 0);
            for (int i = 0; i < 6; i++) {
                buttons[i].drawFrame();
                if (buttons[i].hitFlag == 1) {
                    DigitDrawer.drawSpriteY(buttons[i].frames[1], buttons[i].posX + buttons[i].offsetX, buttons[i].posY + buttons[i].offsetY, buttons[i].tint);
                }
            }
        }
    }

    @Override
    public final void onFinish() {
        transitioning = false;
    }

    @Override
    public final void onStart() {
        // result 0 comes from fadeToScreen and shows the menu again. Otherwise the menu closes: 0
        // and 1 fade in nextTexture, 1 also calls restartMode, 2 calls exitMode, and 5 opens
        // transition 1.
        if (result == 0) {
            setUp();
        } else {
			// With visible false, update and draw do nothing until setUp runs again.
			visible = false;
			switch (selected) {
			case 0:
				transitioning = true;
				Engine.graphics.setTransitionListener(this);
				Engine.graphics.loadBackground(nextTexture);
				Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.1F);
				break;
			case 1:
				transitioning = true;
				Engine.graphics.setTransitionListener(this);
				Engine.graphics.loadBackground(nextTexture);
				Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.1F);
				navigator.restartMode();
				break;
			case 2:
				navigator.exitMode();
				break;
			case 5:
				navigator.tutorial.enter(1);
			}
        }
    }
}
