/*
 * Draws the image ad stored in EvdavelLabsBannerAd.adImg at the canvas centre, and starts a timer
 * that runs MyCanvasTimer with this canvas every 100 ms after a 100 ms delay.
 */
package lib;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas class to include vserv advertising
 */
public class MyCanvas extends Canvas{
	private Timer timer;
	
	/**
	 * constructor
	 */
	public MyCanvas(AdClickHandler clickHandler) {
		if (timer == null) {
            timer = new Timer();
            timer.schedule(new MyCanvasTimer(this), 100, 100);
        }
	}

	public void paint(Graphics g){
		// Stays blank until an image ad arrives; text ads go to strAd and are not drawn here.
		if(EvdavelLabsBannerAd.adImg!=null) {
			g.drawImage(EvdavelLabsBannerAd.adImg, getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	protected void pointerPressed(int x, int y){
		
	}

	protected void keyPressed(int keyCode) {
		
	}

	public void mypaint() {
		repaint();
	}
}
