/*
 * Shows a full-screen picker for the current level's game mode. The modes appear as a row of
 * icons: the selected one is large and centered, and the others are small on either side. Vertical
 * selection moves between an optional top ad row (0), the mode row (1) and an optional bottom ad
 * row (2), and GetRange narrows that range when ads are off. Callers go through the constructor,
 * then GetImages to load and scale the sprites and enable painting, then After_GetImages to reset
 * the selection, load lock data and start a repaint timer, and finally DumpImages to stop it. Keys
 * and touches reach the same handle methods, so both inputs share one selection state.
 */
package com.evdavel.essentials;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.resource_manager.Locker;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Canvas_ModeSelector extends Canvas {

    public Midlet midlet;
    public Timer refreshScreenTimer;
    /**
     * Period in milliseconds between timer-driven repaints, passed to Timer.schedule in
     * startRefreshScreen.
     */
    public int AppTimerSpeed = 100;//animation speed
    /**
     * Index 0 enables the top ad row and index 1 the bottom ad row; GetRange clears both when ads
     * are off, which shrinks the vertical selection range.
     */
    public boolean[] AdOnChecker = {true, true};//is ads on
    private boolean ButtonPressedState;
    /**
     * Starts true so paint draws nothing until GetImages has built every sprite.
     */
    private boolean ImagesDumped = true;
    /**
     * Large sprite for the selected mode; menuicons1 is the small one for the others, and locker
     * is a two-frame lock overlay.
     */
    public Sprite menuicons;
    public Sprite menuicons1;
    public Sprite locker;
    public int MinRangeY = 0;
    public int MinRangeX = 0;
    /**
     * Vertical rows are 0 for the top ad, 1 for the modes and 2 for the bottom ad.
     */
    public int MaxRangeY = 2;
    public int MaxRangeX = Locker.Mode_Size - 1;
    public int TotalRows = 1;
    public int TotalCols = 3;
    /**
     * Row 1 is the mode row, so selection starts on the modes rather than an ad.
     */
    public int CurrentItemY = 1;
    public int CurrentItemX = 0;

    protected void sizeChanged(int w, int h) {
        // Passes the stored size and the new size to the shared orientation check.
        Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
    }

    public Canvas_ModeSelector(Midlet m) {
        this.setFullScreenMode(true);
        midlet = m;
        Before_GetImages();
    }

    private void Before_GetImages() {
        // Screen size is kept in Common statics, which the paint and touch code read instead of
        // calling getWidth and getHeight.
        Common.DeviceW = getWidth();
        Common.DeviceH = getHeight();
        GetRange();
    }

    public void GetRange() {
        // Ad band height is 35 px on screens shorter than 240 px and 50 px otherwise; it sets the
        // ad layout, the touch zones and the size of the large icon.
        if (Common.DeviceH < 240) {
            Midlet.AdHeight = 35;
        } else {
            Midlet.AdHeight = 50;
        }
        if (Common.isAdsOn) {
        } //do nothing
        else {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
        }
        // With ads off, MinRangeY becomes 1 and MaxRangeY drops from 2 to 1, so up and down wrap
        // back onto the mode row.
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
            int tempHeight;
            int tempWidth;
            // tempWidth takes the longer side and tempHeight the shorter one, so icon sizes do not
            // depend on orientation.
            if (Common.DeviceW > Common.DeviceH) {
                tempHeight = Common.DeviceH;
                tempWidth = Common.DeviceW;
            } else {
                tempHeight = Common.DeviceW;
                tempWidth = Common.DeviceH;
            }

            // Each small icon is a square 10% of the long side; a 320 px long side gives 32 px
            // icons, a 96×32 strip for three columns, and one frame per column.
            Image temp = Common.Resizer(Image.createImage("/images/game/mode/modes.png"), (int) (tempWidth * 0.1) * TotalCols, (int) (tempWidth * 0.1) * TotalRows);
            menuicons1 = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);

            // The lock image holds two frames side by side, each the same square size as a small
            // icon.
            temp = Common.Resizer(Image.createImage("/images/game/level/lock.png"), (int) (tempWidth * 0.1 * 2), (int) (tempWidth * 0.1));
            locker = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());

            int tempX;
            // Large icon side = short side minus two ad bands minus two small icons; with a 240 px
            // short side, 50 px ads and 32 px icons, that is 240 − 100 − 64 = 76 px.
            if (tempHeight < 360) {
                tempX = tempHeight - (2 * Midlet.AdHeight) - (2 * menuicons1.getHeight());
            } else {
                tempX = tempHeight - (2 * Midlet.AdHeight) - (2 * menuicons1.getHeight());
            }
            temp = Common.Resizer(Image.createImage("/images/game/mode/modes.png"), (tempX) * TotalCols, (tempX) * TotalRows);
            menuicons = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);

            // Set only after all three sprites exist; an IOException leaves painting switched off.
            ImagesDumped = false;
            System.out.println("LOADED LEVEL IMAGES");

        } catch (IOException ex) {
            System.out.println("CANVAS MENU IMAGE ERROR");
        }
    }

    public void DumpImages() {
        // The timer stops before the sprites are nulled, and the flag then keeps paint away from
        // them.
        endRefreshScreen();
        ImagesDumped = true;
        menuicons1 = null;
        menuicons = null;
        System.out.println("DUMPED LEVEL IMAGES");
    }

    public void After_GetImages() {
        // Each time the screen is shown, the selection resets to the first mode on the mode row.
        CurrentItemY = 1;
        CurrentItemX = 0;
        ButtonPressedState = false;
        // Lock data must be loaded before the first repaint, because paint_Menu and
        // handleOkPressed index Locker.Mode_lock.
        Locker.Locker_Fetch_Mode_Data();
        startRefreshScreen();

    }

    public void startRefreshScreen() {
        // The null check keeps repeated calls from starting a second timer.
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            // The first repaint comes after 50 ms, then one every AppTimerSpeed ms.
            refreshScreenTimer.schedule(new Canvas_ModeTimer(this), 50, AppTimerSpeed);
        }
    }

    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            refreshScreenTimer.cancel();
            // Cleared because a cancelled java.util.Timer cannot be scheduled again, so the next
            // start must create a fresh one.
            refreshScreenTimer = null;
        }
    }

    protected void paint(Graphics g) {
        if (!ImagesDumped) {
            paint_DefaultBackground(g);
            // When Common.ScreenSize is false, only a two-line unsupported-size message is drawn
            // and key input is ignored.
            if (Common.ScreenSize) {
                paint_Menu(g);
                if (Common.isAdsOn) {
                    paint_Ads_Vertical(g);
                }
                paint_Back(g);
            } else {
                midlet.customFonts.paint(g, "SIZE", getWidth() / 2, getHeight() / 2 - Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
                midlet.customFonts.paint(g, "NOT SUPPORTED", getWidth() / 2, getHeight() / 2 + Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
            }
        }
    }

    private void paint_DefaultBackground(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (Common.ScreenSize) {
            // Uses the background image held statically by Canvas_Menu, centered on the screen.
            g.drawImage(Canvas_Menu.background, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    private void paint_Menu(Graphics g) {
        int CenterX = ((Common.DeviceW - menuicons.getWidth()) / 2);
        int CenterY = ((Common.DeviceH - menuicons.getHeight()) / 2);
        int SmallCenterY = ((Common.DeviceH - menuicons1.getHeight()) / 2);
        int SmallCenterX = ((Common.DeviceW - menuicons1.getHeight()) / 2);

        // Gap between neighbouring icons is 1% of the screen width.
        int space = (int) ((Common.DeviceW) * 0.01);

        for (int i = 0; i <= MaxRangeX; i++) {
            // The selected mode is drawn large at the center, with the lock overlay on top when
            // its entry for the current level is 0.
            if (i == CurrentItemX) {
                menuicons.setFrame(i);
                menuicons.setPosition(CenterX, CenterY);
                menuicons.paint(g);
                if (Locker.Mode_lock[Locker.Current_LevelNumber][i] == 0) {
                    locker.setFrame(Locker.Mode_lock[Locker.Current_LevelNumber][i]);
                    locker.setPosition(SmallCenterX, SmallCenterY);
                    locker.paint(g);
                }
            } else {
                menuicons1.setFrame(i);
                // temp counts how many slots icon i lies to the left of the selection (positive)
                // or to the right (negative).
                int temp = (CurrentItemX - i);
                //this will be respective of items on left screen or right
                if (temp < 0) {
                    menuicons1.setPosition(CenterX - ((temp + 1) * menuicons1.getWidth()) + menuicons.getWidth() - (temp * space), (SmallCenterY));
                } else {
                    // Left side: temp=1 places the icon one small width plus one gap left of the
                    // large icon's left edge.
                    menuicons1.setPosition(CenterX - (temp * menuicons1.getWidth()) - (temp * space), (SmallCenterY));
                }
                menuicons1.paint(g);
            }
        }
        Paint_Touch_Keys(g);
    }

    private void Paint_Touch_Keys(Graphics g) {
        // In touch mode one arrow sprite is drawn twice just above the bottom ad band: unmirrored
        // at the right edge and mirrored at the left, using frame 1 while ButtonPressedState is
        // set.
        if (Midlet.TouchPad)
        {
            if (ButtonPressedState) {
                Canvas_Menu.direction.setFrame(1);
            } else {
                Canvas_Menu.direction.setFrame(0);
            }
            Canvas_Menu.direction.setTransform(Sprite.TRANS_NONE);
            Canvas_Menu.direction.setPosition(Common.DeviceW - Canvas_Menu.direction.getWidth(), Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight());
            Canvas_Menu.direction.paint(g);
            if (ButtonPressedState) {
                Canvas_Menu.direction.setFrame(1);
            } else {
                Canvas_Menu.direction.setFrame(0);
            }
            Canvas_Menu.direction.setTransform(Sprite.TRANS_MIRROR);
            Canvas_Menu.direction.setPosition(0, Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight());
            Canvas_Menu.direction.paint(g);
        }
    }

    private void paint_Ads_Vertical(Graphics g) {
        // Ad slots 0 and 2 are drawn for enabled rows, and the highlight image sits under the top
        // ad or above the bottom ad when that row is selected.
        if (AdOnChecker[0]) {
            midlet.ShowAd(g, 0);
        }

        if (AdOnChecker[1]) {
            midlet.ShowAd(g, 2);
        }
        if (AdOnChecker[0] && CurrentItemY == 0) {//top selector
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
        }
        if (AdOnChecker[1] && CurrentItemY == MaxRangeY) {//bottom selector
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.HCENTER | Graphics.TOP);
        }
    }

    private void paint_Back(Graphics g) {
        g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.RIGHT | Graphics.BOTTOM);
    }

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
        // Rows 0 and 2 click the ad; row 1 goes on only if the mode's lock entry is 1, stores the
        // mode and switches to the game screen.
        if (CurrentItemY == 0) {
            midlet.ClickAd();//for main
        } else if (CurrentItemY == 1 && Locker.Mode_lock[Locker.Current_LevelNumber][CurrentItemX] == 1) {
            Locker.Locker_Set_Mode(CurrentItemX);
            midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
        } else if (CurrentItemY == 2) {
            midlet.ClickAd();//for main
        }
        System.out.println(Locker.Current_LevelNumber + " : " + Locker.Current_ModeNumber);
    }

    private void handleLeftPressed() {
        // Horizontal moves only work on the mode row and stop at the ends without wrapping; sound
        // 4 is stopped and replayed on every press, moved or not.
        if (CurrentItemX > MinRangeX && CurrentItemY == 1) {
            CurrentItemX--;
        }
        midlet.sound.stop(4);
        midlet.sound.play(4);
    }

    private void handleRightPressed() {
        if (CurrentItemX < MaxRangeX && CurrentItemY == 1) {
            CurrentItemX++;
        }
        midlet.sound.stop(4);
        midlet.sound.play(4);
    }

    private void handleDownPressed() {
        // Vertical moves wrap: with ads on, down from row 2 returns to row 0.
        CurrentItemY++;
        if (CurrentItemY > MaxRangeY) {
            CurrentItemY = MinRangeY;
        }
    }

    private void handleUpPressed() {
        CurrentItemY--;
        if (CurrentItemY < MinRangeY) {
            CurrentItemY = MaxRangeY;
        }

    }

    private void rightSoftKeyPressed() {
        // The right soft key and the bottom-right back button return to the level screen.
        midlet.Display_Canvas_MemoryCleaner(Midlet.LEVEL_SCREEN);
    }

    protected void pointerPressed(int x, int y) {
        if (Common.ScreenSize) {
        }

        // A press only repaints; actions happen on release.
        refreshScreen();

    }

    protected void pointerReleased(int x, int y) {
        if (Common.ScreenSize) {
            // The top band clicks the ad, and the bottom band is the back button at its right edge
            // and the ad elsewhere; everything between goes to menutouch.
            if (y < Midlet.AdHeight) {
                midlet.ClickAd();
            } else if (y > Common.DeviceH - Midlet.AdHeight) {
                if (x > Common.DeviceW - midlet.backButton.getWidth()) {
                    rightSoftKeyPressed();
                } else {
                    midlet.ClickAd();
                }
            } else {
                menutouch(x, y);
            }

            refreshScreen();
        }
    }

    void menutouch(int x, int y) {
        // The arrow zones are the bottom corners above the ad band, sized to the direction sprite,
        // and a tap inside the large icon's column acts like OK, which still follows CurrentItemY.
        if (x < Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
            handleLeftPressed();
        } else if (x > Common.DeviceW - Canvas_Menu.direction.getWidth() && y > Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()) {
            handleRightPressed();
        } else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2) {
            handleOkPressed();
        }
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    public void refreshScreen() {
        // serviceRepaints blocks until paint finishes, so each timer tick completes a full frame
        // before returning.
        repaint();
        serviceRepaints();
    }
}
