/*
 * Full-screen game canvas. It creates DrawableObjects, loads and scales the images, and repaints
 * through a Draw_Timer every 50 ms. Each frame draws the background, the game objects, the ad
 * bands, the back and pause buttons, and a game-over or pause overlay chosen by the static STATE.
 * Key and touch input become steering, pause or resume, ad clicks, a restart or a return to the
 * menu. CurrentSelection moves between the top ad (0), the game (1) and the bottom ad (2).
 * getImages and then afterGetImages must run before play: paint draws the static images, and
 * afterGetImages reads the road sprite and starts the timer.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Midlet;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawAll extends Canvas {

    /**
     * These start from Common and are replaced in the constructor by the canvas's own full-screen
     * size.
     */
    private int ScreenH = Common.DeviceH;
    private int ScreenW = Common.DeviceW;
    public Timer refreshScreenTimer;
    public Midlet AppMidlet;
    public static Image imageGameBackGround;
    public static Image imageGameOver;
    public static Image imagePause;
    public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    public static final int PAUSE_STATE = 0;
    public static final int RESUME_STATE = 1;
    public static final int INTRO_STATE = 2;
    public static final int GAME_OVER = 3;

    public static int STATE = PAUSE_STATE;
    
    private int MaxOnScreenItems = 1;
    private int AppTimerSpeed = 50;
    public int TOP_ADVERT = 0;
    /**
     * With one on-screen item, BOTTOM_ADVERT is 2, matching the selection indices 0 = top ad, 1 =
     * game, 2 = bottom ad.
     */
    public int BOTTOM_ADVERT = MaxOnScreenItems + 1;
    private int MinTravelingValue;
    private int MaxTravelingValue;
    /**
     * These flags set the selection range in GetMinMaxSelecteion and decide which ad bands are
     * highlighted and respond to taps.
     */
    public boolean[] IsBannerAdPresent = {true, true};
    private static int CurrentSelection = 1;
    public static final int GAME_SCREEN = 1;
    public static final int IN_APP_ADD_SCREEN = 3;
    public static int CURRENT_SCREEN = GAME_SCREEN;
    private int In_App_AD_COUNTER = 0;
     int c=0;
     int tempscreesx,tempscreeny;
    DrawableObjects drawableObjects;
    public static int GAME_AREA;

    public static int SCORE_AREA;
    int xPressed, xReleased;
    int yPressed, yReleased;
    /**
     * When this is false, paint shows only an orientation message and every input handler ignores
     * input.
     */
    private boolean booleanOrientaion;

    public DrawAll(Midlet midlet) {
        this.setFullScreenMode(true);
        AppMidlet = midlet;
        booleanOrientaion = true;
        // The size is read after setFullScreenMode(true), so it covers the whole screen, and it is
        // written back to Common for other classes.
        ScreenW = Common.DeviceW = this.getWidth();
        ScreenH = Common.DeviceH = this.getHeight();
        // tempscreesx and tempscreeny hold the short and long sides, so overlays keep one shape in
        // either orientation; 320x240 gives 240 and 320, and overlays of 200x100.
        if (ScreenW < ScreenH){
            tempscreesx = ScreenW;
            tempscreeny = ScreenH;
        }
        else { 
            tempscreesx = ScreenH;
            tempscreeny = ScreenW;
        }
        // Screens shorter than 220 px get the small bold font; all others get the large one.
        if (Common.DeviceH < 220) {
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
              
        drawableObjects = new DrawableObjects(this);     
        GetMinMaxSelecteion();
    }

    public void DumpImages() {
    }

    /**
     * With both banners the selection runs from 0 to 2; without the top banner the minimum is 1,
     * and without the bottom banner the maximum is 1.
     */
    private void GetMinMaxSelecteion() {
        if (IsBannerAdPresent[0]) {
            MinTravelingValue = 0;
        } else {
            MinTravelingValue = 1;
        }
        if (IsBannerAdPresent[1]) {
            MaxTravelingValue = MaxOnScreenItems + 1;
        } else {
            MaxTravelingValue = MaxOnScreenItems;
        }
    }

    public void startRefreshScreen() {
        // The null guard stops a second timer from starting; the first repaint comes after 50 ms
        // and then every 50 ms.
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            refreshScreenTimer.schedule(new Draw_Timer(this), AppTimerSpeed * 1, AppTimerSpeed);
        }
    }

    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
            // startRefreshScreen can create a new one.
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
    }

    protected void sizeChanged(int CurrentScreenWidth, int CurrentScreenHeight) {
        booleanOrientaion = true;
    }

    public void getImages() {
           
        // Each image is loaded in its own try, so a failure leaves only that static field at its
        // previous value.
        try {
            imageGameBackGround = Common.Resizer(Image.createImage("/images/game/g_bg.png"), ScreenW, ScreenH);           
        } catch (IOException ex) {
            System.out.println("Game Error");
        }    
        
            try {
                imageGameOver = Common.Resizer(Image.createImage("/images/game/gameover.png"), (int) (tempscreesx * 0.8333333333333334 ), (int) (tempscreeny * 0.3125));
            } catch (Exception e) {

                System.out.println("Game Error");
            }
              try {
                imagePause = Common.Resizer(Image.createImage("/images/game/pause.png"), (int) (tempscreesx * 0.8333333333333334 ), (int) (tempscreeny * 0.3125));
            } catch (Exception e) {

                System.out.println("Game Error");
            }
       
    }

    /**
     * Also used to restart after game over: it pauses, selects the game screen, takes GAME_AREA
     * from the road sprite width and resets all objects. SCORE_AREA starts two thirds across, so
     * 160 on a 240 px screen. Starting the timer does nothing if it is already running.
     */
    public void afterGetImages() {
        In_App_AD_COUNTER = 0;
        STATE = PAUSE_STATE;
        CURRENT_SCREEN = GAME_SCREEN;
        c=0;
        GAME_AREA = drawableObjects.road.spriteRoad[0].getWidth();
    
        SCORE_AREA = ScreenW - (ScreenW / 3);
        drawableObjects.resetAllValues();
        startRefreshScreen();
    }

    protected void paint(Graphics g) {
        // The draw order is background, scene, ads, buttons, then the overlay, so the overlay sits
        // on top.
        if (!booleanOrientaion) {
            drawOrientationChanged(g);
            return;
        }
        drawBackGround(g);       
        if (CURRENT_SCREEN == GAME_SCREEN) {
            if (STATE == INTRO_STATE) {
                drawIntroState(g);
            } else {
                drawGameScence(g);
             drawAdvert(g);
                 drawBackButton(g);
                drawPauseButtonb(g);
                if(STATE == GAME_OVER ){
                g.drawImage(imageGameOver, ScreenW/2, ScreenH/2, Graphics.VCENTER|Graphics.HCENTER);
             
                }
                if(STATE == PAUSE_STATE ){
                     g.drawImage(imagePause, ScreenW/2, ScreenH/2, Graphics.VCENTER | Graphics.HCENTER);
             
                }
             
            }
        } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
          
        }
    }

    private void drawOrientationChanged(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, Common.DeviceW, Common.DeviceH);
        g.setColor(255, 0, 0);
        g.drawString("Orientation Not Supoported", (ScreenW / 2), (ScreenH / 2), Graphics.HCENTER | Graphics.TOP);
    }

    void drawGameScence(Graphics g) {
        drawableObjects.draw(g);
    
    }

    public void drawAdvert(Graphics g) {
        AppMidlet.ShowAd(g, 0);
        AppMidlet.ShowAd(g, 2);
        // The highlight for the top band is drawn with its bottom on the band's lower edge, and
        // the one for the bottom band with its top on that band's upper edge.
        if ((IsBannerAdPresent[0] && CurrentSelection == TOP_ADVERT)) {
            g.drawImage(AppMidlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
        }
        // MaxTravelingValue equals BOTTOM_ADVERT only when the bottom banner is present, which the
        // first test already requires.
        if (IsBannerAdPresent[1] && CurrentSelection == MaxTravelingValue) {
            g.drawImage(AppMidlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight , Graphics.TOP | Graphics.HCENTER);
        }
    }

    void OrientationChanges() {
        ScreenW = Common.DeviceW;
        ScreenH = Common.DeviceH;
    }
 private void drawIntroState(Graphics g) {
        
    }
    public void mypaint() {
        // serviceRepaints blocks until the pending paint has finished, so the frame is drawn
        // before this call returns.
        repaint();
        serviceRepaints();
    }
 
    private void drawBackGround(Graphics g) {
        g.drawImage(imageGameBackGround, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    public void drawBackButton(Graphics g) {
        g.drawImage(AppMidlet.imageBackButton, ScreenW, ScreenH - AppMidlet.imageBackButton.getHeight(), Graphics.TOP | Graphics.RIGHT);
    }
     public void drawPauseButtonb(Graphics g) {
        g.drawImage(AppMidlet.imagePause, 0, ScreenH - AppMidlet.imagePause.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

  public void PAUSE_GAME() {
        // A game that is over stays over until OK starts a new one.
        if (STATE != GAME_OVER)
            STATE = PAUSE_STATE;
        // Sound stops on every pause request, even when game over keeps STATE unchanged.
        AppMidlet.sound.stop();
    }
    public void RESUME_GAME() {
        // Resuming puts the selection back on the game row, which clears any ad highlight.
        CurrentSelection=1;
        STATE = RESUME_STATE;
        AppMidlet.sound.play(2);
    }

    public void keyPressed(int keyCode) {
        if (booleanOrientaion) {
            if (CURRENT_SCREEN == GAME_SCREEN) {
                // In the intro state, any key just starts play.
                if (STATE == INTRO_STATE) {
                    STATE = RESUME_STATE;
                } else {
                    key(keyCode);
                }

            } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
            }
        }
    }

    public void keyReleased(int keyCode) {
        if (booleanOrientaion) {
            if (CURRENT_SCREEN == GAME_SCREEN) {
                if (STATE == RESUME_STATE) {
                // Releasing a key straightens the car, but only while the game is running.
                drawableObjects.player.goStraight();
                }
            } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
            }
        }
    }

    private void key(int keyCode) {
        switch (keyCode) {
            case Common.RIGHT_SOFT_KEY:
               gotoMenuScreen();
                break;

            case Common.LEFT_SOFT_KEY:
               pauseGame();
                break;


            case Common.OK_KEY:
                HandleOk();
                break;

            case Common.LEFT_KEY:
                leftArrow();
                break;

            case Common.RIGHT_KEY:
               rightArrow();
                break;
            case Common.DOWN_KEY:
                HandleDOWN();
                break;

            case Common.UP_KEY:
                HandleUP();
                break;
            default:
                break;
        }
    }
    /**
     * From game over, PAUSE_GAME leaves STATE unchanged, so the left soft key cannot leave that
     * state.
     */
    void pauseGame(){
         if(STATE == PAUSE_STATE )
                  {
                      RESUME_GAME();
                  }
                else
                {
                    PAUSE_GAME();
                }
    }

    void HandleUP() {
        // The selection wraps around; with both banners, going up from 0 gives 2. Landing on an ad
        // band pauses the game.
        CurrentSelection--;
        if (CurrentSelection < MinTravelingValue) {
            CurrentSelection = MaxTravelingValue;
        }
         if (CurrentSelection == TOP_ADVERT || CurrentSelection == BOTTOM_ADVERT) {
            PAUSE_GAME();
        }
        System.out.println("HandleUP :" + CurrentSelection);
    }

    void HandleDOWN() {
        // Going down from the maximum wraps to the minimum, and landing on an ad band pauses, as
        // in HandleUP.
        CurrentSelection++;
        if (CurrentSelection > MaxTravelingValue) {
            CurrentSelection = MinTravelingValue;
        }

        
         if (CurrentSelection == TOP_ADVERT || CurrentSelection == BOTTOM_ADVERT) {
            PAUSE_GAME();
        }

        System.out.println("HandleDOWN :" + CurrentSelection);

    }

    void HandleOk() {
        AppMidlet.sound.vibrate(20);
        // On an ad row, OK clicks the ad and pauses. On the game row, it restarts after game over
        // and shows the billboard; otherwise it resumes.
        if (CurrentSelection == TOP_ADVERT) {
            Click_V_B_L_Advert();
            PAUSE_GAME();
        } else if (CurrentSelection == BOTTOM_ADVERT) {
            Click_B_V_L_Advert();
            PAUSE_GAME();
        } else if (CurrentSelection == 1){
           
            if(STATE == GAME_OVER){
               afterGetImages();
              AppMidlet.showMidBillboard();
            }
            else{
             RESUME_GAME();
            }
      }
    }

    public void Click_V_B_L_Advert() {
        AppMidlet.ClickAd();
    }

    public void Click_B_V_L_Advert() {
        AppMidlet.ClickAd();
    }
   void rightArrow(){
      if(STATE == RESUME_STATE)
        drawableObjects.moveRight();

    }
    void leftArrow(){
      if(STATE == RESUME_STATE)
        drawableObjects.moveLeft();

    }
    public void pointerPressed(int x, int y) {
        if (booleanOrientaion) {
            AppMidlet.sound.vibrate(20);
            if (CURRENT_SCREEN == GAME_SCREEN) {
                // While paused, a tap only resumes and does not steer.
                if(STATE == PAUSE_STATE ){
                      RESUME_GAME();
                }
                else
                {
                     doXY(x, y);
                }
               
            } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
           AppMidlet.sound.play(1);
            }
        }
    }

    public void pointerReleased(int x, int y) {
        if (booleanOrientaion) {
            if (CURRENT_SCREEN == GAME_SCREEN) {
               
                // A release between the ad bands straightens the car; the back button is tested
                // only when the release falls outside that band.
                if (y > Midlet.AdHeight && y < ScreenH - Midlet.AdHeight){
                    drawableObjects.player.goStraight();
                }
                else if (x > ScreenW - AppMidlet.imageBackButton.getWidth() && y > ScreenH - AppMidlet.imageBackButton.getHeight()) {
                    gotoMenuScreen();
                } 
            } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
            }
        }
    }

    protected void pointerDragged(int x, int y) {
        if (!booleanOrientaion) {
        } else if (CURRENT_SCREEN == GAME_SCREEN) {
        } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
        }
    }
    
    /**
     * Taps are routed in order: back button (acted on at release), pause icon, top band, bottom
     * band, then the game area. A game-area tap steers by screen half, with exact centre steering
     * neither way, then triggers OK with selection 1.
     */
    private void doXY(int x, int y) {
       
        // the back button itself is handled on release
        if (x > ScreenW - AppMidlet.imageBackButton.getWidth() && y > ScreenH - AppMidlet.imageBackButton.getHeight()) {
           
        } else if (x < AppMidlet.imagePause.getWidth() && y > ScreenH- AppMidlet.imagePause.getHeight()) {
            pauseGame();
        }   
             else if ((y < Midlet.AdHeight && IsBannerAdPresent[0])) {
            CurrentSelection = 0;
            // Going through keyPressed gives taps the same OK path as keys, including the
            // vibration.
            keyPressed(Common.OK_KEY);
        } else if (y >= ScreenH - Midlet.AdHeight && IsBannerAdPresent[1]) {
            CurrentSelection = MaxTravelingValue;
            keyPressed(Common.OK_KEY);
        } else {
            CurrentSelection = 1;
             
          if(x<ScreenW/2){
           leftArrow();
          }
          else if (x>ScreenW/2)
          {
          rightArrow();
          }
             keyPressed(Common.OK_KEY);
        }
    }
    private void gotoMenuScreen() {
        // The timer, game state and sound are all stopped before the midlet is asked to show the
        // menu.
        endRefreshScreen();
        STATE=PAUSE_STATE;
        AppMidlet.sound.stop();
        AppMidlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);      
      
       
    }

    protected void hideNotify() {
        // Hiding the canvas pauses the game; a game that is over stays over.
        super.hideNotify();
     PAUSE_GAME();
    }
}
