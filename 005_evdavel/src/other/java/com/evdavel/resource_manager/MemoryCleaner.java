/*
 * A loading canvas that switches screens in stages. DumpAll records the target screen in
 * NEXT_CANVAS and drops the images of all five canvases. startRefreshScreen schedules a
 * MemoryCleaner_Timer for this canvas. refreshScreen uses BarWidth as a stage marker: it loads the
 * target's images once, then counts up until Load_Page shows the target and stops the timer. paint
 * only draws the loading image centred on black.
 */
package com.evdavel.resource_manager;

import Main.Common;

import com.evdavel.essentials.Midlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MemoryCleaner extends Canvas {

    Midlet midlet;
    public static int NEXT_CANVAS;
    int BarWidth;
    int BarHeight = 20;
    int AppTimerSpeed = 100;
    public Timer refreshScreenTimer;

    public MemoryCleaner(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
        NEXT_CANVAS = Midlet.PREMENU_SCREEN;
        BarWidth = 10;
    }

    public void After_GetImages() {
        startRefreshScreen();
        BarWidth = 10;
    }

    public void startRefreshScreen() {
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            // The first run comes 50 ms after scheduling and later runs every AppTimerSpeed (100)
            // ms; the null check keeps a repeated call from starting a second timer.
            refreshScreenTimer.schedule(
                    new MemoryCleaner_Timer(this),
                    50, AppTimerSpeed);
        }
    }

    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
    }

    public void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, Common.DeviceW, Common.DeviceH);
        g.drawImage(midlet.I_loading, Common.DeviceW /2, Common.DeviceH/2, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(255, 255, 255);
    }

    public void DumpAll(int CallTo) {
        NEXT_CANVAS = CallTo;
        midlet.cpm.DumpImages();
        midlet.cls.DumpImages();

        midlet.cg.DumpImages();
            midlet.cm.DumpImages();
        midlet.cms.DumpImages();
         
        BarWidth = Common.DeviceW / 4;
    }

    public void GetResource() {
        // BarWidth holds DeviceW/2 while the target's images load, which refreshScreen reads as
        // loading in progress; DeviceW - 20 then marks loading as done.
        BarWidth = Common.DeviceW / 2;
        if (NEXT_CANVAS == Midlet.PREMENU_SCREEN) {
            midlet.cpm.GetImages();
        } else if (NEXT_CANVAS == Midlet.MENU_SCREEN) {
            midlet.cm.GetImages();
        } else if (NEXT_CANVAS == Midlet.LEVEL_SCREEN) {
            midlet.cls.GetImages();
        } else if (NEXT_CANVAS == Midlet.GAME_SCREEN) {
            midlet.cg.GetImages();
        } else if (NEXT_CANVAS == 5) {
            midlet.cms.GetImages();
        }
        BarWidth = Common.DeviceW - 20;
    }

    public void refreshScreen() {
        // Trace with DeviceW 240: BarWidth starts at 10 or 60, so the first call loads images and
        // sets 220, and the same call then adds 4 to make 224; five more calls reach 244, which is
        // above 240 and shows the target page.
        if (BarWidth != Common.DeviceW / 2) {
            if (BarWidth < Common.DeviceW - 20) {
                GetResource();
            }
        }

        if (BarWidth >= Common.DeviceW - 20) {
            BarWidth += 4;
        }

        if (BarWidth > Common.DeviceW) {
            Load_Page();
        }
    }

    void Load_Page() {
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
        // Resetting to 10 lets the next screen change load images again.
        BarWidth = 10;
        endRefreshScreen();
    }
}
