package lib;

import java.util.TimerTask;

/**
 * Repaints the full-screen ad view on every tick.
 */
class MyCanvasTimer extends TimerTask {

    private MyCanvas canvas;

    MyCanvasTimer(MyCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.mypaint();
    }
}
