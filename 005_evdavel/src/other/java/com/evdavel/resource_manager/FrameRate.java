/*
 * A timer task that, on each run and only while Common.ScreenSize is true, reads
 * Midlet.CURRENT_SCREEN, starts the refresh of the one matching canvas and ends the refresh of the
 * other four, so at most one of the five canvases refreshes at a time. A screen value that matches
 * no branch changes nothing.
 */
package com.evdavel.resource_manager;

import Main.Common;

import com.evdavel.essentials.Canvas_LevelSelector;
import com.evdavel.essentials.Canvas_Menu;
import com.evdavel.essentials.Canvas_ModeSelector;
import com.evdavel.essentials.Canvas_PreMenu;
import com.evdavel.essentials.Midlet;
import com.evdavel.game.Canvas_Game;

import java.util.TimerTask;

public class FrameRate extends TimerTask {
    Midlet midletContext;

    Canvas_PreMenu cpm;
    Canvas_Menu cm;
    Canvas_Game cg;
    Canvas_LevelSelector cls;
    Canvas_ModeSelector cms;


    int VcounterAdReq;
    int Vcount=5;
    int frameCount=0;
    int frameTotal;
/**
 * Keeps the five canvases that run switches between; all five must be non-null, since every branch
 * calls a method on each of them.
 */
public FrameRate(Midlet m,Canvas_PreMenu cp,Canvas_Menu c,Canvas_Game g,Canvas_LevelSelector l,Canvas_ModeSelector s) {
	midletContext=m;
	cpm=cp;
	cm=c;
	cg=g;
	cls=l;
      	cms=s;
}

public void run() {
	if(Common.ScreenSize){
		if(Midlet.CURRENT_SCREEN==Midlet.PREMENU_SCREEN){//RUN-PRELOADER
			cpm.startRefreshScreen();
			cm.endRefreshScreen();
			cg.endRefreshScreen();
			cls.endRefreshScreen();
			cms.endRefreshScreen();
		}else if(Midlet.CURRENT_SCREEN==Midlet.MENU_SCREEN){//RUN-MAIN MENU
			cm.startRefreshScreen();
			cg.endRefreshScreen();
			cpm.endRefreshScreen();
			cls.endRefreshScreen();
			cms.endRefreshScreen();
		}else if(Midlet.CURRENT_SCREEN==Midlet.GAME_SCREEN){//RUN-GAME
			cg.startRefreshScreen();
			cpm.endRefreshScreen();
			cm.endRefreshScreen();
			cls.endRefreshScreen();
			cms.endRefreshScreen();
		}else if(Midlet.CURRENT_SCREEN==Midlet.LEVEL_SCREEN){//RUN-LEVEL SELECTOR
			cls.startRefreshScreen();
			cg.endRefreshScreen();
			cpm.endRefreshScreen();
			cm.endRefreshScreen();
			cms.endRefreshScreen();
		}else if(Midlet.CURRENT_SCREEN==5){//RUN-GAME MODE
			cms.startRefreshScreen();
			cg.endRefreshScreen();
			cpm.endRefreshScreen();
			cm.endRefreshScreen();
			cls.endRefreshScreen();
		}
	}
}
}
