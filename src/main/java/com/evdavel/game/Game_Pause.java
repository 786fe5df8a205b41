/*
 * Runs the pause screen: a row of three icons for Resume, Retry and Menu, with ad strips above and
 * below that can be selected. CurrentItemY picks the row (with ads on, 0 is the top ad, 1 the icon
 * row and MaxRangeY the bottom ad) and CurrentItemX picks the icon; key and pointer handlers
 * change these, and handleOkReleased acts on them. Before_GetImages must run before GetImages,
 * because the large icon size is derived from the Midlet.AdHeight it sets. After_GetImages resets
 * the selection to Resume on the icon row, and Paint draws the icons, the label, both ads and the
 * ad highlight.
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

public class Game_Pause {

    public Canvas_Game canvas_Game;
    public Sprite menuicons, menuicons1;
    public boolean AdOnChecker[] = {true, true};
    public int MinRangeY = 0, MinRangeX = 0, MaxRangeY = 2, MaxRangeX = 2;
    public int TotalRows = 1, TotalCols = 3;
    public int CurrentItemY = 1, CurrentItemX = 0;
    /**
     * 0 when no arrow is held, 1 for left and 2 for right; it selects the pressed frame of each
     * touch arrow.
     */
    public int ButtonPressedState;
    /**
     * Labels indexed by CurrentItemX, drawn beneath the large icon.
     */
    public String menuItems[] = {"Resume", "Retry", "Menu"};

    public Game_Pause(Canvas_Game cg) {
        canvas_Game = cg;
    }

    public void Before_GetImages() {
        GetRange();
    }

    private void GetRange() {
        if (Common.DeviceH < 240) {
            Midlet.AdHeight = 35;
        } else {
            Midlet.AdHeight = 50;
        }
        if (!Common.isAdsOn) {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
        }
        // With ads on the vertical range is 0 to 2; with both off, MinRangeY becomes 1 and
        // MaxRangeY drops to 1, locking the selection on the icon row.
        if (AdOnChecker[0]) {
            MinRangeY = 0;
        } else {
            MinRangeY = 1;
        }
        if (AdOnChecker[1]) {
            MaxRangeY = MaxRangeY;
        } else {
            MaxRangeY--;
        }
        MinRangeX = 0;
    }

    public void GetImages() {
        try {
            int tempHeight, tempWidth;
            // tempWidth takes the longer screen side and tempHeight the shorter, so icon sizes do
            // not depend on orientation.
            if (Common.DeviceW > Common.DeviceH) {
                tempHeight = Common.DeviceH;
                tempWidth = Common.DeviceW;
            } else {
                tempHeight = Common.DeviceW;
                tempWidth = Common.DeviceH;
            }
            // Small icons are square frames a tenth of the longer side; on a 320 by 240 screen
            // that is 32 pixels.
            Image temp = Common.Resizer(Image.createImage("/images/game/game_Pause/menuicons1.png"), (int) (tempWidth * 0.1) * TotalCols, (int) (tempWidth * 0.1) * TotalRows);
            menuicons1 = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
            int tempX;
            if (tempHeight < 360) {
                // The large icon fills the shorter side less both ad strips and two small-icon
                // heights: 240 - 2*50 - 2*32 = 76 pixels on that 320 by 240 screen.
                tempX = tempHeight - 2 * Midlet.AdHeight - 2 * menuicons1.getHeight();
            } else {
                tempX = tempHeight - 2 * Midlet.AdHeight - 2 * menuicons1.getHeight();
            }
            temp = Common.Resizer(Image.createImage("/images/game/game_Pause/menuicons.png"), tempX * TotalCols, tempX * TotalRows);
            menuicons = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
            System.out.println("GAME HELP GET IMAGE");
        } catch (IOException ex) {
            System.out.println("ERROR GAME HELP GET IMAGE");
        }
    }

    public void DumpImages() {
        menuicons = null;
        menuicons1 = null;
        System.out.println("DUMPED GAME HELP IMAGE");
    }

    public void After_GetImages() {
        CurrentItemY = 1;
        CurrentItemX = 0;
        ButtonPressedState = 0;
    }

    public void Paint(Graphics g) {
        paint_Menu(g);
        canvas_Game.midlet.ShowAd(g, 0);
        canvas_Game.midlet.ShowAd(g, 2);
        paint_AdSelection(g);
    }

    private void paint_Menu(Graphics g) {
        int CenterX = (Common.DeviceW - menuicons.getWidth()) / 2;
        int CenterY = ((Common.DeviceH) - menuicons.getHeight()) / 2;
        int SmallCenterY = ((Common.DeviceH) - menuicons1.getHeight()) / 2;
        int space = (int) (Common.DeviceW * 0.01);
        int temp;
        // The selected icon is drawn large at the center and the others small beside it, offset by
        // how far their index is from CurrentItemX.
        for (int i = 0; i <= MaxRangeX; i++) {
            if (i == CurrentItemX) {
                menuicons.setFrame(i);
                menuicons.setPosition(CenterX, CenterY);
                menuicons.paint(g);
            } else {
                menuicons1.setFrame(i);
                temp = CurrentItemX - i;
                // A negative temp means the icon lies right of the selection, so the large width
                // is added: with CenterX 122, large 76, small 32 and space 3, index CurrentItemX+1
                // sits at 122 + 76 + 3 = 201.
                if (temp < 0) {
                    menuicons1.setPosition(CenterX - (temp + 1) * menuicons1.getWidth() + menuicons.getWidth() - temp * space, SmallCenterY);
                } else {
                    // Icons to the left step back one small width plus a gap per index, so
                    // CurrentItemX-1 sits at 122 - 32 - 3 = 87.
                    menuicons1.setPosition(CenterX - temp * menuicons1.getWidth() - temp * space, SmallCenterY);
                }
                menuicons1.paint(g);
            }
        }
        g.setColor(0, 0, 0);
        g.setFont(canvas_Game.midlet.fontBoldL);
        // The label is centered on its pixel width and placed at the large icon's bottom edge.
        g.drawString(menuItems[CurrentItemX], Common.DeviceW / 2 - canvas_Game.midlet.fontBoldL.stringWidth(menuItems[CurrentItemX]) / 2, (Common.DeviceH + menuicons.getHeight()) / 2, 0);
        Paint_Touch_Keys(g);
    }

    private void Paint_Touch_Keys(Graphics g) {
        if (Midlet.TouchPad) {
            if (ButtonPressedState == 2) {
                Canvas_Menu.direction.setFrame(1);
            } else {
                Canvas_Menu.direction.setFrame(0);
            }
            // The transform is set before the position because changing a Sprite transform can
            // move it; positioning afterwards keeps the corner where intended.
            Canvas_Menu.direction.setTransform(Sprite.TRANS_NONE);
            // The right arrow sits bottom-right just above the bottom ad strip and shows its
            // pressed frame while ButtonPressedState is 2; the mirrored copy at the left uses
            // state 1.
            Canvas_Menu.direction.setPosition(Common.DeviceW - Canvas_Menu.direction.getWidth(), Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight());
            Canvas_Menu.direction.paint(g);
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

    private void paint_AdSelection(Graphics g) {
        if (AdOnChecker[0] && CurrentItemY == 0) {
            // Highlights sit inside each ad strip: bottom-anchored at the top strip's lower edge
            // and top-anchored at the bottom strip's upper edge.
            g.drawImage(canvas_Game.midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
        }
        if (AdOnChecker[1] && CurrentItemY == MaxRangeY) {
            g.drawImage(canvas_Game.midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="KEYS">
    public void keyPressed(int keyCode) {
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
            case Common.LEFT_SOFT_KEY:
                leftSoftKeyPressed();
                break;
        }
    }

    public void keyReleased(int keyCode) {
        switch (keyCode) {
            case Common.UP_KEY:
                handleUpReleased();
                break;
            case Common.DOWN_KEY:
                handleDownReleased();
                break;
            case Common.LEFT_KEY:
                handleLeftReleased();
                break;
            case Common.RIGHT_KEY:
                handleRightReleased();
                break;
            case Common.OK_KEY:
                handleOkReleased();
                break;
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyReleased();
                break;
            case Common.LEFT_SOFT_KEY:
                leftSoftKeyReleased();
                break;
        }
    }

    public void handleOkPressed() {
    }

    public void handleUpPressed() {
        // Up and down wrap: with ads on, up from row 0 goes to 2 and down from 2 goes to 0; with
        // ads off both stay on row 1.
        CurrentItemY--;
        if (CurrentItemY < MinRangeY) {
            CurrentItemY = MaxRangeY;
        }
    }

    public void handleDownPressed() {
        CurrentItemY++;
        if (CurrentItemY > MaxRangeY) {
            CurrentItemY = MinRangeY;
        }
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

    public void handleOkReleased() {
        // Row 0 is checked before the icon row and the bottom ad after it, so the icon actions run
        // only on row 1.
        if (CurrentItemY == 0) {
            canvas_Game.midlet.ClickAd();
        } else if (CurrentItemY == 1 && CurrentItemX == 0) {
            Canvas_Game.CURRENT_MODE = Canvas_Game.PLAY_MODE;
            canvas_Game.midlet.sound.play(1);
        } else if (CurrentItemY == 1 && CurrentItemX == 1) {
            // Retry and Menu pass the midlet the game or menu screen id; Resume only returns to
            // PLAY_MODE.
            canvas_Game.midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
        } else if (CurrentItemY == 1 && CurrentItemX == 2) {
            canvas_Game.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        } else if (CurrentItemY == MaxRangeY) {
            canvas_Game.midlet.ClickAd();
        }
    }

    public void handleUpReleased() {
    }

    public void handleDownReleased() {
    }

    public void handleRightReleased() {
        // The column moves only on the icon row and stops at either end rather than wrapping.
        if (CurrentItemX < MaxRangeX && CurrentItemY == 1) {
            CurrentItemX++;
        }
        ButtonPressedState = 0;
        // Stopping sound 4 first lets it restart on every step.
        canvas_Game.midlet.sound.stop(4);
        canvas_Game.midlet.sound.play(4);
    }

    public void handleLeftReleased() {
        if (CurrentItemX > MinRangeX && CurrentItemY == 1) {
            CurrentItemX--;
        }
        ButtonPressedState = 0;
        canvas_Game.midlet.sound.stop(4);
        canvas_Game.midlet.sound.play(4);
    }

    public void rightSoftKeyReleased() {
    }

    public void leftSoftKeyReleased() {
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Touch Keys">

    public void pointerPressed(int x, int y) {
        menuPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        // Taps within AdHeight of the top or bottom edge go to the ad; other taps are routed to
        // the arrows or the large icon.
        if (y < Midlet.AdHeight) {
            canvas_Game.midlet.ClickAd();
        } else if (y > Common.DeviceH - Midlet.AdHeight) {
            canvas_Game.midlet.ClickAd();
        } else {
            menuReleased(x, y);
        }
    }

    void menuPressed(int x, int y) {
        // Arrow hits take the direction sprite's width at each side and anything below the arrow's
        // top edge, matching where Paint_Touch_Keys draws them.
        if (x < Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
            handleLeftPressed();
        } else if (x > Common.DeviceW - Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
            handleRightPressed();
        } else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2 && y > (Common.DeviceH - menuicons.getHeight()) / 2 && y > (Common.DeviceH + menuicons.getHeight()) / 2) {
            handleOkPressed();
        }
    }

    void menuReleased(int x, int y) {
        if (x < Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
            handleLeftReleased();
        } else if (x > Common.DeviceW - Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
            handleRightReleased();
        } else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2 && y > (Common.DeviceH - menuicons.getHeight()) / 2 && y < (Common.DeviceH + menuicons.getHeight()) / 2) {
            handleOkReleased();
        }
    }
//</editor-fold>

    public void refreshScreen() {
    }
}
