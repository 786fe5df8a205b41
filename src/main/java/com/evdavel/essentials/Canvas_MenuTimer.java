package com.evdavel.essentials;

import java.util.TimerTask;

/**
 * Runs on the Timer thread; each tick forces a repaint of the menu.
 */
class Canvas_MenuTimer extends TimerTask {

    Canvas_Menu cm;

    Canvas_MenuTimer(Canvas_Menu context) {
        cm = context;
    }

    public void run() {
        cm.refreshScreen();
    }
}
