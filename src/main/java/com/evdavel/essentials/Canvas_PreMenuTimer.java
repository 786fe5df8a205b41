package com.evdavel.essentials;

import java.util.TimerTask;

/**
 * Shows the logo for LogoTicks ticks, then the splash; each tick forces a repaint.
 */
class Canvas_PreMenuTimer extends TimerTask {

    Canvas_PreMenu cpm;
    int LogoTicks = 40;
    int count = 0;

    Canvas_PreMenuTimer(Canvas_PreMenu context) {
        cpm = context;
    }

    public void run() {
        count++;
        if (count >= LogoTicks) {
            cpm.ShowSplash = true;
        }
        cpm.refreshScreen();
    }
}
