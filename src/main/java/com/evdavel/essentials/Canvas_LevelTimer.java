package com.evdavel.essentials;

import java.util.TimerTask;

/**
 * Runs on the Timer thread; each tick forces a repaint of the level selector.
 */
class Canvas_LevelTimer extends TimerTask {

    Canvas_LevelSelector cl;

    Canvas_LevelTimer(Canvas_LevelSelector context) {
        cl = context;
    }

    public void run() {
        cl.refreshScreen();
    }
}
