/*
 * Hosts the game's four screens (help, play, pause, result) on one full-screen canvas, and routes
 * painting, key, pointer and timer ticks to whichever screen CURRENT_MODE selects. Setup runs in
 * stages: the constructor calls Before_GetImages and then GetImages on each screen, and
 * After_GetImages resets the mode to help and starts the refresh timer. A java.util.Timer calls
 * refreshScreen every AppTimerSpeed ms, which updates the active screen and then repaints. The
 * pause and result screens are drawn over the play screen. The mode and speed fields are public
 * static, so any class can read or change them.
 */
package com.evdavel.essentials;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.game.Game_Help;
import com.evdavel.game.Game_Pause;
import com.evdavel.game.Game_Play;
import com.evdavel.game.Game_Result;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Canvas_Game extends Canvas {
    public  Midlet midlet;
    //Game Modes
    public static int HELP_MODE=1,PLAY_MODE =2,PAUSE_MODE =3,RESULT_MODE =4,CURRENT_MODE;
    // Timer
    public Timer refreshScreenTimer = null;
    //Timer Speed
    public static int AppTimerSpeed=100,MaxAppTimerSpeed=100,MinAppTimerSpeed=40;
    //Game Flow
    public Game_Help game_Help;
    public Game_Play game_Play;
    public Game_Pause game_Pause;
    public Game_Result game_Result;
    /**
     * Static, so it is shared by every Canvas_Game instance; After_GetImages sets it back to true
     * on each start.
     */
    public static boolean isGameOn=true;
    /**
     * ImagesDumped is set false by GetImages and true by DumpImages, and paint checks it before
     * drawing any screen; BarAnimation is true while SpeedIncreaser can still shorten the period
     * and false once it reaches the floor.
     */
    public boolean BarAnimation=false,ImagesDumped;
    //Orientation Checker
    protected void sizeChanged(int w, int h) {
    // Passes the stored old size alongside the new one.
    Common.OrientationChecker(Common.DeviceW,Common.DeviceH,w,h);
    }

    public Canvas_Game(Midlet m) {
        // Full-screen mode is set before Before_GetImages reads getWidth and getHeight, so the
        // stored size covers the whole display.
        setFullScreenMode(true);
        midlet = m;
        // The screens must exist before the calls below, which call into each of them; each one is
        // given this canvas.
        game_Help=new Game_Help(this);
        game_Play=new Game_Play(this);
        game_Pause=new Game_Pause(this);
        game_Result=new Game_Result(this);
        // After_GetImages is not called here, so the timer does not run until a caller invokes it.
        Before_GetImages();
        GetImages();
    }

    private void Before_GetImages(){
        // The size is stored in Common before each screen's Before_GetImages runs, so the values
        // are already in place for them.
        Common.DeviceW = getWidth();
        Common.DeviceH = getHeight();
        game_Help.Before_GetImages();
        game_Play.Before_GetImages();
        game_Pause.Before_GetImages();
        game_Result.Before_GetImages();
    }//Before_GetImage()
    
    public void GetImages() {
        // A single try covers all four screens, so an exception in one skips the ones after it,
        // leaves ImagesDumped unchanged and only prints a message.
        try {
            game_Help.GetImages();
            game_Play.GetImages();
            game_Pause.GetImages();
            game_Result.GetImages();
            ImagesDumped=false;
            System.out.println("LOADED CANVAS GAME IMAGE");
        } catch (Exception ee) {
            System.out.println("CANVAS GAME IMAGE ERROR");
        }
    }//GetImages()
    
    public void DumpImages(){
        // The timer is stopped first so that no tick can call refreshScreen while the screens
        // release their images; the flag is set before the release so paint skips the screens.
        endRefreshScreen();
        ImagesDumped=true;
        game_Help.DumpImages();
        game_Play.DumpImages();
        game_Pause.DumpImages();
        game_Result.DumpImages();
        System.out.println("DUMPED GAME IMAGES");
    }//DumpImages()

    public void After_GetImages() {
        Common.DeviceH = getHeight();
        Common.DeviceW = getWidth();
        isGameOn=true;
        // AppTimerSpeed is not reset here, so a period shortened by SpeedIncreaser carries over
        // into the next start.
        MinAppTimerSpeed=40;
        game_Help.After_GetImages();
        game_Play.After_GetImages();
        game_Pause.After_GetImages();
        game_Result.After_GetImages();
        // Every start begins on the help screen with the bar animation off, and the timer starts
        // only after this, so its first tick sees the reset state.
        CURRENT_MODE=HELP_MODE;
        BarAnimation=false;
        startRefreshScreen();
    }//After_GetImages()
    
    // Timer Methods
    public void startRefreshScreen(){
        // The null check means a call made while the timer is running does nothing. The first tick
        // comes after 100 ms and later ticks every AppTimerSpeed ms. The period is read only here,
        // so a change takes effect only after an end and a start, as SpeedIncreaser does.
        if(refreshScreenTimer==null){
            refreshScreenTimer=new Timer();
            refreshScreenTimer.schedule(new Canvas_GameTimer(this),100,
            AppTimerSpeed);
        }
    }
    public void endRefreshScreen(){
        if(refreshScreenTimer!=null){
            // A cancelled java.util.Timer cannot schedule again, so the field is cleared to let
            // startRefreshScreen create a new one.
            refreshScreenTimer.cancel();
            refreshScreenTimer=null;
        }
    }
    //Default GFX Methods
    protected void paint(Graphics graphics) {
        //Main Background Color
        paint_DefaultBackground(graphics);
        
        // If the screen size is unsupported or the images are dumped, the "SIZE NOT SUPPORTED"
        // text is drawn instead of any screen.
        if (Common.ScreenSize&&!ImagesDumped) {
            if(CURRENT_MODE==HELP_MODE){
                game_Help.Paint(graphics);
            }else if(CURRENT_MODE==PLAY_MODE){
                game_Play.Paint(graphics);
            }else if(CURRENT_MODE==PAUSE_MODE){
                // The play screen is painted first so the pause overlay sits on top of it; the
                // result branch below does the same.
                game_Play.Paint(graphics);
                game_Pause.Paint(graphics);
            }else if(CURRENT_MODE==RESULT_MODE){
                game_Play.Paint(graphics);
                game_Result.Paint(graphics);
            }
        }else{
            // The two text lines are centred horizontally, one FontLargeH above mid-height and the
            // other one FontLargeH below it.
            midlet.customFonts.paint(graphics,"SIZE", getWidth()/2, getHeight()/2-Common.FontLargeH,CustomFonts.HCENTER,CustomFonts.TOP,CustomFonts.NONE,CustomFonts.FONT2);
            midlet.customFonts.paint(graphics,"NOT SUPPORTED", getWidth()/2,
                getHeight()/2+Common.FontLargeH,CustomFonts.HCENTER,CustomFonts.TOP,CustomFonts.NONE,CustomFonts.FONT2);
        }


    }//paint()
    
    private void paint_DefaultBackground(Graphics g){
        g.setColor(255,255,255);
        // Fills using the stored Common size rather than the current getWidth and getHeight.
        g.fillRect(0,0,Common.DeviceW,Common.DeviceH);
    }//paint_DefaultBackground

    private void paint_GameStatus(Graphics g){
    }
    private void paint_Touch_Buttons(Graphics g){
    }
    //Key Listener
    protected void keyPressed(int keyCode){
        // Input is ignored while the size is unsupported, and a mode value outside the four
        // constants matches no branch; both pointer handlers below follow the same rule.
        if(Common.ScreenSize){
            if(CURRENT_MODE==HELP_MODE){
                game_Help.keyPressed(keyCode);
            }else if(CURRENT_MODE==PLAY_MODE){
                game_Play.keyPressed(keyCode);
            }else if(CURRENT_MODE==PAUSE_MODE){
                game_Pause.keyPressed(keyCode);
            }else if(CURRENT_MODE==RESULT_MODE){
                game_Result.keyPressed(keyCode);
            }
        }
    }//keyPressed()

    protected void keyReleased(int keyCode){
        if(Common.ScreenSize){
            if(CURRENT_MODE==HELP_MODE){
                game_Help.keyReleased(keyCode);
            }else if(CURRENT_MODE==PLAY_MODE){
                game_Play.keyReleased(keyCode);
            }else if(CURRENT_MODE==PAUSE_MODE){
                game_Pause.keyReleased(keyCode);
            }else if(CURRENT_MODE==RESULT_MODE){
                game_Result.keyReleased(keyCode);
            }
        }
    }//keyReleased()
    
    //Pointer Listeners
    protected void pointerPressed(int x,int y){
        if(Common.ScreenSize){
            if(CURRENT_MODE==HELP_MODE){
                game_Help.pointerPressed(x, y);
            }else if(CURRENT_MODE==PLAY_MODE){
                game_Play.pointerPressed(x, y);
            }else if(CURRENT_MODE==PAUSE_MODE){
                game_Pause.pointerPressed(x, y);
            }else if(CURRENT_MODE==RESULT_MODE){
                game_Result.pointerPressed(x, y);
            }
        }
    }
    protected void pointerReleased(int x,int y){
        if(Common.ScreenSize){
            if(CURRENT_MODE==HELP_MODE){
                game_Help.pointerReleased(x, y);
            }else if(CURRENT_MODE==PLAY_MODE){
                game_Play.pointerReleased(x, y);
            }else if(CURRENT_MODE==PAUSE_MODE){
                game_Pause.pointerReleased(x, y);
            }else if(CURRENT_MODE==RESULT_MODE){
                game_Result.pointerReleased(x, y);
            }
        }
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    protected void showNotify() {
        super.showNotify();
    }
    public void SpeedIncreaser(){
        // Each call takes 5 ms off the period and restarts the timer. From the default of 100 ms,
        // 12 calls reach 40 ms (100 - 12*5); after that, calls only clear BarAnimation.
        if(AppTimerSpeed>40){
            BarAnimation=true;
            endRefreshScreen();
            AppTimerSpeed-=5;
            startRefreshScreen();
        }else{
            BarAnimation=false;
        }
    }
    
    public void refreshScreen(){
        // The active screen updates its state first. serviceRepaints then blocks until paint has
        // finished, so each tick's update and drawing complete on the timer thread before the next
        // tick runs.
        if(CURRENT_MODE==HELP_MODE){
            game_Help.refreshScreen();
        }else if(CURRENT_MODE==PLAY_MODE){
            game_Play.refreshScreen();
        }else if(CURRENT_MODE==PAUSE_MODE){
            game_Pause.refreshScreen();
        }else if(CURRENT_MODE==RESULT_MODE){
            game_Result.refreshScreen();
        }
        repaint();
        serviceRepaints();
    }//refreshScreen()
}
