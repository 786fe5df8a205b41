package lib;

import java.util.TimerTask;

/**
 * Repaints the full-screen ad view on every tick.
 */
class a extends TimerTask {

    private MyCanvas canvas;

    a(MyCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.mypaint();
    }
}
