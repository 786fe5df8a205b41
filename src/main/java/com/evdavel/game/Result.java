/*
 * Draws and drives a two-entry result menu, CONTINUE and EXIT, reaching the midlet through the
 * Canvas_Game it holds. Focus in CurrentItem runs from top ad slot 0 through entries 1 and 2 to
 * bottom ad slot 3, and the up and down keys wrap around. OK, or a touch on an entry, either shows
 * the game canvas, shows the menu canvas or opens the focused ad. Before_GetImages (which runs
 * GetRange) and After_GetImages must run first, since they set the focus limits and the row
 * spacing.
 */
package com.evdavel.game;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.essentials.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Result {

    public Canvas_Game cg;

    public Result(Canvas_Game game) {
        cg = game;
    }
    //MenuVar
    public int CurrentItem = 1, MaxItems = 2, MinRange, MaxRange;
    public int MenuItemSpace;
    public boolean[] AdOnChecker = {true, true};
    public Image[] frameArray = new Image[2];
    public String ItemsName[] = {"CONTINUE", "EXIT"};

    public void Before_GetImages() {
        GetRange();
    }

    /**
     * Same rule as the game canvas: each enabled ad adds a focus slot at its end, so with both on
     * focus spans 0..3.
     */
    public void GetRange() {
        if (AdOnChecker[0]) {
            MinRange = 0;
        } else {
            MinRange = 1;
        }
        if (AdOnChecker[1]) {
            MaxRange = MaxItems + 1;
        } else {
            MaxRange = MaxItems;
        }
    }

    public void GetImages() {
        for (int i = 0; i < 2; i++) {
        }
    }

    public void DummyImages() {
        for (int i = 0; i < 2; i++) {
        }
    }

    public void After_GetImages() {
        CurrentItem = 1;
        // The row spacing is a tenth of the screen height, e.g. 32 pixels on a 320-pixel screen.
        MenuItemSpace = (int) (Common.DeviceH * 0.1);
    }
    //Paint

    public void Paint(Graphics g) {
        //get starty,step
        int StartMarkY = (Common.DeviceH / 2) - MenuItemSpace - CustomFonts.sprite2.getHeight();
        // Rows are centred horizontally; the first row starts one spacing plus one sprite2 height
        // above the vertical centre, and each following row is one spacing lower.
        int StartMarkX = (Common.DeviceW / 2);
        for (int i = 0; i < MaxItems; i++) {
            if (CurrentItem - 1 == i) {
                // The focused entry gets its frame image, drawn half a font cell above the text,
                // and FONT2; the other entries use FONT3.
                g.drawImage(frameArray[i], StartMarkX, StartMarkY - CustomFonts.Font2_3_CELLW / 2, Graphics.HCENTER | Graphics.TOP);
                cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
            } else {
                cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT3);
            }
            StartMarkY += MenuItemSpace;
        }
        //paint Selection
        paint_AdSelection(g);
    }

    private void paint_AdSelection(Graphics g) {
        if (CurrentItem == 0) {
            g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.HCENTER | Graphics.TOP);
        } else if (CurrentItem == MaxRange) {
            g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }
    // Key Handle

    public void key(int keyCode) {
        // Only OK selects; left, right and the right soft key do nothing on this menu.
        switch (keyCode) {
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
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Entry 1 shows the game canvas, entry 2 shows the menu canvas, and slot 0 or the bottom slot
     * opens the ad.
     */
    private void handleOkPressed() {
        if (CurrentItem == 0) {
            cg.midlet.ClickAd();
        } else if (CurrentItem == 1) {
            cg.midlet.Display_Canvas_Game();
        } else if (CurrentItem == 2) {
            cg.midlet.Display_Canvas_Menu();
        } else if (CurrentItem == MaxRange) {
            cg.midlet.ClickAd();
        }
    }

    private void handleLeftPressed() {
    }

    private void handleRightPressed() {
    }

    private void handleDownPressed() {
        // Down wraps forward, e.g. 3 → 0 with both ads on, and up wraps 0 → 3.
        CurrentItem++;
        if (CurrentItem > MaxRange) {
            CurrentItem = MinRange;
        }
    }

    private void handleUpPressed() {
        CurrentItem--;
        if (CurrentItem < MinRange) {
            CurrentItem = MaxRange;
        }
    }

    private void rightSoftKeyPressed() {
    }

    // Touch Handle
    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        // Any release in the top or bottom AdHeight strip opens the ad, whatever AdOnChecker says;
        // all other releases are matched against the menu rows.
        if (y < Midlet.AdHeight) {
            cg.midlet.ClickAd();
        } else if (y > (Common.DeviceH - Midlet.AdHeight)) {
            cg.midlet.ClickAd();
        } else {
            menutouch(x, y);
        }
    }

    void menutouch(int x, int y) {
        int StartMarkY = (Common.DeviceH / 2) - MenuItemSpace - CustomFonts.sprite2.getHeight();
        int StartMarkX = (Common.DeviceW / 2);
        for (int i = 0; i < MaxItems; i++) {
            // Every row uses the width of the first entry name: with "CONTINUE" (8 characters),
            // FontLargeW 10 and a 240-pixel screen, hits count for x strictly between 80 and 160.
            if (x > (StartMarkX - (ItemsName[0].length() * Common.FontLargeW) / 2) && x < (StartMarkX + (ItemsName[0].length() * Common.FontLargeW) / 2)) {
                //To Find Appropriate Region For Pointer
                if (y > StartMarkY && y < StartMarkY + MenuItemSpace) {
                    // A hit focuses the row and acts on it at once, as if OK had been pressed.
                    CurrentItem = i + 1;
                    handleOkPressed();
                }
            }
            StartMarkY += MenuItemSpace;
        }
    }
}
