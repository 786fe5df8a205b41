/*
 * Level-selection screen on a full-screen canvas, with a horizontal strip of level icons as row 1
 * and the top and bottom ad banners as rows 0 and 2. The constructor measures the screen and
 * computes the cursor ranges. GetImages builds the scaled sprites. After_GetImages resets the
 * cursor, fetches level data from Locker and schedules a Canvas_LevelTimer task on this canvas.
 * DumpImages cancels that timer and drops the sprites. Keys and touches move CurrentItemX and
 * CurrentItemY, and paint draws from them. Much of the state is static and shared with Common,
 * Midlet, Locker and Canvas_Menu.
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

public class Canvas_LevelSelector extends Canvas {

  public Midlet midlet;
  /** ====== == == == SYSTEM VARIABLES ======== == == == == */
  public int AppTimerSpeed = 100;               // Drives The Canvas
  /**
   * Index 0 is the top banner and 1 is the bottom one; GetRange clears both when Common.isAdsOn is
   * false, and they decide whether rows 0 and 2 can be reached and are drawn.
   */
  public boolean AdOnChecker[] = {true, true};    // {Vertical,    Bottom}
  private boolean ButtonPressedState;    // States Of The Directional Buttons 
  /**
   * Starts true, so paint draws nothing until GetImages has built every sprite.
   */
  private boolean ImagesDumped = true;	// Images  Dumped When Not Needed
  /** ====== == == == CANVAS ASSETS ======== == == == == */
  public Sprite menuicons;        // Big Menu Icon
  public Sprite menuicons1;        // Small Menu Icon
  public Sprite locker;   // Lock Overlay
  /** ====== == == == FPS Timers ======== == == == == */
  public Timer refreshScreenTimer;
  /**
   * Cursor rows are 0 for the top banner, 1 for the level strip and 2 for the bottom banner;
   * GetRange trims the banner rows that are switched off.
   */
  public int MinRangeY = 0;
  public int MinRangeX = 0;
  public int MaxRangeY = 2;
  /**
   * paint_Menu uses each level index as a sprite frame, and the sprites have TotalCols × TotalRows
   * frames, so Level_Size must stay within that count.
   */
  public int MaxRangeX = Locker.Level_Size - 1;      //LAST LEVEL INDEX
  /**
   * Grid of the stages image, used both to scale it and to slice it into frames.
   */
  public int TotalRows = 1;
  public int TotalCols = 3;
  public int CurrentItemY = 1;
  public int CurrentItemX = 0;

  /** ====== == == == SCREEN RESIZE(JAR) ======== == == == == */
  protected void sizeChanged(int w, int h) {
    // Passes both the stored size and the new size to Common.OrientationChecker.
    Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
  }

  public Canvas_LevelSelector(Midlet appMidlet) {
    setFullScreenMode(true); 
    midlet = appMidlet;
    // Loads no images; GetImages must run before paint shows anything.
    Before_GetImages();				//The Images must be loaded only when the image is needed
  }

  /** ==== @Before GetImages() ======================== == == == == */

  private void Before_GetImages() {
    // Sets The initial Global Values

    Common.DeviceW = getWidth();
    Common.DeviceH = getHeight();
    // Runs after DeviceW and DeviceH are set, because the banner height depends on DeviceH.
    GetRange();

  }

  public void GetRange() {

    // Set The Height Of The Advertisement

    if (Common.DeviceH < 240) {
      // A screen 220 px high gets a 35 px banner and one 320 px high gets 50 px; AdHeight is
      // static on Midlet and shared with other screens.
      Midlet.AdHeight = 35;
    } else {
      Midlet.AdHeight = 50;
    }

    if (Common.isAdsOn == false) {
      AdOnChecker[0] = false;
      AdOnChecker[1] = false;
    }

    // Select The Range Of Elements To Travel From, as per Ad On/Off

    if (AdOnChecker[0] == true) {
      // With the top banner on, the cursor can rise to row 0; otherwise row 1 is the top.
      MinRangeY = 0;
    } else {
      MinRangeY = 1;
    }
    if (AdOnChecker[1] == true) {
      MaxRangeY = MaxRangeY;
    } else {
      // Decrements the current value, so 2 becomes 1 and Up/Down wrap between the remaining rows.
      MaxRangeY--;
    }
    MinRangeX = 0;

  }

  /** ==== @GetImages() ======== == == == == */
  /* Handles The Loading Of Resources As Per Need */
  public void GetImages() {
    try {
      int tempHeight, tempWidth;
      // Takes the longer side as tempWidth and the shorter as tempHeight, so sizes do not depend
      // on orientation.
      if (Common.DeviceW > Common.DeviceH) {
        tempHeight = Common.DeviceH;
        tempWidth = Common.DeviceW;
      } else {
        tempHeight = Common.DeviceW;
        tempWidth = Common.DeviceH;
      }

      // Each small cell is 10% of the long side; on 320×240 it is 32 px, giving a 96×32 image cut
      // into three 32×32 frames.
      Image temp = Common.Resizer(Image.createImage("/images/game/level/stages.png"), (int) (tempWidth * 0.10) * TotalCols, (int) (tempWidth * 0.10) * TotalRows);
      menuicons1 = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);

      temp = Common.Resizer(Image.createImage("/images/game/level/lock.png"), (int) (tempWidth * 0.10 * 2), (int) (tempWidth * 0.10));
      // The lock image is two cells wide, e.g. 64×32 sliced into two 32 px frames.
      locker = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());

      int tempX;
      if (tempHeight < 360) {
        // The big icon fills the short side minus both banners and two small icons, e.g. 240 −
        // 2·50 − 2·32 = 76; this needs AdHeight from GetRange.
        tempX = tempHeight - 2 * Midlet.AdHeight - 2 * menuicons1.getHeight();
      } else {
        tempX = tempHeight - 2 * Midlet.AdHeight - 2 * menuicons1.getHeight();
      }

      // Reloads the same image at the big size, e.g. 228×76 with 76×76 frames.
      temp = Common.Resizer(Image.createImage("/images/game/level/stages.png"), tempX * TotalCols, tempX * TotalRows);
      menuicons = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
      // Set only after all three sprites exist; on IOException the flag is left as it was.
      ImagesDumped = false;
      System.out.println("LOADED LEVEL IMAGES");
    } catch (IOException ex) {
      System.out.println("CANVAS MENU IMAGE ERROR");
    }
  }

  /** ==== @DumpImages() ======================================= == == == == */
  // Dump The Images
  public void DumpImages() {
    // Stops the refresh timer, then sets the flag so paint skips the nulled sprites; the lock
    // sprite is kept.
    endRefreshScreen();
    ImagesDumped = true;
    menuicons1 = null;
    menuicons = null;
    System.out.println("DUMPED LEVEL IMAGES");
  }

  /** ==== @After_GetImages() ======================================= == == == == */

  public void After_GetImages() {
    // Each time the screen opens, the cursor returns to the first level on the level row.
    CurrentItemY = 1;
    CurrentItemX = 0;
    ButtonPressedState = false;
    // Open Locker And Get Levels Data
    Locker.Locker_Fetch_Level_Data();
    // Level data is fetched before the refresh timer starts.
    startRefreshScreen();   //Starts Auto-Repaint

  }

  /* Starts The Auto-Repaint Of The Canvas */
  public void startRefreshScreen() {
    // Only one timer runs; a second call does nothing. The first tick comes after 50 ms, then one
    // every AppTimerSpeed ms.
    if (refreshScreenTimer == null) {
      refreshScreenTimer = new Timer();
      refreshScreenTimer.schedule(new Canvas_LevelTimer(this), 50, AppTimerSpeed);
    }
  }
  public void endRefreshScreen() {
    if (refreshScreenTimer != null) {
      refreshScreenTimer.cancel();
      // A cancelled java.util.Timer cannot schedule again, so clearing it lets startRefreshScreen
      // build a new one.
      refreshScreenTimer = null;
    }
  }

  /** ==== @paint(Graphics g)  ============================ == == == == */
  /* The Paint Handler Of The Canvas */
  protected void paint(Graphics g) {
    if (ImagesDumped == false) {
      paint_DefaultBackground(g);
      if (Common.ScreenSize == true) {
        paint_Menu(g);
        if (Common.isAdsOn == true) {
          paint_Ads_Vertical(g);
        }
        paint_Back(g);
      } else {
        // An unsupported size shows two lines, one FontLargeH above and one below the centre.
        midlet.customFonts.paint(g, "SIZE", getWidth() / 2, (getHeight() / 2) - Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
        midlet.customFonts.paint(g, "NOT SUPPORTED", getWidth() / 2, (getHeight() / 2) + Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
      }
    }
  }
  /** ############################ PAINT HANDLERS ######################################### */
  /** ==== @paint_DefaultBackground(Graphics g)  ========== == == == == */
  /* Paints The Default Background Of The Canvas */
  private void paint_DefaultBackground(Graphics g) {
    // Clear Previos Frame And Paint Plain Background
    g.setColor(255, 255, 255);
    // Clears the previous frame to white.
    g.fillRect(0, 0, getWidth(), getHeight());

    // Paints The Canvas Background Image
    if (Common.ScreenSize == true) {
      // Uses the background image held statically by Canvas_Menu.
      g.drawImage(Canvas_Menu.background, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
  }

  /** ==== @paint_Menu(Graphics g)  ============================ == == == == */
  private void paint_Menu(Graphics g) {

    // The big icon is centred on screen, and the small icons share one vertical centre.
    int CenterX = (Common.DeviceW - menuicons.getWidth()) / 2;
    int CenterY = ((Common.DeviceH - menuicons.getHeight()) / 2);
    int SmallCenterY = ((Common.DeviceH - menuicons1.getHeight()) / 2);
    int SmallCenterX = ((Common.DeviceW - menuicons1.getHeight()) / 2);
    // The gap between icons is 1% of the width, e.g. 3 px at 320.
    int space = (int) (Common.DeviceW * 0.01);

    for (int i = 0; i <= MaxRangeX; i++) {
      // The selected level is drawn big; the others are drawn small on both sides of it.
      if (i == CurrentItemX) {
        menuicons.setFrame(i);
        menuicons.setPosition(CenterX, CenterY);
        menuicons.paint(g);
        // A level whose lock entry is 0 gets the lock overlay.
        if (Locker.level_lock[i] == 0) {
          locker.setFrame(Locker.level_lock[i]);
          locker.setPosition(SmallCenterX, SmallCenterY);
          locker.paint(g);
        }
      } else {
        menuicons1.setFrame(i);
        // temp is the distance from the selected level; a negative value places the icon to its
        // right.
        int temp = (CurrentItemX - i);
        if (temp < 0) {
          // With CurrentItemX 0, level 1 (temp −1) sits at CenterX + big width + space, and level
          // 2 (temp −2) one small width and one more space further right.
          menuicons1.setPosition(CenterX - ((temp + 1) * menuicons1.getWidth()) + menuicons.getWidth() - temp * (space), SmallCenterY);
        } else {
          // With temp 1 the icon sits one small width plus one gap left of the big icon.
          menuicons1.setPosition(CenterX - ((temp) * menuicons1.getWidth()) - temp * (space), SmallCenterY);
        }
        menuicons1.paint(g);
      }
    }
    // Drawn after the icons so the arrows lie on top.
    Paint_Touch_Keys(g);
  }

  /** === PAINT TOUCH KEYS === */
  private void Paint_Touch_Keys(Graphics g) {
    if (Midlet.TouchPad == true) {
      // Paints The  Overlay To The Canvas

      if (ButtonPressedState == true) {
        // ButtonPressedState chooses frame 1, otherwise frame 0; After_GetImages sets it false.
        Canvas_Menu.direction.setFrame(1);
      } else {
        Canvas_Menu.direction.setFrame(0);
      }
      // The same sprite is drawn twice, so its transform is reset each frame after the mirrored
      // left-hand draw.
      Canvas_Menu.direction.setTransform(Sprite.TRANS_NONE);
      Canvas_Menu.direction.setPosition(Common.DeviceW - Canvas_Menu.direction.getWidth(), Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight());
      Canvas_Menu.direction.paint(g);

      if (ButtonPressedState == true) {
        Canvas_Menu.direction.setFrame(1);
      } else {
        Canvas_Menu.direction.setFrame(0);
      }
      Canvas_Menu.direction.setTransform(Sprite.TRANS_MIRROR);
      Canvas_Menu.direction.setPosition(0, Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight());
      Canvas_Menu.direction.paint(g);
    }
  }

  /** --------------------------- ADS ----------------------------------------- */
  /** === @paint_Ads_Vertical(Graphics g) === */
  /* Ad Props Of The Canvas */
  private void paint_Ads_Vertical(Graphics g) {
    if (AdOnChecker[0] == true) {
      // Ad slot 0 goes with the top flag and slot 2 with the bottom flag.
      midlet.ShowAd(g, 0);
    }
    if (AdOnChecker[1] == true) {
      midlet.ShowAd(g, 2);
    }
    /** === AD SELECTOR === */

    if (AdOnChecker[0] == true && CurrentItemY == 0) {
      // The selection marker sits just below the top banner on row 0, or just above the bottom
      // banner on row MaxRangeY.
      g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
    }
    if (AdOnChecker[1] == true && CurrentItemY == MaxRangeY) {
      g.drawImage(midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.HCENTER | Graphics.TOP);
    }
  }

  private void paint_Back(Graphics g) {
    // Anchored at the bottom-right corner.
    g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.BOTTOM | Graphics.RIGHT);
  }

  /** ########################## ACTION PERFORMERS ############################################ */
  /** ====== == == == KEY AND BUTTON ACTION PER-FORMERS ======== == == == == */
  protected void keyPressed(int keyCode) {
    // Keys are ignored while the screen size is unsupported.
    if (Common.ScreenSize == true) {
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
      default:
        break;
    }
  }

  // Handle Canvas Actions On Ok Press
  private void handleOkPressed() {
    // Rows 0 and 2 click the ad. On row 1 only a level whose lock entry is 1 is stored with
    // Locker_Set_Level before Display_Canvas_MemoryCleaner(5) is called.
    if (CurrentItemY == 0) {
      midlet.ClickAd();
    } else if (CurrentItemY == 1) {
      if (Locker.level_lock[CurrentItemX] == 1) {
        Locker.Locker_Set_Level(CurrentItemX);
        midlet.Display_Canvas_MemoryCleaner(5);
      }
    } else if (CurrentItemY == 2) {
      midlet.ClickAd();
    }
  }

  // Handle Canvas Actions On Left Press
  private void handleLeftPressed() {
    // Left and Right act only on the level row, and they clamp at the ends instead of wrapping.
    if (CurrentItemX > MinRangeX && CurrentItemY == 1) {
      CurrentItemX--;
    }
  }

  // Handle Canvas Actions On Right Press
  private void handleRightPressed() {
    if (CurrentItemX < MaxRangeX && CurrentItemY == 1) {
      CurrentItemX++;
    }
  }

  // Handle Canvas Actions On Down Press
  private void handleDownPressed() {
    // Wraps around, e.g. with both banners on, Down from row 2 goes to 0.
    CurrentItemY++;
    if (CurrentItemY > MaxRangeY) {
      CurrentItemY = MinRangeY;
    }
  }

  // Handle Canvas Actions On Up Press
  private void handleUpPressed() {
    // Wraps upward, e.g. from MinRangeY to MaxRangeY.
    CurrentItemY--;
    if (CurrentItemY < MinRangeY) {
      CurrentItemY = MaxRangeY;
    }
  }

  // Navigate Back
  private void rightSoftKeyPressed() {
    midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
  }

  /** ====== == == == POINTER ACTION PER-FORMERS ======== == == == == */
  protected void pointerPressed(int x, int y) {
    if (Common.ScreenSize == true) {
    }
    // A press only repaints; all actions happen on release.
    refreshScreen();
  }

  protected void pointerReleased(int x, int y) {
    if (Common.ScreenSize == true) {
      // The top AdHeight strip clicks the ad. In the bottom strip the back button's width at the
      // right goes back, the rest clicks the ad, and anything between the strips goes to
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
      // Repaints synchronously after every handled release.
      refreshScreen();
    }
  }

  /* Menu Touch Click Event */
  void menutouch(int x, int y) {
    /* Left Arrow Is Clicked*/
    if (x < Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
      // The left arrow is the lower-left rectangle above the bottom banner, where Paint_Touch_Keys
      // draws the mirrored arrow.
      handleLeftPressed();
    } /* Right Arrow Is Clicked*/ else if (x > Common.DeviceW - Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
      // The right arrow is the matching lower-right rectangle.
      handleRightPressed();
    } /* Center Action Is Clicked*/ else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2) {
      // A vertical band as wide as the big icon acts like OK on whatever row CurrentItemY holds.
      handleOkPressed();
    }
  }

  /** ########################## CANVAS STATE CHANGE HANDLERS ################################ */
  protected void hideNotify() {
    super.hideNotify();
  }

  /** ====== == == == MENU CANVAS REPAINTERS ======== == == == == */
  public void refreshScreen() {
    repaint();
    // serviceRepaints makes the pending paint finish before this returns.
    serviceRepaints();
  }
}
