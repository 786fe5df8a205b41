/*
 * TimerTask that repaints the mode selector each time its Timer fires.
 */
package com.evdavel.essentials;

import java.util.TimerTask;

class Canvas_ModeTimer extends TimerTask {

    Canvas_ModeSelector cms;

    Canvas_ModeTimer(Canvas_ModeSelector context) {
        cms = context;
    }

    public void run() {
        cms.refreshScreen();
    }
}
