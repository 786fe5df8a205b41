/*
 * Timer task that calls Canvas_Game.refreshScreen on each tick; GameOverMaxCount becomes
 * 2000/AppTimerSpeed, which is 20 at 100 ms.
 */
package com.evdavel.essentials;

import java.util.TimerTask;

class Canvas_GameTimer extends TimerTask{
Canvas_Game cg;
 public int GameOverMinCount=0,GameOverMaxCount=10;
 
Canvas_GameTimer(Canvas_Game context){
    cg=context;GameOverMaxCount=2000/Canvas_Game.AppTimerSpeed;
}
 public void run(){
        cg.refreshScreen();
     }
}
