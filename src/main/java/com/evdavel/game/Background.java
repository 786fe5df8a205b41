/*
 * Animates a road by cycling through eight frames and drawing the current one centered over a
 * screen-filling rectangle. GetImages loads and scales the frames, After_GetImages resets the
 * frame index and computes the screen-center draw point, and Paint then draws
 * I_Background[CurrentBackground], so both must run before the first Paint. Each refreshScreen
 * call steps a counter that decides when the next frame is shown. DumpImages empties the array so
 * the frames can be reclaimed.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {

    public int MaxBackground = 8;
    public int CurrentBackground = 0;
    /**
     * Background_Speed counts refreshes since the last frame change; Background_MAX_Speed is the
     * count it must exceed before the frame advances.
     */
    public int Background_Speed, Background_MAX_Speed;
    public Image I_Background[] = new Image[MaxBackground];
    private int StartX, StartY;

    public void Before_GetImages() {
    }

    public void GetImages() {
        for (int i = 0; i < MaxBackground; i++) {
            try {
                // Resource names are numbered from 1, so index i loads background(i+1); a failed
                // load leaves that slot null.
                I_Background[i] = Common.Resizer(Image.createImage("/images/game/game_Play/background" + (i + 1) + ".png"), Midlet.tempSize, Midlet.tempSize);
            } catch (IOException ex) {
                System.out.println("BACKGROUND GETIMAGES ERROR");
            }
        }
    }

    public void DumpImages() {
        for (int i = 0; i < MaxBackground; i++) {
            I_Background[i] = null;
            System.out.println("DUMP BACKGROUND IMAGES");
        }
    }

    public void After_GetImages() {
        CurrentBackground = 0;
        Background_MAX_Speed = 0;
        StartX = Common.DeviceW / 2;
        StartY = Common.DeviceH / 2;
    }

    public void Paint(Graphics g) {
        // Fills with whatever colour g currently holds, covering any area the centered frame does
        // not reach.
        g.fillRect(0, 0, Common.DeviceW, Common.DeviceH);
        //fill grass
        paint_Grass(g);
        //road
        g.drawImage(I_Background[CurrentBackground], StartX, StartY, Graphics.VCENTER | Graphics.HCENTER);
    }

    public void paint_Grass(Graphics g) {
    }

    //<editor-fold defaultstate="collapsed" desc="KEYS">
    public void key(int keyCode) {
        switch (keyCode) {
            case Common.UP_KEY:
                handleUpPressed();
                break;
            case Common.DOWN_KEY:
                handleDownPressed();
                break;
            case Common.LEFT_KEY:
                handleLeftPressed();
                break;
            case Common.RIGHT_KEY:
                handleRightPressed();
                break;
            case Common.OK_KEY:
                handleOkPressed();
                break;
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyPressed();
                break;
        }
    }

    public void handleOkPressed() {
    }

    public void handleLeftPressed() {
    }

    public void handleRightPressed() {
    }

    public void handleDownPressed() {
    }

    public void handleUpPressed() {
    }

    public void rightSoftKeyPressed() {
    }
    //</editor-fold>    
    //<editor-fold defaultstate="collapsed" desc="Touch Keys">

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }
//</editor-fold>

    public void refreshScreen() {
        RoadChanges();
        GrassChanges();
    }

    private void RoadChanges() {
        // With Background_MAX_Speed at 0 the counter goes 0, then 1, then resets as the frame
        // advances, so the road changes every second refresh; after frame 7 it wraps to 0.
        if (Background_Speed > Background_MAX_Speed) {
            if (CurrentBackground < MaxBackground - 1) {
                CurrentBackground++;
            } else {
                CurrentBackground = 0;
            }
            Background_Speed = 0;
        } else {
            Background_Speed++;
        }
    }

    private void GrassChanges() {
    }
}
