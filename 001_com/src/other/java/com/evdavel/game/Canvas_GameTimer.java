/*
 * Periodic task that drives the game: while play mode is running, it counts the game-over delay
 * and adds a point; then it always refreshes the canvas.
 */
package com.evdavel.game;

import java.util.TimerTask;

class Canvas_GameTimer extends TimerTask {

    Canvas_Game cg;
    public int GameOverMinCount = 0, GameOverMaxCount = 10;

    Canvas_GameTimer(Canvas_Game context) {
        cg = context;
        // At the default 60 ms period this gives 33, so Life_Checker runs on the 35th tick after
        // death, about 2.1 s later.
        GameOverMaxCount = 2000 / Canvas_Game.AppTimerSpeed;
    }

    public void run() {
        if (Canvas_Game.isGameOn && Canvas_Game.GAME_MODE == Canvas_Game.PLAY_MODE) {
            if (!Canvas_Game.isPlayerAlive) {
                if (GameOverMinCount <= GameOverMaxCount) {
                    GameOverMinCount++;
                } else {
                    GameOverMinCount = 0;
                    cg.Life_Checker();
                }
            }
            cg.Score_Keeper(1);
        }
        cg.refreshScreen();
    }
}
