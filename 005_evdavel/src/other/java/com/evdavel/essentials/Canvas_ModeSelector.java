/*
 * A full-screen canvas where the player picks a game mode from a horizontal row of icons, with
 * optional ad strips above and below and a back button. The constructor records the screen size
 * and works out which rows can be selected. GetImages then scales the icon strips and lock sprite,
 * and After_GetImages loads mode data from Locker and schedules a Canvas_ModeTimer. DumpImages
 * cancels that timer and drops the icons. CurrentItemY picks the row (0 top ad, 1 mode icons, 2
 * bottom ad) and CurrentItemX the mode. OK clicks an ad or, for an unlocked mode, stores it and
 * opens the game screen.
 */
package com.evdavel.essentials;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.resource_manager.Locker;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Canvas_ModeSelector extends Canvas {

  public Midlet midlet;
  public int AppTimerSpeed = 100;
  /**
   * Index 0 is the top ad row and index 1 the bottom one; GetRange clears both when ads are off,
   * and that moves the row bounds.
   */
  public boolean[] AdOnChecker = {true, true};/*Up,Down*/
  private boolean ButtonPressedState;
  private boolean ImagesDumped = true;
  public Sprite menuicons;
  public Sprite menuicons1;
  public Sprite locker;
  public Timer refreshScreenTimer;
  public int MinRangeY = 0;
  public int MinRangeX = 0;
  /**
   * Starts at the bottom ad row; GetRange subtracts one from the current value whenever the bottom
   * ad is off.
   */
  public int MaxRangeY = 2;
  /**
   * Index of the last mode; paint_Menu draws modes 0 to MaxRangeX inclusive.
   */
  public int MaxRangeX = Locker.Mode_Size - 1;
  public int TotalRows = 1;
  public int TotalCols = 3;
  public int CurrentItemY = 1;
  public int CurrentItemX = 0;

  @Override
  protected void sizeChanged(int w, int h) {
    // Passes the stored size and the new size to Common.OrientationChecker.
    Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
  }

  public Canvas_ModeSelector(Midlet m) {
    setFullScreenMode(true);
    midlet = m;
    Before_GetImages();
  }

  private void Before_GetImages() {
    // The screen size goes into shared Common fields that layout and touch tests read later.
    Common.DeviceW = getWidth();
    Common.DeviceH = getHeight();
    GetRange();
  }

  public void GetRange() {
      // Ad strips are 35 px tall on screens shorter than 240 px and 50 px otherwise.
      if (Common.DeviceH < 240) {
        Midlet.AdHeight = 35;
      } else {
        Midlet.AdHeight = 50;
      }

      if (!Common.isAdsOn) {
        AdOnChecker[0] = false;
        AdOnChecker[1] = false;
      }

      // A hidden top ad makes row 0 unreachable. With both ads off, MinRangeY and MaxRangeY are
      // both 1, so up and down stay on the icon row.
      if (AdOnChecker[0]) {
        MinRangeY = 0;
      } else {
        MinRangeY = 1;
      }

      if (AdOnChecker[1]) {
        MaxRangeY = MaxRangeY;
      } else {
        MaxRangeY -= 1;
      }

      MinRangeX = 0;

  }

  public void GetImages() {
    try {

      int tempHeight, tempWidth;
      // tempHeight always gets the shorter side and tempWidth the longer one.
      if (Common.DeviceW > Common.DeviceH) {
        tempHeight = Common.DeviceH;
        tempWidth = Common.DeviceW;
      } else {
        tempHeight = Common.DeviceW;
        tempWidth = Common.DeviceH;
      }
      //sprite

      Image temp;

      // Each small icon cell is a square 10% of the longer side: a 320 px side gives 32 px cells
      // in a 96x32 strip for 3 columns and 1 row.
      temp = Common.Resizer(Image.createImage("/images/game/mode/modes.png"), (int) (tempWidth * 0.1) * TotalCols, (int) (tempWidth * 0.1) * TotalRows);
      menuicons1 = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);

      // The lock image holds two frames side by side; paint_Menu picks one using the Mode_lock
      // value.
      temp = Common.Resizer(Image.createImage("/images/game/level/lock.png"), (int) (tempWidth * 0.1) * 2, (int) (tempWidth * 0.1));
      locker = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());

      
      // Large icon side: shorter side minus both ad strips minus two small icon heights. At
      // 240x320: 240 - 2*50 - 2*32 = 76 px.
      int tempX;
      if (tempHeight < 360) {
        tempX = tempHeight - 2 * Midlet.AdHeight - 2 * menuicons1.getHeight();
      } else {
        tempX = tempHeight - 2 * Midlet.AdHeight - 2 * menuicons1.getHeight();
      }

      temp = Common.Resizer(Image.createImage("/images/game/mode/modes.png"), tempX * TotalCols, tempX * TotalRows);
      menuicons = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);




      // Set only after every sprite is built, so paint stays blank if loading fails; the
      // IOException is swallowed.
      ImagesDumped = false;
    } catch (IOException ex) {
    }

  }

  /**
   * The timer stops before the sprites are released, and paint checks ImagesDumped before using
   * them.
   */
  public void DumpImages() {
    endRefreshScreen();
    ImagesDumped = true;
    menuicons1 = null;
    menuicons = null;

  }

  public void After_GetImages() {
    // Mode data is fetched before Current_ModeNumber is read, so the selection starts on the
    // stored mode.
    Locker.Locker_Fetch_Mode_Data();
    CurrentItemY = 1;
    CurrentItemX = Locker.Current_ModeNumber;
    ButtonPressedState = false;
    startRefreshScreen();
  }

  public void startRefreshScreen() {
    // The null check stops a second timer from starting; endRefreshScreen resets the field to null
    // so the timer can be started again.
    if (refreshScreenTimer == null) {
      refreshScreenTimer = new Timer();
      // First run after 50 ms, then every AppTimerSpeed (100) ms.
      refreshScreenTimer.schedule(new Canvas_ModeTimer(this), 50, AppTimerSpeed);

    }
  }

  public void endRefreshScreen() {
    if (refreshScreenTimer != null) {
      refreshScreenTimer.cancel();
      refreshScreenTimer = null;
    }
  }

  protected void paint(Graphics g) {
    if (!ImagesDumped) {
      paint_DefaultBackground(g);

      if (Common.ScreenSize) {

        paint_Menu(g);
        if (Common.isAdsOn) {
          paint_Ads_Vertical(g);
        }

        paint_Back(g);


      } else {
        midlet.customFonts.paint(g, "SIZE", getWidth() / 2, getHeight() / 2 - Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
        midlet.customFonts.paint(g, "NOT SUPPORTED", getWidth() / 2, getHeight() / 2 + Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
      }

    }
  }

  private void paint_DefaultBackground(Graphics g) {
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());

    if (Common.ScreenSize) {
      g.drawImage(Canvas_Menu.background, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

  }

  private void paint_Menu(Graphics g) {



    // Offsets that centre the large icon; SmallCenterX uses the height, which equals the width
    // because small cells are square.
    int CenterX = (Common.DeviceW - menuicons.getWidth()) / 2;
    int CenterY = (Common.DeviceH - menuicons.getHeight()) / 2;
    int SmallCenterY = (Common.DeviceH - menuicons1.getHeight()) / 2;
    int SmallCenterX = (Common.DeviceW - menuicons1.getHeight()) / 2;

    // The gap between icons is 1% of the screen width.
    int space = (int) (Common.DeviceW * 0.01);
    for (int i = 0; i <= MaxRangeX; i++) {



      if (i == CurrentItemX) {
        menuicons.setFrame(i);
        menuicons.setPosition(CenterX, CenterY);
        menuicons.paint(g);

        // The frame index is the lock value for the current level and this mode, so values must be
        // 0 or 1; handleOkPressed treats 1 as unlocked.
        locker.setFrame(Locker.Mode_lock[Locker.Current_LevelNumber][i]);
        locker.setPosition(SmallCenterX, CenterY + menuicons.getHeight() / 2);
        locker.paint(g);

      } else {

        menuicons1.setFrame(i);

        int temp = CurrentItemX - i;


        // Icons to the right sit past the large icon. With width 240, large 76, small 32 and gap
        // 2, CenterX is 82. With CurrentItemX 0, mode 1 lands at 82+76+2=160 and mode 2 at 194.
        if (temp < 0) {
          menuicons1.setPosition(CenterX - (temp + 1) * menuicons1.getWidth() + menuicons.getWidth() - temp * space, SmallCenterY);
        } else {
          // Icons to the left step back from CenterX: with CurrentItemX 2, mode 1 lands at
          // 82-32-2=48.
          menuicons1.setPosition(CenterX - temp * menuicons1.getWidth() - temp * space, SmallCenterY);
        }


        menuicons1.paint(g);



      }

    }

    Paint_Touch_Keys(g);

  }

  /**
   * One arrow sprite is drawn twice, plain at bottom right and mirrored at bottom left, just above
   * the bottom ad strip. Frame 1 shows while ButtonPressedState is true.
   */
  private void Paint_Touch_Keys(Graphics g) {
    if (Midlet.TouchPad) {
      if (ButtonPressedState) {
        Canvas_Menu.direction.setFrame(1);
      } else {
        Canvas_Menu.direction.setFrame(0);
      }

      Canvas_Menu.direction.setTransform(Sprite.TRANS_NONE);
      Canvas_Menu.direction.setPosition(Common.DeviceW - Canvas_Menu.direction.getWidth(), Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight());
      Canvas_Menu.direction.paint(g);

      if (ButtonPressedState) {
        Canvas_Menu.direction.setFrame(1);
      } else {
        Canvas_Menu.direction.setFrame(0);
      }

      Canvas_Menu.direction.setTransform(Sprite.TRANS_MIRROR);
      Canvas_Menu.direction.setPosition(0, Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight());
      Canvas_Menu.direction.paint(g);

    }

  }

  private void paint_Ads_Vertical(Graphics g) {
    // ShowAd slot 0 is the top strip and slot 2 the bottom strip.
    if (AdOnChecker[0]) {
      midlet.ShowAd(g, 0);
    }
    if (AdOnChecker[1]) {
      midlet.ShowAd(g, 2);
    }

    if (AdOnChecker[0]) {
      if (CurrentItemY == 0) {
        // The selection marker hangs from the top strip's lower edge when row 0 is focused.
        g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
      }

    }
    if (AdOnChecker[1]) {
      if (CurrentItemY == MaxRangeY) {
        g.drawImage(midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
      }

    }
  }

  private void paint_Back(Graphics g) {
    g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.BOTTOM | Graphics.RIGHT);
  }

  /**
   * Keys are ignored while Common.ScreenSize reports an unsupported screen.
   */
  protected void keyPressed(int keyCode) {
    if (Common.ScreenSize) {
      key(keyCode);
    }
  }

  private void key(int keyCode) {
    switch (keyCode) {
      case Common.RIGHT_SOFT_KEY:
        rightSoftKeyPressed();
        break;

      case Common.OK_KEY:
        handleOkPressed();
        break;

      case Common.RIGHT_KEY:
        handleRightPressed();
        break;

      case Common.LEFT_KEY:
        handleLeftPressed();
        break;

      case Common.DOWN_KEY:
        handleDownPressed();
        break;

      case Common.UP_KEY:
        handleUpPressed();
        break;
    }

  }

  private void handleOkPressed() {
    // Rows 0 and 2 are ad rows. On row 1 only a mode whose lock value is 1 starts the game; a
    // locked mode does nothing. The println runs on every OK.
    if (CurrentItemY == 0) {
      midlet.ClickAd();
    } else if (CurrentItemY == 1) {
      if (Locker.Mode_lock[Locker.Current_LevelNumber][CurrentItemX] == 1) {
        Locker.Locker_Set_Mode(CurrentItemX);
        midlet.cg.resetAllvalue();
        midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
        
      }


    } else if (CurrentItemY == 2) {
      midlet.ClickAd();
    }
    System.out.println(Locker.Current_LevelNumber + " : " + Locker.Current_ModeNumber);
  }

  private void handleLeftPressed() {
    // The column moves only on the icon row and stops at the ends instead of wrapping. Sound 3 is
    // stopped and replayed even when nothing moves.
    if (CurrentItemX > MinRangeX) {
      if (CurrentItemY == 1) {
        CurrentItemX -= 1;
      }

    }
    midlet.sound.stop(3);
    midlet.sound.play(3);
  }

  private void handleRightPressed() {
    if (CurrentItemX < MaxRangeX) {
      if (CurrentItemY == 1) {
        CurrentItemX += 1;
      }
    }
    midlet.sound.stop(3);
    midlet.sound.play(3);
  }

  private void handleDownPressed() {
    CurrentItemY += 1;

    // Moving down past MaxRangeY wraps to MinRangeY; handleUpPressed wraps the other way.
    if (CurrentItemY > MaxRangeY) {
      CurrentItemY = MinRangeY;
    }



  }

  private void handleUpPressed() {
    CurrentItemY -= 1;

    if (CurrentItemY < MinRangeY) {
      CurrentItemY = MaxRangeY;
    }



  }

  private void rightSoftKeyPressed() {
   
    // Back returns to the level screen.
    midlet.Display_Canvas_MemoryCleaner(Midlet.LEVEL_SCREEN);

  }

  protected void pointerPressed(int x, int y) {
    if (Common.ScreenSize) {
    }
    // Repaints even though the ScreenSize branch is empty.
    refreshScreen();
  }

  protected void pointerReleased(int x, int y) {
    if (Common.ScreenSize) {
      // Touch zones: the top AdHeight strip clicks the ad. In the bottom strip, the back button's
      // width at the right goes back and the rest clicks the ad. Everything else goes to
      // menutouch.
      if (y < Midlet.AdHeight) {
        
        midlet.ClickAd();
      } else if (y > Common.DeviceH - Midlet.AdHeight) {
        if (x > Common.DeviceW - midlet.backButton.getWidth()) {
          rightSoftKeyPressed();
        } else {
          midlet.ClickAd();
        }

      } else {

        menutouch(x, y);

      }
      refreshScreen();
    }
  }

  void menutouch(int x, int y) {

    // The arrows are the bottom corners above the ad strip. Any tap in the large icon's column
    // acts as OK on the current CurrentItemY, not on the tapped row.
    if (x < Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
      handleLeftPressed();
    } else if (x > Common.DeviceW - Canvas_Menu.direction.getWidth()&& y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
      handleRightPressed();
    } else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2) {
      handleOkPressed();
    }
  }

  protected void hideNotify() {
    super.hideNotify();
  }

  public void refreshScreen() {
    // serviceRepaints blocks until the queued paint has finished.
    repaint();
    serviceRepaints();
  }
}
