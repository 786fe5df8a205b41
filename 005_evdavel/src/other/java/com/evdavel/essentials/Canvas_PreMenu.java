/*
 * A start-up canvas that fills the screen with a grey background and draws the shared logo until
 * ShowSplash is true, then draws a splash image scaled to the screen. Once the splash shows, the
 * OK key or a touch release opens the main menu. The input that was used is stored in
 * Midlet.TouchPad, which later screens check to decide whether to draw touch arrows. Loading,
 * dumping and timer handling follow the same pattern as the other canvases.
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
  public int AppTimerSpeed = 50;
  public Timer refreshScreenTimer;
  public boolean ShowSplash = false;
  public boolean ImagesDumped = true;
  // Image
  public Image I_Splash;

  @Override
  protected void sizeChanged(int w, int h) {
    Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
  }

  public Canvas_PreMenu(Midlet m) {
    setFullScreenMode(true);
    midlet = m;
    Before_GetImages();
  }

  private void Before_GetImages() {
    Common.DeviceW = getWidth();
    Common.DeviceH = getHeight();
  }

  public void GetImages() {
    try {


      // Scaled to exactly the screen size. If loading fails the trace is printed and ImagesDumped
      // stays true, so paint draws nothing.
      I_Splash = Common.Resizer(Image.createImage("/images/essentials/splash.png"), Common.DeviceW, Common.DeviceH);
      
      ImagesDumped = false;
    } catch (IOException ex) {
      ex.printStackTrace();
    }

  }

  public void DumpImages() {
    endRefreshScreen();
    ImagesDumped = true;
    I_Splash = null;
    
  }

  public void After_GetImages() {
   
    startRefreshScreen();
  }

  public void startRefreshScreen() {
    if (refreshScreenTimer == null) {
      refreshScreenTimer = new Timer();
      refreshScreenTimer.schedule(new Canvas_PreMenuTimer(this), 50, AppTimerSpeed);

    }
  }

  public void endRefreshScreen() {
    if (refreshScreenTimer != null) {
      refreshScreenTimer.cancel();
      refreshScreenTimer = null;
    }
  }

  protected void paint(Graphics g) {
    if (!ImagesDumped) {
      paint_DefaultBackground(g);
      if (!ShowSplash) {
         g.setColor(116, 115, 110);
         g.drawImage(midlet.I_Logo, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
      } else {
        g.drawImage(I_Splash, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
      }
    }
  }

  private void paint_DefaultBackground(Graphics g) {
    g.setColor(116, 115, 110);
    g.fillRect(0, 0, getWidth(), getHeight());

    
  }



  /**
   * Keys pass through only when Common.ScreenSize holds, and of the handled keys only OK does
   * anything.
   */
  protected void keyPressed(int keyCode) {
    if (Common.ScreenSize) {
      key(keyCode);
    }
  }

  private void key(int keyCode) {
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

  private void handleOkPressed() {
    // OK is ignored before the splash shows; key entry sets TouchPad false so later screens hide
    // the touch arrows.
    if (ShowSplash) {

      Midlet.TouchPad = false;
      midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
    }
  }

  private void handleLeftPressed() {
  }

  private void handleRightPressed() {
  }

  private void handleDownPressed() {
  }

  private void handleUpPressed() {
  }

  private void rightSoftKeyPressed() {
  }

  protected void pointerPressed(int x, int y) {
  }

  protected void pointerReleased(int x, int y) {
    // Unlike keyPressed there is no ScreenSize check here; a tap sets TouchPad true before opening
    // the menu.
    if (ShowSplash) {

      Midlet.TouchPad = true;
      midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
    }
  }

  protected void hideNotify() {
    super.hideNotify();
  }

  public void refreshScreen() {
    repaint();
    serviceRepaints();
  }
}
