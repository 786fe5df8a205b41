/*
 * Acts as the MIDlet entry point that owns every canvas, the shared images and fonts, the ad
 * objects and the frame timer. startApp only creates the full-screen ad. constructorMainApp then
 * builds the banner ad, canvases, sound and memory cleaner and loads the shared images, and
 * startMainApp shows the canvas named by the static CURRENT_SCREEN and starts the timer, so
 * construction must come first. The Display_Canvas methods set CURRENT_SCREEN, let the canvas
 * prepare its images and make it current, while the Resume methods only make a canvas current
 * again. showMidBillboard records the visible canvas so resumeMainApp can hand it back to the
 * full-screen ad.
 */
package com.evdavel.essentials;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.game.DrawAll;
import com.evdavel.resource_manager.FrameRate;
import com.evdavel.resource_manager.MemoryCleaner;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import lib.EvdavelLabsBannerAd;
import lib.EvdavelLabsFullScreenAd;
import lib.EvdavelLabsFullScreenAdListener;

public class Midlet extends MIDlet implements EvdavelLabsFullScreenAdListener {
  /** Define Ad States **/
  public static final int First_AD=1;
  public static final int Second_AD=2;
  /**
   * Reset to First_AD each time startMainApp runs.
   */
  public static int AD_STATE=First_AD;

  /** Application Timer **/
  private Timer refreshScreenTimer;
  /**
   * Period in milliseconds of the FrameRate task; 50 gives twenty ticks per second.
   */
  public static int AppTimerSpeed=50;
  /**
   * Height of the top and bottom ad strips; GetUniversalInitials replaces this default with 10% of
   * the screen height.
   */
  public static int AdHeight=35;
  /**
   * Height of the adSelected highlight strip.
   */
  public static int ExtraAdSpace=5;

  /** Display ****/
  public Displayable DisplayableMidWrapper;

  /** Request Ad Timer **/
  private Timer requestAdTimer;
  public static boolean logic=true;

  /** Define Screen **/
  public static final int PREMENU_SCREEN=1;
  public static final int MENU_SCREEN=2;
  public static final int GAME_SCREEN=3;
  public static final int LEVEL_SCREEN=4;
  public static final int MEMORYCLEANER_SCREEN=5;
  /**
   * Starting value, so the first startMainApp shows the memory cleaner, which is told to continue
   * to the pre-menu screen.
   */
  public static int CURRENT_SCREEN=MEMORYCLEANER_SCREEN;

  /** Misc **/
  public FrameRate frameRate;

  /** Canvas **/
  public Canvas_PreMenu cpm;
  public Canvas_Menu cm;
  public DrawAll cg;
  public Canvas_LevelSelector cls;
  public Canvas_ModeSelector cms;

  /** Logo **/
  public Image I_Logo;
  public Image I_loading;
  /** Side of the square play area of a 240x320 screen **/
  public static int tempSize=200;


  public MemoryCleaner memoryCleaner;

  /** Sound Class **/
  public Sound sound;

  /** CustomFonts **/
  public CustomFonts customFonts;

  /***********************************************************************************************/
  /** UniversalImagesForAds                                                                       **/
  /***********************************************************************************************/
  /** Shared Images **/
  public Image inHouseAd;
  public Image imageBackButton;
  public Image backButton;
  public Image adSelected;
  public Image imagePause;
  public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  public Font fontBoldM = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  public Font fontBoldL = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

  /*********************************************************************************************/
  /** Input and Ads
   */
  public static boolean TouchPad;
  public EvdavelLabsBannerAd bannerAd;
  public EvdavelLabsFullScreenAd fullScreenAd;
  /**
   * Ad unit ids passed to the banner and full-screen ad constructors.
   */
  private String BID = "YOUR_BANNER_AD_ID";
  private String WID = "YOUR_FULLSCREEN_AD_ID";


  public void beginApp() {
  }

  private void GetUniversalInitials() {
    // For example, a 320-pixel-high screen gives 32; Common.DeviceH must already be set, and
    // images sized from AdHeight are loaded only after this runs.
    AdHeight=(int) (Common.DeviceH * 0.1);
    ExtraAdSpace=5;
    Common.ScreenSize=true;
  }

  private void GetUniversalImages() {
    // Each image loads in its own try block, so one missing resource leaves only that field null
    // and the rest still load.
    try {
      inHouseAd=Common.Resizer(Image.createImage("/images/essentials/inHouseAd.png"),Common.DeviceW,AdHeight);
    } catch(IOException ex) {
      System.out.println("MidLET GET IMAGES ERROR");
    }
    try {
      // The back button is a square one ad strip high, and backButton shares the same resized
      // image.
      imageBackButton=Common.Resizer(Image.createImage("/images/essentials/back.png"),AdHeight,AdHeight);
      backButton=imageBackButton;
    } catch(IOException ex) {
      System.out.println("MidLET GET IMAGES ERROR");
    }
    try {
      adSelected=Common.Resizer(Image.createImage("/images/essentials/adSelected.png"),Common.DeviceW,ExtraAdSpace);
    } catch(IOException ex) {
      System.out.println("MidLET GET IMAGES ERROR");
    }
    try {
      imagePause=Common.Resizer(Image.createImage("/images/essentials/pause.png"),AdHeight,AdHeight);
    } catch(Exception e) {
      System.out.println("MidLET GET IMAGES ERROR");
    }
    try {
      I_loading=Image.createImage("/images/essentials/loading.png");
    } catch(IOException ex) {
      System.out.println("MidLET GET IMAGES ERROR");
    }

    // In portrait the logo spans the full width; in landscape it spans the screen height, the
    // shorter side, while its height stays 30% of the width, so a 320x240 screen gives 240x96.
    if (Common.DeviceW < Common.DeviceH) {
      try {
        I_Logo = Common.Resizer(Image.createImage("/images/essentials/logo.png"), Common.DeviceW, (int) (Common.DeviceW * 0.3));
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    } else {
      try {
        I_Logo = Common.Resizer(Image.createImage("/images/essentials/logo.png"), Common.DeviceH, (int) (Common.DeviceW * 0.3));
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
  }

  public Midlet() {
    super();
  }

  public void startApp() {
    fullScreenAd = new EvdavelLabsFullScreenAd(this,WID);
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
    notifyDestroyed();
  }



  /**
   * Makes current the canvas matching CURRENT_SCREEN without calling its After_GetImages, unlike
   * the Display_Canvas methods.
   */
  private void ChooseCanvas() {
    if(CURRENT_SCREEN==PREMENU_SCREEN) {
      Display.getDisplay(this).setCurrent(cpm);
    } else if(CURRENT_SCREEN==MENU_SCREEN) {
      Display.getDisplay(this).setCurrent(cm);
    } else if(CURRENT_SCREEN==GAME_SCREEN) {
      Display.getDisplay(this).setCurrent(cg);
    } else if(CURRENT_SCREEN==LEVEL_SCREEN) {
      Display.getDisplay(this).setCurrent(cls);
    } else if(CURRENT_SCREEN==MEMORYCLEANER_SCREEN) {
      Display.getDisplay(this).setCurrent(memoryCleaner);
    }
  }



  private void startRefreshScreen() {
    // The null check keeps repeated startMainApp calls from scheduling a second frame task.
    if (refreshScreenTimer==null) {
      refreshScreenTimer = new Timer();
      // First tick after 10 ms, then every AppTimerSpeed ms; the canvases are handed over here, so
      // they must already exist.
      refreshScreenTimer.schedule(new FrameRate(this,cpm,cm,cg,cls,cms), 10, AppTimerSpeed);
    }
  }

  /***
   * Display Canvas
   */

  public void Display_Canvas_PreMenu() {
    CURRENT_SCREEN=PREMENU_SCREEN;
    cpm.After_GetImages();
    Display.getDisplay(this).setCurrent(cpm);
  }

  public void Display_Canvas_MemoryCleaner(int CallTo) {
    CURRENT_SCREEN=MEMORYCLEANER_SCREEN;
    memoryCleaner.After_GetImages();
    Display.getDisplay(this).setCurrent(memoryCleaner);
    // The cleaner is made current before DumpAll runs, and CallTo is passed on to it.
    memoryCleaner.DumpAll(CallTo);    //Clears All Memory
  }

  public void Display_Canvas_Level() {
    CURRENT_SCREEN=LEVEL_SCREEN;
    cls.After_GetImages();
    Display.getDisplay(this).setCurrent(cls);
  }

  public void Display_Canvas_Mode() {
    // Unlike the other Display methods this leaves CURRENT_SCREEN unchanged, so showMidBillboard
    // still records the canvas of the previously set screen.
    cms.After_GetImages();
    Display.getDisplay(this).setCurrent(cms);
  }

  public void Display_Canvas_Menu() {
    CURRENT_SCREEN=MENU_SCREEN;
    cm.After_GetImages();
    Display.getDisplay(this).setCurrent(cm);
  }

  public void Display_Canvas_Game() {
    CURRENT_SCREEN=GAME_SCREEN;
    cg.afterGetImages();
    Display.getDisplay(this).setCurrent(cg);
  }


  /***
   * Resume Canvas
   */
  public void ResumeMenu() {
      // Resume methods skip After_GetImages and leave CURRENT_SCREEN as it is.
      Display.getDisplay(this).setCurrent(cm);
  }

  public void ResumeLevel() {
    Display.getDisplay(this).setCurrent(cls);
  }

  public void ResumeLoading() {
       Display.getDisplay(this).setCurrent(memoryCleaner);
  }

  public void ResumeGame() {
    Display.getDisplay(this).setCurrent(cg);
  }

  /***
   * Draw Ads (Position: 0 = top, 1 = middle, 2 = bottom)
   */

  public void ShowAd(Graphics g,int Position) {
    if (EvdavelLabsBannerAd.adImg!=null) {   //Falls back to the in-house ad while no banner image is loaded
      // Position 0 anchors the image's bottom at AdHeight so it fills the top strip, 1 centres it
      // on screen, and 2 anchors its top at DeviceH minus AdHeight for the bottom strip; any other
      // value draws nothing.
      if (Position==0)  g.drawImage(EvdavelLabsBannerAd.adImg,Common.DeviceW/2,AdHeight,Graphics.HCENTER|Graphics.BOTTOM);
      else if (Position == 1) g.drawImage(EvdavelLabsBannerAd.adImg, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.HCENTER | Graphics.VCENTER);
      else if (Position == 2) g.drawImage(EvdavelLabsBannerAd.adImg, Common.DeviceW / 2, Common.DeviceH - AdHeight, Graphics.HCENTER | Graphics.TOP);
    } else {
      if (Position==0) g.drawImage(inHouseAd,Common.DeviceW/2,AdHeight,Graphics.HCENTER|Graphics.BOTTOM);
      else if (Position == 1) g.drawImage(inHouseAd, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.HCENTER | Graphics.VCENTER);
      else if (Position == 2) g.drawImage(inHouseAd, Common.DeviceW / 2, Common.DeviceH - AdHeight, Graphics.HCENTER | Graphics.TOP);
    }
  }

  public void ClickAd() {
    // bannerAd is created in constructorMainApp, so that must run before any ad click arrives.
    bannerAd.clickAd();
  }

  public void constructorMainApp() {
    // Canvas_PreMenu, CustomFonts, Canvas_Menu, Canvas_LevelSelector and Canvas_ModeSelector are
    // built before GetUniversalInitials, so any AdHeight they read while being constructed is the
    // earlier value, whereas DrawAll, Sound, MemoryCleaner and the shared images get the
    // recomputed one.
    bannerAd=new EvdavelLabsBannerAd(this,BID);
    /** Canvas **/
    cpm=new Canvas_PreMenu(this);
      /** CustomFonts **/
    customFonts=new CustomFonts(Common.DeviceW, Common.DeviceH);
    cm=new Canvas_Menu(this);
    cls=new Canvas_LevelSelector(this);
    cms=new Canvas_ModeSelector(this);
    GetUniversalInitials();
    cg=new DrawAll(this);
    sound=new Sound(this);
    memoryCleaner=new MemoryCleaner(this);
    /** Image Init **/
    GetUniversalImages();
  }


  public void startMainApp() {
    /** Variables Init **/
    AD_STATE=First_AD;
    // Recomputes the ad sizes from the current screen height before any canvas is shown.
    GetUniversalInitials();
    /** Canvas Init **/
    if (CURRENT_SCREEN==PREMENU_SCREEN) Display_Canvas_PreMenu();
    else if (CURRENT_SCREEN==MENU_SCREEN) Display_Canvas_Menu();
    else if (CURRENT_SCREEN==GAME_SCREEN) Display_Canvas_Game();
    else if (CURRENT_SCREEN==LEVEL_SCREEN) Display_Canvas_Level();
    else if (CURRENT_SCREEN==MEMORYCLEANER_SCREEN) Display_Canvas_MemoryCleaner(PREMENU_SCREEN);
    startRefreshScreen();//Starts Timer
  }

  /*************************************************************************************************************
   * Fullscreen Related
   */
  public void showMidBillboard() {
      // Remembers the current screen so resumeMainApp can return to it.
      if (CURRENT_SCREEN==MENU_SCREEN) {
        DisplayableMidWrapper=cm;
      } else if (CURRENT_SCREEN==GAME_SCREEN) {
        DisplayableMidWrapper=cg;
      } else if (CURRENT_SCREEN==PREMENU_SCREEN) {
        DisplayableMidWrapper=cpm;
      } else if (CURRENT_SCREEN==LEVEL_SCREEN) {
        DisplayableMidWrapper=cls;
      } else if (CURRENT_SCREEN==MEMORYCLEANER_SCREEN) {
        DisplayableMidWrapper=memoryCleaner;
      }
    // If CURRENT_SCREEN matches none of the branches, DisplayableMidWrapper keeps its earlier
    // value.
    fullScreenAd.showMidBillboard();
  }

  public void exitApp() {
    fullScreenAd.exitApp();
  }

  public void resumeMainApp() {
    // DisplayableMidWrapper is null until showMidBillboard has run at least once.
    fullScreenAd.resumeMainApp(DisplayableMidWrapper);
  }

}
