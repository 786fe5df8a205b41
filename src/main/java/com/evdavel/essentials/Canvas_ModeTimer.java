package com.evdavel.essentials;

import java.util.TimerTask;

/**
 * Runs on the Timer thread; each tick forces a repaint that finishes before the tick ends.
 */
class Canvas_ModeTimer extends TimerTask {

    Canvas_ModeSelector cl;

    Canvas_ModeTimer(Canvas_ModeSelector context) {
        cl = context;
    }

    public void run() {
        cl.refreshScreen();
    }
}
