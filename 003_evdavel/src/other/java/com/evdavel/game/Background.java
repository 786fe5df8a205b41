/*
 * Shows a full-screen backdrop that cycles through three images. GetImages loads each image scaled
 * to the device size, and Paint centres the current one. refreshScreen counts calls and moves to
 * the next image when the count passes Background_MAX_Speed. GetImages must run before Paint,
 * because Paint draws from the array that GetImages fills. DumpImages clears that array.
 */
package com.evdavel.game;

import Main.Common;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {

    /**
     * Number of backdrop frames; GetImages loads files 1.png to 3.png from /images/game/ into
     * indices 0 to 2.
     */
    public int MaxBackground = 3;
    public int CurrentBackground = 0;
    public int Background_Speed;
    public int Background_MAX_Speed;
    public Image[] Background = new Image[MaxBackground];

    public void Before_GetImages() {
    }

    /**
     * Each frame is scaled to the full device size, so Paint can centre it with no offset. A
     * failed load is only logged, which leaves that slot empty while the loop goes on to the next
     * file.
     */
    public void GetImages() {
        for (int i = 0; i < MaxBackground; i++) {
            try {
                Background[i] = Common.Resizer(Image.createImage("/images/game/" + (i + 1) + ".png"), Common.DeviceW, Common.DeviceH);
            } catch (IOException ex) {
                System.out.println("BACKGROUND GETIMAGES ERROR");
            }
        }
    }

    public void DumpImages() {
        for (int i = 0; i < MaxBackground; i++) {
            Background[i] = null;
            System.out.println("DUMP BACKGROUND IMAGES");
        }
    }

    public void After_GetImages() {
        // With the limit reset to 0, refreshScreen switches frames on every second call.
        CurrentBackground = 0;
        Background_MAX_Speed = 0;
    }

    public void Paint(Graphics g) {
        g.drawImage(Background[CurrentBackground], Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * Routes the listed key codes to the handlers below; any other code is ignored.
     */
    public void key(int key) {
        switch (key) {
            case Common.OK_KEY:
                handleOkPressed();
                break;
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

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    /**
     * Counts calls in Background_Speed and advances once the count exceeds Background_MAX_Speed.
     * With the limit at 0, the first call raises the count to 1, and the second switches the frame
     * and resets the count. So frames go 0, 1, 2, 0, changing every two refreshes.
     */
    public void refreshScreen() {
        if (Background_Speed > Background_MAX_Speed) {
            if (CurrentBackground < 2) {
                CurrentBackground = CurrentBackground + 1;
            } else {
                CurrentBackground = 0;
            }
            Background_Speed = 0;
        } else {
            Background_Speed++;
        }
    }
}
