/*
 * Shows the end-of-game menu, with CONTINUE and EXIT over the menu backdrop and optional ad
 * banners above and below that can also be selected. CurrentItem 1 and 2 are the menu rows, while
 * 0 and MaxRange stand for the top and bottom ad when the AdOnChecker flags allow them. Keys move
 * the selection with wrap-around, and OK acts on it. Taps pick a row directly or hit the ad bands
 * and the back button. Before_GetImages must run before key handling, since MinRange and MaxRange
 * stay 0 until GetRange sets them.
 */
package com.evdavel.game;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Canvas_Menu;
import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Result {

    public Canvas_Game cg;
    /**
     * CurrentItem i+1 matches ItemsName[i].
     */
    public int CurrentItem = 1;
    public int MaxItems = 2;
    public int MinRange;
    public int MaxRange;
    public int MenuItemSpace;
    /**
     * The first flag enables the top ad slot (index 0), the second the bottom slot (MaxItems + 1).
     */
    public boolean[] AdOnChecker = {true, true};
    public Image[] frameArray = new Image[2];
    public String[] ItemsName = {"CONTINUE", "EXIT"};

    public Result(Canvas_Game game) {
        cg = game;
    }

    public void Before_GetImages() {
        GetRange();
    }

    /**
     * With both flags true, as declared, the selection runs from 0 to 3.
     */
    public void GetRange() {
        if (AdOnChecker[0] == true) {
            MinRange = 0;
        } else {
            MinRange = 1;
        }

        if (AdOnChecker[1] == true) {
            MaxRange = MaxItems + 1;
        } else {
            MaxRange = MaxItems;
        }
    }

    public void GetImages() {
        try {
            Image frame = Image.createImage("/images/essentials/frame.png");
            for (int i = 0; i < 2; i++) {
                // Each highlight frame is one glyph cell wider than its label in sprite2 cells and
                // two glyphs tall, e.g. 9 cells wide for CONTINUE.
                frameArray[i] = Common.Resizer(frame, ((ItemsName[i].length() + 1) * CustomFonts.sprite2.getWidth()), 2 * CustomFonts.sprite2.getHeight());
            }
        } catch (IOException e) {
            System.out.println("REsult image error");
        }
    }

    public void DumpImages() {
        for (int i = 0; i < 2; i++) {
            frameArray[i] = null;
        }
        System.out.println("DUMPED RESULT IMAGES");
    }

    public void After_GetImages() {
        CurrentItem = 1;
        // Row pitch is a tenth of the screen height, 32 px on a 320 px screen.
        MenuItemSpace = (int) (Common.DeviceH * .1);
    }

    public void Paint(Graphics g) {
        g.drawImage(Canvas_Menu.background, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);

        // Rows start one pitch and one glyph height above the middle, so the two-row list sits
        // around the screen centre.
        int StartMarkY = (Common.DeviceH / 2) - (MenuItemSpace) - (CustomFonts.sprite2.getHeight());
        int StartMarkX = (Common.DeviceW / 2);
        for (int i = 0; i < MaxItems; i++) {
            if (CurrentItem - 1 == i) {
                // The selected row gets its frame, raised by half a cell, and FONT2; the other
                // rows use FONT3.
                g.drawImage(frameArray[i], StartMarkX, StartMarkY - CustomFonts.Font2_3_CELLW / 2, Graphics.TOP | Graphics.HCENTER);
                cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
            } else {
                cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT3);
            }
            StartMarkY = StartMarkY + MenuItemSpace;
        }
        paint_AdSelection(g);
    }

    private void paint_AdSelection(Graphics g) {

        // With both ad flags on, rows 1 and 2 draw nothing here.
        if (CurrentItem == 0) {
            g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
        } else if (CurrentItem == MaxRange) {

            g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    public void key(int key) {
        switch (key) {
            case Common.OK_KEY:
                handleOkPressed();
                break;
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyPressed();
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
        }
    }

    /**
     * 0 and MaxRange open the ad, 1 returns to the game screen, and 2 goes back to the main menu
     * through the memory cleaner. The row checks come before MaxRange, so if MaxRange equals 2 the
     * EXIT branch wins.
     */
    private void handleOkPressed() {
        if (CurrentItem == 0) {
            cg.midlet.ClickAd();

        } else if (CurrentItem == 1) {
            Canvas_Game.CURRENT_SCREEN = Canvas_Game.GAME_SCREEN;
            cg.midlet.Display_Canvas_Game();

        } else if (CurrentItem == 2) {
            cg.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        } else if (CurrentItem == MaxRange) {
            cg.midlet.ClickAd();
        }
    }

    private void handleLeftPressed() {
    }

    private void handleRightPressed() {
    }

    private void handleDownPressed() {
        // With both flags on, moving down from the bottom ad (3) wraps to the top ad (0).
        CurrentItem = CurrentItem + 1;
        if (CurrentItem > MaxRange) {
            CurrentItem = MinRange;
        }
    }

    private void handleUpPressed() {
        // Wraps from MinRange to MaxRange, e.g. from 0 to 3.
        CurrentItem = CurrentItem - 1;
        if (CurrentItem < MinRange) {
            CurrentItem = MaxRange;
        }
    }

    private void rightSoftKeyPressed() {
        // Stops sound before returning to the main menu through the memory cleaner.
        cg.midlet.sound.stop(1);
        cg.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {

        // The top AdHeight band opens the ad. The bottom band is split: the rightmost strip, as
        // wide as backButton, acts as the back key, and the rest opens the ad.
        if (y < Midlet.AdHeight) {
            cg.midlet.ClickAd();
        } else if (y > Common.DeviceH - Midlet.AdHeight) {
            if (x > Common.DeviceW - cg.midlet.backButton.getWidth()) {
                rightSoftKeyPressed();
            } else {
                cg.midlet.ClickAd();
            }
        } else {

            menutouch(x, y);

        }

    }

    void menutouch(int x, int y) {
        int StartMarkY = (Common.DeviceH / 2) - (MenuItemSpace) - (CustomFonts.sprite2.getHeight());
        int StartMarkX = (Common.DeviceW / 2);

        for (int i = 0; i < MaxItems; i++) {

            // Every row's hit box uses the width of the first label (CONTINUE) in FontLargeW units
            // and spans one pitch down from the row's top, matching the layout in Paint.
            if ((x > StartMarkX - (ItemsName[0].length() * Common.FontLargeW / 2)) && (x < StartMarkX + (ItemsName[0].length() * Common.FontLargeW / 2)) && (y > StartMarkY)
                    && (y < StartMarkY + MenuItemSpace)) {

                CurrentItem = i + 1;
                // A hit selects the row and acts on it as OK would.
                handleOkPressed();

            }
            StartMarkY = StartMarkY + MenuItemSpace;
        }

    }

}
