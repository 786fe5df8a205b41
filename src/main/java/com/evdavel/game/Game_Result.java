/*
 * Drives the end-of-game screen: a row of icons offering Retry and Menu between optional ad strips
 * at the top and bottom. The selection is a grid position: CurrentItemY picks the row (0 is the
 * top ad, 1 the menu, MaxRangeY the bottom ad) and CurrentItemX picks the menu item. The key and
 * touch handlers move that position, and handleOkReleased acts on it. Before_GetImages fixes the
 * ad height and the row range, GetImages sizes the icons from the ad height, and After_GetImages
 * resets the selection, so they must run in that order before Paint.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Canvas_Menu;
import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Game_Result {

    public Canvas_Game canvas_Game;
    public Sprite menuicons,  menuicons1;
    /**
     * Entry 0 flags the top ad row as selectable and entry 1 the bottom one; GetRange only ever
     * clears them.
     */
    public boolean[] AdOnChecker = {true, true};
    public int MinRangeY = 0,  MinRangeX = 0;
    /**
     * MaxRangeX 1 gives two menu items, X 0 and 1; MaxRangeY starts at 2, the bottom ad row,
     * before GetRange adjusts it.
     */
    public int MaxRangeY = 2,  MaxRangeX = 1;
    /**
     * The icon sheets hold TotalCols frames in TotalRows rows, so each sprite frame is a third of
     * the sheet's width.
     */
    public int TotalRows = 1,  TotalCols = 3;
    public int CurrentItemY = 1,  CurrentItemX = 0;
    /**
     * 0 means no arrow held, 1 the left and 2 the right; it picks which arrow paints its pressed
     * frame.
     */
    public int ButtonPressedState;
    /**
     * paint_Menu reads menuItems[CurrentItemX+1] and CurrentItemX stays within 0..1, so only
     * entries 1 and 2 are shown as labels.
     */
    public String[] menuItems = {"Resume", "Retry", "Menu"};

    //--------------------------------------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------------------------------------
    public Game_Result(Canvas_Game cg) {
        // Only stores the canvas; ranges and images are set later by Before_GetImages and
        // GetImages.
        this.canvas_Game = cg;
       
    }

    //--------------------------------------------------------------------------
    // IMAGE FUNCTIONS
    //--------------------------------------------------------------------------
    /** The method intitializes important elements before retrieving images*/
    public void Before_GetImages() {
        GetRange();

    }

    /** The method determines the range of selectable items based on whether ads are on*/
    private void GetRange() {
        // Screens under 240 pixels tall get a 35-pixel ad strip and others 50; Midlet.AdHeight is
        // static, so this also sets the value Game_Play uses for its corner zones.
        if (Common.DeviceH < 240) {
            Midlet.AdHeight = 35;
        } else {
            Midlet.AdHeight = 50;
        }//-----------------------------
        if (!Common.isAdsOn) {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
        }
        //main range----------------------------------------------------------------
        if (AdOnChecker[0]) {
            MinRangeY = 0;
        } else {
            MinRangeY = 1;//--------------
        }
        if (AdOnChecker[1]) {
            MaxRangeY = MaxRangeY;
        } else {
            MaxRangeY--;//--------------
        }
        MinRangeX = 0;


    }

    /** The method gets the images for use. */
    public void GetImages() {
        try {

            //Dynamic Scaling
            int tempHeight,  tempWidth;
            // tempWidth takes the longer side and tempHeight the shorter, so sizes follow
            // orientation: on 240×320 tempWidth is 320 and tempHeight 240.
            if (Common.DeviceW > Common.DeviceH) {//Width
                tempHeight = Common.DeviceH;
                tempWidth = Common.DeviceW;
            } else {
                tempHeight = Common.DeviceW;
                tempWidth = Common.DeviceH;
            }
            //side item
            Image temp = Common.Resizer(Image.createImage("/images/game/game_Pause/menuicons1.png"), (int) (tempWidth * 0.1) * TotalCols, (int) (tempWidth * 0.1) * TotalRows);
            // Each small icon frame is a square a tenth of the longer side, 32 pixels in the
            // example, with the sheet scaled to three such frames wide.
            menuicons1 = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
            int tempX;
            if (tempHeight < 360) {
                // The big icon fills the short side less both ad strips and two small icons: 240 −
                // 100 − 64 = 76 pixels in the example.
                tempX = tempHeight - (2 * Midlet.AdHeight) - (2 * (menuicons1.getHeight()));
            } else {
                tempX = tempHeight - (2 * Midlet.AdHeight) - (2 * menuicons1.getHeight());
            }//main item
            temp = Common.Resizer(Image.createImage("/images/game/game_Pause/menuicons.png"), (tempX) * TotalCols, (tempX) * TotalRows);
            menuicons = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);

            System.out.println("GAME HELP GET IMAGE");
        } catch (IOException ex) {
            System.out.println("ERROR GAME HELP GET IMAGE");
        }
    }

    /** The method kills the images for use.*/
    public void DumpImages() {
        menuicons = null;
        menuicons1 = null;
        System.out.println("DUMPED GAME HELP IMAGE");
    }

    /** The method resets the selection before the screen is shown*/
    public void After_GetImages() {
        // Each visit starts on the menu row with the first item, Retry, selected and no arrow
        // held.
        CurrentItemY = 1;
        CurrentItemX = 0;
        ButtonPressedState = 0;

    }

    /** The method paints scree*/
    public void Paint(Graphics g) {

        // The menu is drawn first so the ad strips and the ad highlight paint over it.
        paint_Menu(g);
        //Ads--------------------------------------------------
        canvas_Game.midlet.ShowAd(g, 0);
        canvas_Game.midlet.ShowAd(g, 2);
        paint_AdSelection(g);
    }

    private void paint_Menu(Graphics g) {
        //constant
        int CenterX = (Common.DeviceW - menuicons.getWidth()) / 2;
        // CenterX and CenterY put the big icon in the middle of the screen; SmallCenterY centres
        // the small icons on the same line, and space is a gap of 1% of the screen width.
        int CenterY = (Common.DeviceH - menuicons.getHeight()) / 2;
        int SmallCenterY = (Common.DeviceH - menuicons1.getHeight()) / 2;
        int space = (int) (Common.DeviceW * 0.01);
        //menu paint
        for (int i = 0; i <= MaxRangeX; i++) {
            // The selected item is drawn big at the centre and each other item small beside it,
            // both with frame i+1, so frame 0 of each sheet is not used here.
            if (i == CurrentItemX) {
                menuicons.setFrame(i + 1);
                menuicons.setPosition(CenterX, CenterY);
                menuicons.paint(g);
            } else {
                menuicons1.setFrame(i + 1);
                int temp = CurrentItemX - i;
                if (temp < 0) {//right
                    // temp < 0 means the item lies right of the selection: with CurrentItemX 0 and
                    // i 1, temp is −1 and x is CenterX plus the big icon's width plus one gap.
                    menuicons1.setPosition(CenterX - ((temp + 1) * menuicons1.getWidth()) + menuicons.getWidth() - (temp * space), SmallCenterY);
                } else {//left
                    // Items left of the selection step left by one small width plus one gap per
                    // place, e.g. temp 1 gives CenterX − width − space.
                    menuicons1.setPosition(CenterX - (temp * menuicons1.getWidth()) - (temp * space), SmallCenterY);
                }
                menuicons1.paint(g);
            }
        }
        // The selected item's label is drawn in black, centred by its measured width, with its top
        // at the big icon's lower edge (anchor 0 means top-left in MIDP).
        g.setColor(0, 0, 0);
        //fontBoldL
        g.setFont(canvas_Game.midlet.fontBoldL);
        //draw the string at the central position
        g.drawString(menuItems[CurrentItemX + 1], (Common.DeviceW / 2) - (canvas_Game.midlet.fontBoldL.stringWidth(menuItems[CurrentItemX + 1]) / 2), (Common.DeviceH + menuicons.getHeight()) / 2, 0);

        //paint--------------------------------------------------------------------------------
        Paint_Touch_Keys(g);
    }

    private void Paint_Touch_Keys(Graphics g) {
        if (Midlet.TouchPad) {
            //right key----------------------------------------------------------------------
            if (ButtonPressedState == 2) {
                // Canvas_Menu.direction is one shared sprite, so its frame, transform and position
                // are set again for each arrow; frame 1 shows the pressed state.
                Canvas_Menu.direction.setFrame(1);
            } else {
                Canvas_Menu.direction.setFrame(0);
            }
            Canvas_Menu.direction.setTransform(Sprite.TRANS_NONE);
            // Both arrows sit in the bottom corners just above the bottom ad strip, matching the
            // hit zones in menuPressed and menuReleased.
            Canvas_Menu.direction.setPosition(Common.DeviceW - Canvas_Menu.direction.getWidth(), Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight());
            Canvas_Menu.direction.paint(g);
            //left key ----------------------------------------------------------------------
            if (ButtonPressedState == 1) {
                Canvas_Menu.direction.setFrame(1);
            } else {
                Canvas_Menu.direction.setFrame(0);
            }
            Canvas_Menu.direction.setTransform(Sprite.TRANS_MIRROR);
            Canvas_Menu.direction.setPosition(0, Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight());
            Canvas_Menu.direction.paint(g);
        }
    }

    /** The method paits selection
     * @param g graphics to draw*/
    private void paint_AdSelection(Graphics g) {
        if (AdOnChecker[0] && CurrentItemY == 0) {
            // The highlight is drawn only when that ad row is enabled and selected: it is
            // bottom-anchored at y AdHeight over the top strip and top-anchored at DeviceH −
            // AdHeight over the bottom one.
            g.drawImage(canvas_Game.midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
        }
        if (AdOnChecker[1] && CurrentItemY == MaxRangeY) {
            g.drawImage(canvas_Game.midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.HCENTER | Graphics.TOP);

        }
    }

    //--------------------------------------------------------------------------
    //KEY FUNCTIONS--------------------------------------------------------------
    //--------------------------------------------------------------------------
    //KEY PRESSED ----------------------------------------------------------------------
    //--------------------------------------------------------------------------
    public void keyPressed(int keyCode) {
        // Keys are not gated by a game flag here; each code goes to one handler and unmatched
        // codes are ignored.
        switch (keyCode) {
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyPressed();
                break;
            case Common.LEFT_SOFT_KEY:
                leftSoftKeyPressed();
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
            default:
                break;
        }

    }

    //--------------------------------------------------------------------------
    //KEY RELEASED
    //--------------------------------------------------------------------------
    public void keyReleased(int keyCode) {

        // Actions happen on release: OK confirms the selection and left and right move it, while
        // the matching presses only mark an arrow as held.
        switch (keyCode) {
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyReleased();
                break;
            case Common.LEFT_SOFT_KEY:
                leftSoftKeyReleased();
                break;
            case Common.OK_KEY:
                handleOkReleased();
                break;
            case Common.RIGHT_KEY:
                handleRightReleased();
                break;
            case Common.LEFT_KEY:
                handleLeftReleased();
                break;
            case Common.DOWN_KEY:
                handleDownReleased();
                break;
            case Common.UP_KEY:
                handleUpReleased();
                break;
            default:
                break;
        }


    }

    //--------------------------------------------------------------------------
    //KEY PRESSED FUNCTIONS
    //--------------------------------------------------------------------------
    public void handleOkPressed() {
    }

    public void handleUpPressed() {
        //top
        CurrentItemY--;
        // Up and down wrap within the row range: with ads on, up from row 0 goes to row 2, and
        // with ads off both stay on row 1.
        if (CurrentItemY < MinRangeY) {
            CurrentItemY = MaxRangeY;
        }
    }

    public void handleDownPressed() {
        //bottom---
        CurrentItemY++;
        if (CurrentItemY > MaxRangeY) {
            CurrentItemY = MinRangeY;
        }//-----
    }

    public void handleRightPressed() {
        ButtonPressedState = 2;
    }

    public void handleLeftPressed() {
        ButtonPressedState = 1;
    }

    public void rightSoftKeyPressed() {
    }

    public void leftSoftKeyPressed() {
    }

    //--------------------------------------------------------------------------
    //KEY RELEASED FUNCTIONS
    //--------------------------------------------------------------------------
    public void handleOkReleased() {
        //check the item selected
        //check if top ad
        if (CurrentItemY == 0) {
            // Row 0 is the top ad strip.
            canvas_Game.midlet.ClickAd();
        } else if (CurrentItemY == 1 && CurrentItemX == 0) {
            // On the menu row, X 0 restarts play by reopening the game screen and X 1 opens the
            // main menu.
            canvas_Game.midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
        } else if (CurrentItemY == 1 && CurrentItemX == 1) {
             canvas_Game.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        }else if (CurrentItemY == 1 && CurrentItemX == 2) {
            
        } else if (CurrentItemY == MaxRangeY) {
            // This test comes after the menu-row tests, so with ads off, where MaxRangeY is 1, a
            // release on row 1 never reaches it.
            canvas_Game.midlet.ClickAd();
        }

    }

    public void handleUpReleased() {
    }

    public void handleDownReleased() {
    }

    public void handleRightReleased() {
        //----------------------------------------------------------------------------------
        if (CurrentItemX < MaxRangeX && CurrentItemY == 1) {
            CurrentItemX++;
        }//----------------------
        // Clearing ButtonPressedState shows the arrow unpressed on the next paint; sound 4 is then
        // stopped and played on every release, whether or not the selection moved.
        ButtonPressedState = 0;
        //click sound----------------------------------------------
        canvas_Game.midlet.sound.stop(4);
                canvas_Game.midlet.sound.play(4);
    }

    public void handleLeftReleased() {
        //----------------------------------------------------------------------------------
        if (CurrentItemX > MinRangeX && CurrentItemY == 1) {
            CurrentItemX--;
        }//----------------------
        ButtonPressedState = 0;
        //click sound----------------------------------------------
        canvas_Game.midlet.sound.stop(4);
                canvas_Game.midlet.sound.play(4);
    }

    public void rightSoftKeyReleased() {
    }

    public void leftSoftKeyReleased() {
    }

    //--------------------------------------------------------------------------
    //POINTER FUNCTIONS -------------------------------------------------------
    //--------------------------------------------------------------------------
    public void pointerPressed(int x, int y) {
        //menu select
            menuPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        //ads at top and bottom
        if (y < Midlet.AdHeight) {
            // A release over either ad strip clicks the ad whatever row is selected; only releases
            // between the strips reach the menu.
            canvas_Game.midlet.ClickAd();
        } else if (y > Common.DeviceH - Midlet.AdHeight) {
            canvas_Game.midlet.ClickAd();
        } else {
            //menu select    
            menuReleased(x, y);
        }


    }

    void menuPressed(int x, int y) {
        //Check where the point touched to indicate button press
        //left key ----------------------------------------------------------------------
        if (x < Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
            // The arrow zones are the bottom corners above the ad strip, as painted by
            // Paint_Touch_Keys; a touch on the big icon calls handleOkPressed, which does nothing,
            // so the action waits for the release.
            handleLeftPressed();
        } //---------------------------RIGHT------------------------
        else if (x > Common.DeviceW - Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
            handleRightPressed();
        } //---------------------------OK------------------------
        else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2 && y > (Common.DeviceH - menuicons.getHeight()) / 2 && y < (Common.DeviceH + menuicons.getHeight()) / 2) {
            handleOkPressed();
        }
    }

    void menuReleased(int x, int y) {

        //Check where the point touched
        int directionWidth = Canvas_Menu.direction.getWidth();
        int directionHeight = Canvas_Menu.direction.getHeight();
        //left key ----------------------------------------------------------------------
        if (x < directionWidth && y > Common.DeviceH - Midlet.AdHeight - directionHeight) {//---------------------------LEFT------------------------
            handleLeftReleased();
        } //---------------------------RIGHT------------------------
        else if (x > Common.DeviceW - Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - directionHeight) {
            handleRightReleased();
        } //---------------------------OK------------------------
        else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2 && y > (Common.DeviceH - menuicons.getHeight()) / 2 && y < (Common.DeviceH + menuicons.getHeight()) / 2) {
            // A release on the big icon acts on the current CurrentItemY and CurrentItemX, just as
            // the OK key does.
            handleOkReleased();

        }

    }

    /** The method refreshes the screen to draw animations*/
    public void refreshScreen() {
        
    }
}
