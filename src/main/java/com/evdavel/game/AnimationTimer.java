/*
 * Drives the game clock, with one run per tick. While DrawAll.STATE is RESUME_STATE it moves
 * objects, animates them at a slower rate, raises the speed at each new hundred points, counts
 * down a boost and times the coin smiley. While STATE is GAME_OVER it shows the accident and
 * animates the player at a slower period. The constructor turns each millisecond period into a
 * tick count by dividing by context.time, so context.time must already be set and non-zero.
 */
package com.evdavel.game;

import java.util.TimerTask;

class AnimationTimer extends TimerTask {

    DrawableObjects context;
    int count_delay = 0;
    int count_game_over = 0;
    int count_animate = 0;
    int count_smiley = 0;
    int lastScore = 0;
    int delay;
    int gameOverDelay;
    int animateDelay;
    int smileyDelay;
    /**
     * nosDelay is static, so the instance constructed last sets it for all instances.
     */
    static int nosDelay;
    int k;

    public static boolean boolCoinCollidedChangeSmiley;

    AnimationTimer(DrawableObjects context) {
        this.context = context;
        // Integer division truncates the tick counts; for example, time 50 gives delay 10,
        // gameOverDelay 15, animateDelay 2, nosDelay 80 and smileyDelay 6.
        delay =500/context.time;
        gameOverDelay = 750/context.time;
        animateDelay = 100/context.time;
        nosDelay = 4000/context.time;
        smileyDelay = 300/context.time;
        boolCoinCollidedChangeSmiley = false;
        this.k = 0;
    }

    @Override
    public void run() {
        if (DrawAll.STATE == DrawAll.RESUME_STATE) {
        
            count_delay++;
            // The score check runs once every delay ticks; lastScore stops the same hundred from
            // firing twice, and a score of 0 at start never fires because it equals lastScore.
            if (count_delay == delay) {              
                count_delay = 0;
                // Each hundred points, once reached, raise speed by one and show the mid-game
                // billboard.
                if (DrawableObjects.score%100 == 0 && DrawableObjects.score != lastScore) {
                    DrawableObjects.speed += 1;
                    context.drawAll.AppMidlet.showMidBillboard();
                }
                lastScore = DrawableObjects.score;
            }
            context.move();
            count_animate++;
            if (count_animate >= animateDelay) {               
                count_animate = 0;
                context.animate();
            }
            // car is boosting
            if (MainCar.CAR_STATE == MainCar.CAR_NITROUS) {
                context.smiley(DrawableObjects.SMILEY_LAUGH);
                DrawableObjects.nosSpeed = 1;
                DrawableObjects.count_nos++;                
                // nosWidth shrinks by one every fourth boost tick. Over nosDelay ticks that is
                // nosDelay/4, the full bar, so it runs out as the boost ends.
                k++;
                if (k%4 == 0) {    
                    k = 0;
                    DrawableObjects.nosWidth--;
                }
                // When count_nos reaches nosDelay, the boost ends: the player returns to normal,
                // the extra speed is cleared and the smiley resets.
                if (DrawableObjects.count_nos >= nosDelay) {
                    DrawableObjects.count_nos = 0;
                    context.player.normal();
                    DrawableObjects.nosSpeed = 0;
                    context.smiley(DrawableObjects.SMILEY_NORMAL);
                }
            }
           
            // Another class sets this flag when a coin is hit; the laughing face is then held for
            // smileyDelay ticks, for example 6 ticks when time is 50.
            if (boolCoinCollidedChangeSmiley) {
               
                context.smiley(DrawableObjects.SMILEY_LAUGH);
                count_smiley++;
                if (count_smiley == smileyDelay) {
                    count_smiley = 0;
                    boolCoinCollidedChangeSmiley = false;
                    context.smiley(DrawableObjects.SMILEY_NORMAL);
                }
            }
        }
        // This block runs on every tick of game over, so the accident pose and smiley are
        // reapplied each time; the player animates only once every gameOverDelay ticks.
        if (DrawAll.STATE == DrawAll.GAME_OVER) {
            context.player.accident();
            context.smiley(DrawableObjects.SMILEY_ACCIDENT);
            
            count_game_over++;
            if (gameOverDelay == count_game_over) {
                count_game_over = 0;             
                context.player.animate();
            }
        }
    }
}
