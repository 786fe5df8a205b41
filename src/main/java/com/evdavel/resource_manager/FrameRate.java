/*
 * Timer task that, on each run, reads the shared Midlet.CURRENT_SCREEN value, starts the refresh
 * of the one canvas matching it and ends the refresh of the other four. It does nothing unless
 * Common.ScreenSize is true. While the game screen is current it also counts runs and, after
 * enough of them, pauses the game and shows a billboard.
 */
package com.evdavel.resource_manager;

import Main.Common;

import com.evdavel.essentials.Canvas_LevelSelector;
import com.evdavel.essentials.Canvas_Menu;
import com.evdavel.essentials.Canvas_ModeSelector;
import com.evdavel.essentials.Canvas_PreMenu;
import com.evdavel.essentials.Midlet;
import com.evdavel.game.DrawAll;

import java.util.TimerTask;

public class FrameRate extends TimerTask
{
	Midlet midletContext;
	Canvas_PreMenu cpm;	// screen 1
	Canvas_Menu cm; // screen 2
	DrawAll cg; // screen 3
        Canvas_LevelSelector cls; // screen 4
        Canvas_ModeSelector cms; // screen 5

    public FrameRate(Midlet scr,Canvas_PreMenu  preM,Canvas_Menu menu, DrawAll gme,Canvas_LevelSelector levelS,Canvas_ModeSelector modeS)
    {
        midletContext = scr;
        this.cpm=preM;
        this.cm = menu;
        this.cg = gme;
        this.cls = levelS;
        this.cms = modeS;
    }
    public void run()
    {
        if(Common.ScreenSize==true){
            if(Midlet.CURRENT_SCREEN==Midlet.PREMENU_SCREEN){
                cpm.startRefreshScreen();
                cm.endRefreshScreen();
                cg.endRefreshScreen();
                cls.endRefreshScreen();
                cms.endRefreshScreen();
            }
            else if(Midlet.CURRENT_SCREEN==Midlet.MENU_SCREEN){
                cm.startRefreshScreen();
                cg.endRefreshScreen();
                cpm.endRefreshScreen();
                cls.endRefreshScreen();
                cms.endRefreshScreen();
            }
            else if(Midlet.CURRENT_SCREEN==Midlet.GAME_SCREEN){
                            cg.startRefreshScreen();
                            cpm.endRefreshScreen();
                            cm.endRefreshScreen();
                            cls.endRefreshScreen();
                            cms.endRefreshScreen();
                            // Counting happens only while the game screen is current, so time
                            // spent on other screens does not advance the ad timer.
                            fullScreenAdTimer(120);
            }
            else if(Midlet.CURRENT_SCREEN==Midlet.LEVEL_SCREEN){
                cls.startRefreshScreen();
                cg.endRefreshScreen();
                cpm.endRefreshScreen();
                cm.endRefreshScreen();
                cms.endRefreshScreen();
            }
            else if(Midlet.CURRENT_SCREEN==5){
                cms.startRefreshScreen();
                cg.endRefreshScreen();
                cpm.endRefreshScreen();
                cm.endRefreshScreen();
                cls.endRefreshScreen();
            }
        }
    }
    
    int FscounterAdReq;
int FScount=0;
// pauses the game and shows a billboard ad once every timeInSecond seconds of game time
private void fullScreenAdTimer(int timeInSecond){
    // The threshold is a count of calls, recomputed on every call with integer division; if
    // Midlet.AppTimerSpeed were 100, 120 seconds gives 120000 / 100 = 1200 calls.
    FscounterAdReq=(timeInSecond*1000)/Midlet.AppTimerSpeed;
    // The call that fires resets the count without adding one, so one cycle spans FscounterAdReq +
    // 1 calls.
    if (FScount >=FscounterAdReq)
    {
        cg.PAUSE_GAME();
        midletContext.showMidBillboard();
        FScount=0;
    }
    else{
        FScount++;
    }
}

}
