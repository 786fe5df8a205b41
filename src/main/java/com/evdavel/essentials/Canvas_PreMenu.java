/*
 * Shows a full-screen pre-menu: the app logo centered on a grey background, or the splash image
 * once ShowSplash is true. Callers go through the constructor, then GetImages, then
 * After_GetImages to start a 50 ms repaint timer, and DumpImages to stop it. From the splash, an
 * OK key goes to the main menu with Midlet.TouchPad cleared, and a touch release goes there with
 * it set.
 */
package com.evdavel.essentials;

import Main.Common;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Canvas_PreMenu extends Canvas {

    public Midlet midlet;
    public Timer refreshScreenTimer;
    public int AppTimerSpeed = 50;
    /**
     * False shows the logo; true shows the splash and lets OK or a touch release leave the screen.
     * This class never changes it.
     */
    public boolean ShowSplash = false;
    public boolean ImagesDumped = true;
    public Image I_Splash;

    protected void sizeChanged(int w, int h) 
	{
        Common.OrientationChecker(Common.DeviceW,Common.DeviceH,w,h);
    }

    public Canvas_PreMenu(Midlet m) {
        this.setFullScreenMode(true);
        midlet = m;
        Before_GetImages();    
	}

    private void Before_GetImages() {
        Common.DeviceW = getWidth();
        Common.DeviceH = getHeight();
    }

    public void GetImages() {
        try {
            // The splash is resized to the stored screen width and height.
            I_Splash = Common.Resizer(Image.createImage("/images/essentials/splash.png"), Common.DeviceW, Common.DeviceH);
            
            System.out.println("LOADED PREMENU IMAGES");
            // Cleared only after loading succeeds; on an IOException paint keeps drawing nothing.
            ImagesDumped = false;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void DumpImages() {
        endRefreshScreen();
        ImagesDumped = true;
        I_Splash = null;
        System.out.println("DUMPED PREMENU IMAGES");
    }

    public void After_GetImages() 
	{       
        startRefreshScreen();
    }
	
	public void startRefreshScreen() 
	{
        // The null check keeps a second timer from starting.
        if (refreshScreenTimer == null)
		{
            refreshScreenTimer = new Timer();
            refreshScreenTimer.schedule(new Canvas_PreMenuTimer(this), 50,AppTimerSpeed);
        }
    }

    public void endRefreshScreen() 
	{
        if (refreshScreenTimer != null)
		{
            refreshScreenTimer.cancel();
            // Cleared so startRefreshScreen can build a new Timer, since a cancelled one cannot be
            // rescheduled.
            refreshScreenTimer = null;
        }
    }

    protected void paint(Graphics g) 
	{
        if (!ImagesDumped)
		{
            paint_DefaultBackground(g);
            if (!ShowSplash) 
			{                
                g.drawImage(midlet.I_Logo, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(116, 115, 110);
            } 
			else
			{
                g.drawImage(I_Splash, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }
    
    private void paint_DefaultBackground(Graphics g) {
        g.setColor(116, 115, 110);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    
    protected void keyPressed(int keyCode) 
	{        
        // Keys are ignored on unsupported screen sizes, while pointerReleased does not check this.
        if (Common.ScreenSize) {
            key(keyCode);
        }
    }

    private void key(int keyCode) 
	{
        switch (keyCode) {
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyPressed();
                break;
            case Common.OK_KEY:
                handleOkPressed();
                break;
            case Common.RIGHT_KEY:
                handleRightPressed();
                break;
            case Common.LEFT_KEY:
                handleLeftPressed();
                break;
            case Common.DOWN_KEY:
                handleDownPressed();
                break;
            case Common.UP_KEY:
                handleUpPressed();
                break;
        }
    }

    /**
     * OK acts only while the splash is showing.
     */
    private void handleOkPressed() {
        if (ShowSplash) {            
            // leaving the splash by key means no touch input
            Midlet.TouchPad = false;
            midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        }
    }

    private void handleLeftPressed() 
	{
    }

    private void handleRightPressed() 
	{
    }

    private void handleDownPressed() 
	{
    }

    private void handleUpPressed() 
	{
    }

    private void rightSoftKeyPressed() 
	{
    }

    protected void pointerPressed(int x, int y) 
	{
    }

    protected void pointerReleased(int x, int y) 
	{
        // Setting TouchPad makes later screens, such as the mode selector, draw the touch arrows.
        if (ShowSplash) 
		{
            Midlet.TouchPad = true;
            midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        }
    }
    
    protected void hideNotify() 
	{
        super.hideNotify();
    }

    public void refreshScreen() {
        // serviceRepaints makes each timer tick wait until the frame has been painted.
        repaint();
        serviceRepaints();
    }
}
