/*
 * On each tick, advances the screen's animation sprite one frame and clears isPlaying.
 */
package com.evdavel.drawables;

import java.util.TimerTask;

class AnimationJokeScreen extends TimerTask {

  DisplayPlayingSound context;

  public AnimationJokeScreen(DisplayPlayingSound screen) {
    this.context = screen;
  }

  public void run() {
    context.spriteAnimation.nextFrame();
    context.isPlaying = false;
  }
}
