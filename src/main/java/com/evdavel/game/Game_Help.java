/*
 * Shows a full-screen help image and returns to play on any key or pointer release.
 * Before_GetImages must run first, as it sets the shared Midlet.AdHeight from the screen height
 * and derives MinRange and MaxRange from the ad flags. GetImages then scales the help image to the
 * screen and Paint centers it. Either release handler switches Canvas_Game.CURRENT_MODE to
 * PLAY_MODE and plays sound 1.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game_Help {

    public Canvas_Game canvas_Game;
    public Image I_help;
    public boolean AdOnChecker[] = {true, true};
    public int MinRange = 1, MaxRange = 1;

    public Game_Help(Canvas_Game cg) {
        canvas_Game = cg;
    }

    public void Before_GetImages() {
        GetRange();
    }

    private void GetRange() {
        // The ad strip is 35 pixels high on screens shorter than 240 and 50 otherwise; other
        // screens read this shared value.
        if (Common.DeviceH < 240) {
            Midlet.AdHeight = 35;
        } else {
            Midlet.AdHeight = 50;
        }
        if (!Common.isAdsOn) {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
        }
        // MinRange is 0 with the first ad flag on and 1 without; with the second flag off MaxRange
        // is lowered by one from its current value, so 1 becomes 0.
        if (AdOnChecker[0]) {
            MinRange = 0;
        } else {
            MinRange = 1;
        }
        if (AdOnChecker[1]) {
            MaxRange = MaxRange;
        } else {
            MaxRange--;
        }
    }

    public void GetImages() {
        try {
            I_help = Common.Resizer(Image.createImage("/images/game/game_Help/help.png"), Common.DeviceW, Common.DeviceH);
            System.out.println("GAME HELP GET IMAGE");
        } catch (IOException ex) {
            System.out.println("ERROR GAME HELP GET IMAGE");
        }
    }

    public void DumpImages() {
        I_help = null;
        System.out.println("DUMPED GAME HELP IMAGE");
    }

    public void After_GetImages() {
    }

    public void Paint(Graphics g) {
        g.drawImage(I_help, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    //<editor-fold defaultstate="collapsed" desc="KEYS">
    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
        Canvas_Game.CURRENT_MODE = Canvas_Game.PLAY_MODE;
        canvas_Game.midlet.sound.play(1);
    }
    //</editor-fold>    
    //<editor-fold defaultstate="collapsed" desc="Touch Keys">

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        Canvas_Game.CURRENT_MODE = Canvas_Game.PLAY_MODE;
        canvas_Game.midlet.sound.play(1);
    }
//</editor-fold>

    public void refreshScreen() {
    }
}
