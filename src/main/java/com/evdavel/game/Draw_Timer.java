package com.evdavel.game;

import java.util.TimerTask;

/**
 * Runs on the Timer thread; each tick draws one finished frame of the game.
 */
class Draw_Timer extends TimerTask {

    DrawAll drawAll;

    Draw_Timer(DrawAll context) {
        drawAll = context;
    }

    public void run() {
        drawAll.mypaint();
    }
}
