/*
 * Loading canvas used between screens: it paints a centered loading image on white while a Timer
 * runs a MemoryCleaner_Timer task built with this canvas. BarWidth works as a stage marker.
 * DumpAll frees the images of all five screens and records the target in the shared NEXT_CANVAS.
 * refreshScreen then has GetResource load that target's images and counts BarWidth up past the
 * device width, after which Load_Page shows the target and stops the timer.
 */
package com.evdavel.resource_manager;

import Main.Common;

import com.evdavel.essentials.Midlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MemoryCleaner extends Canvas {
    Midlet midlet;
    
    public static int NEXT_CANVAS;//canvas to show once loading is done
    
    int BarHeight = 20;
    int BarWidth = 10;
    int AppTimerSpeed = 100;
    public Timer refreshScreenTimer;
    
    public MemoryCleaner(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
        NEXT_CANVAS=Midlet.PREMENU_SCREEN;
    }

    public void After_GetImages() {

        startRefreshScreen();
        BarWidth=10;


    }
    public void startRefreshScreen() {
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            refreshScreenTimer.schedule(new MemoryCleaner_Timer(MemoryCleaner.this), 50, AppTimerSpeed);
            
        }
    }

    /**
     * The timer is nulled after cancel because a cancelled Timer cannot take new tasks, and
     * startRefreshScreen only builds a fresh one when the field is null.
     */
    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
    }

    public void paint(Graphics g) {
        g.setColor(255,255,255);
        g.fillRect(0, 0, Common.DeviceW, Common.DeviceH);       
        	g.drawImage(midlet.I_loading,Common.DeviceW/2, Common.DeviceH/2, g.HCENTER|g.VCENTER);
        
        g.setColor(255,255,255);
    }
    

  public void DumpAll(int CallTo){
        NEXT_CANVAS=CallTo;

        midlet.cpm.DumpImages();
        midlet.cls.DumpImages();
        midlet.cg.DumpImages();
        midlet.cm.DumpImages();
        midlet.cms.DumpImages();

        BarWidth=Common.DeviceW/4;
    }

    public void GetResource() {
        BarWidth=Common.DeviceW/2;
        if(NEXT_CANVAS==Midlet.PREMENU_SCREEN)
        midlet.cpm.GetImages();
        else if(NEXT_CANVAS==Midlet.MENU_SCREEN)
        midlet.cm.GetImages();
        else if(NEXT_CANVAS==Midlet.LEVEL_SCREEN)
        midlet.cls.GetImages();
        else if(NEXT_CANVAS==Midlet.GAME_SCREEN)
        midlet.cg.getImages();
        else if(NEXT_CANVAS==5)
        midlet.cms.GetImages();
         
        BarWidth=Common.DeviceW-20;
    }
 /**
  * With DeviceW 240, DumpAll leaves 60, so the first call loads images (reaching 220) and adds 4
  * to 224. Five more calls step to 244, which passes 240 and shows the target. A value of
  * DeviceW/2, held only while GetResource loads, skips loading.
  */
 public void refreshScreen() {
        if(BarWidth!=Common.DeviceW/2)
        if(BarWidth<(Common.DeviceW-20))
        GetResource();      
        if(BarWidth>=(Common.DeviceW-20))
        BarWidth+=4;
        
        if(BarWidth>Common.DeviceW)
        Load_Page();
    }
    void Load_Page() {
        //Load screen
        if (NEXT_CANVAS == Midlet.PREMENU_SCREEN) {
            midlet.Display_Canvas_PreMenu();
        } else if (NEXT_CANVAS == Midlet.MENU_SCREEN) {
            midlet.Display_Canvas_Menu();
        } else if (NEXT_CANVAS == Midlet.LEVEL_SCREEN) {
            midlet.Display_Canvas_Level();
        } else if (NEXT_CANVAS == Midlet.GAME_SCREEN) {
            midlet.Display_Canvas_Game();
        } else if (NEXT_CANVAS == 5) {
            midlet.Display_Canvas_Mode();
        }
        // Reset so the next transition starts below the loading threshold.
        BarWidth=10;

        endRefreshScreen();
    }
}
