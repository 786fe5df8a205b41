/*
 * Shows the banner ad image at the middle of the screen and sends every key press or pointer press
 * to the AdClickHandler. It schedules a MyCanvasTimer every 100 ms, after a first delay of 100 ms.
 * paint reads EvdavelLabsBannerAd.adImg on each call, so a newly received ad appears on the next
 * repaint.
 */
package lib;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MyCanvas extends Canvas {

    private Timer timer;
    private AdClickHandler clickHandler;

    public MyCanvas(AdClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        if (this.timer == null) {
            this.timer = new Timer();
            //start after 1/10 of a second
            timer.schedule(new MyCanvasTimer(this), 100, 100);
        }
    }

    public void paint(Graphics g) {
        // Until an image ad has arrived, paint draws nothing.
        if (EvdavelLabsBannerAd.adImg != null) {
            g.drawImage(EvdavelLabsBannerAd.adImg, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public void mypaint() {
        //This causes a call to paint method
        repaint();
    }

    protected void keyPressed(int keyCode) {
        // Any key counts as a click, whatever keyCode it has.
        this.clickHandler.clickAd();
    }

    protected void pointerPressed(int x, int y) {
        this.clickHandler.clickAd();
    }
}
