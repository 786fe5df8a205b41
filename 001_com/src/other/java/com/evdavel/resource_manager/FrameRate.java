/*
 * Runs as a TimerTask that, on each tick, keeps exactly one screen refreshing and tells the others
 * to stop. It reads the shared static Midlet.CURRENT_SCREEN and calls startRefreshScreen on the
 * matching screen object and endRefreshScreen on the rest. On the game screen it calls cg.mypaint
 * instead. Nothing happens on a tick while Common.ScreenSize is false.
 */
package com.evdavel.resource_manager;

import Main.Common;

import com.evdavel.essentials.Canvas_LevelSelector;
import com.evdavel.essentials.Canvas_Menu;
import com.evdavel.essentials.Canvas_ModeSelector;
import com.evdavel.essentials.Canvas_PreMenu;
import com.evdavel.essentials.Joke;
import com.evdavel.essentials.Midlet;

import java.util.TimerTask;

public class FrameRate extends TimerTask {

    Midlet midletContext;
    Canvas_PreMenu cpm;
    Canvas_Menu cm;
    Joke cg;
    Canvas_LevelSelector cls;
    Canvas_ModeSelector cms;
    int VcounterAdReq;
    int Vcount = 5;
    int frameCount = 0;
    int frameLimit;

    public FrameRate(Midlet midletContext, Canvas_PreMenu cpm, Canvas_Menu cm, Joke cg, Canvas_LevelSelector cls, Canvas_ModeSelector cms) {
        this.midletContext = midletContext;
        this.cpm = cpm;
        this.cm = cm;
        this.cg = cg;
        this.cls = cls;
        this.cms = cms;
    }

    public void run() {
        // The flag is checked again on every tick, so turning it off stops all screen switching
        // until it turns back on.
        if (Common.ScreenSize) {
            // The checks are tried in order and only the first match acts; a screen value that
            // matches none leaves every screen as it was.
            if (Midlet.CURRENT_SCREEN == Midlet.PREMENU_SCREEN) {
                cpm.startRefreshScreen();
                cm.endRefreshScreen();
                cls.endRefreshScreen();
                cms.endRefreshScreen();
            } else if (Midlet.CURRENT_SCREEN == Midlet.MENU_SCREEN) {
                cm.startRefreshScreen();
                cpm.endRefreshScreen();
                cls.endRefreshScreen();
                cms.endRefreshScreen();
            } else if (Midlet.CURRENT_SCREEN == Midlet.GAME_SCREEN) {
                cg.mypaint();
                cpm.endRefreshScreen();
                cm.endRefreshScreen();
                cls.endRefreshScreen();
                cms.endRefreshScreen();
            } else if (Midlet.CURRENT_SCREEN == Midlet.LEVEL_SCREEN) {
                cls.startRefreshScreen();
                cpm.endRefreshScreen();
                cm.endRefreshScreen();
                cms.endRefreshScreen();
            } else if (Midlet.CURRENT_SCREEN == 5) {
                cms.startRefreshScreen();
                cpm.endRefreshScreen();
                cm.endRefreshScreen();
                cls.endRefreshScreen();
            }
        }
    }
}
