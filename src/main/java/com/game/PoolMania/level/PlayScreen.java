/*
 * Hosts a level-selection screen that shows one of two views, chosen by mode, and each frame
 * updates and then draws that view. startLevel sets the mode and opens the view at a clamped level
 * index. onStart reads what the active view requested and either returns to the main menu or
 * starts a level in the game screen.
 */
package com.game.PoolMania.level;

import com.game.PoolMania.GameController;
import com.game.PoolMania.play.Music;
import com.game.PoolMania.scene.GameScreen;
import com.game.PoolMania.scene.ScreenLifecycle;
import com.dalretec.gbd.graphics.transition.TransitionListener;

public final class PlayScreen
  implements ScreenLifecycle, TransitionListener
{
  final StageSelectScreen gridView;
  final WorldMenu classicView;
  private GameScreen game;
  /**
   * 0 selects classicView and 1 selects gridView; any other value makes update do nothing.
   */
  int mode;

  public PlayScreen(GameScreen game)
  {
    this.classicView = new WorldMenu(this);
    this.gridView = new StageSelectScreen(this);
    this.game = game;
  }

  @Override
  public final void enter() {
    // The gesture handler added here is removed in exit.
    GameScreen.touchInput.reset();
    GameScreen.touchInput.addHandler(GameScreen.gestures);
    GameScreen.gestures.reset();
    GameScreen.gestures.clearPayload();
  }

  @Override
  public final void update(float frameSeconds) {
    switch (this.mode)
    {
    case 0:
      this.classicView.update(frameSeconds);
      break;
    case 1:
      this.gridView.update(frameSeconds);
    }

    switch (this.mode)
    {
    case 0:
      this.classicView.draw();
      break;
    case 1:
      this.gridView.render();
    }
  }

  final void openLevelMenu(int nextScene) {
    this.game.setScene(this.game.gameScreen);
    this.game.gameScreen.modeSwitcher.startShotLevel(nextScene);
  }

  /**
   * x is clamped to 0..119. In mode 1 it is split for gridView: x = 47 gives open(47 / 30, 47 % 30
   * / 15) = open(1, 1). Any mode other than 1 opens classicView.
   */
  public final void startLevel(int mode, int x) {
    if (x < 0) {
      x = 0;
    }
    if (x >= 120) {
      x = 119;
    }
    Music.play(0);
    GameScreen.gestures.reset();
    GameScreen.keyInput.reset();
    GameScreen.keyInput.reset();
    this.mode = mode;
    switch (this.mode)
    {
    default:
      this.classicView.open(x);
      break;
    case 1:
      this.gridView.open(x / 30, x % 30 / 15);
    }

    if (GameController.adView != null)
      GameController.adView.setVisible(false); 
  }

  @Override
  public final void exit() {
    GameScreen.touchInput.removeHandler(GameScreen.gestures);
  }

  final void returnToMenu() {
    this.game.setScene(this.game.mainMenu);
  }
  @Override
  public final void onPause() {

  }
  @Override
  public final void onFinish() {
  }

  @Override
  public final void onStart() {
    switch (this.mode)
    {
    case 0:
      // Only pendingAction 1 from classicView leads back to the main menu; other values leave the
      // scene unchanged.
      if (this.classicView.pendingAction != 1)
        break;
      returnToMenu();

      break;
    case 1:
      // Bit 0x100 of selection requests a level and the low 8 bits give its number, e.g. 0x105
      // loads 5.
      if ((this.gridView.selection & 0x100) <= 0) break;
      openLevelMenu(this.gridView.selection & 0xFF);
    }
  }
}
