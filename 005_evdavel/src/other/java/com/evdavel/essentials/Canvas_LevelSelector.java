/*
 * Runs a level-select screen that shows every level in one horizontal row. The selected level is
 * drawn large with a lock icon, and its neighbours are drawn small to each side. The constructor
 * stores the screen size and works out the vertical selection range from the ad settings.
 * GetImages must scale the sprites before paint draws anything. After_GetImages then loads level
 * data, selects the current level and starts a repeating timer. Keys and taps move CurrentItemX
 * along the levels and CurrentItemY between the top ad (0), the level row (1) and the bottom ad
 * (2), and DumpImages stops the timer and turns painting off.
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

// Level select screen: displays the horizontal sliding level sprite, lock status,
// ad banners, and input handling for the level select flow.
public class Canvas_LevelSelector extends Canvas {

    public Midlet midlet;
    public int AppTimerSpeed = 100;
    /**
     * Index 0 is the top ad row and index 1 the bottom ad row; GetRange clears both when ads are
     * off.
     */
    public boolean[] AdOnChecker = {true, true};
    public Sprite menuicons, menuicons1;
    public Sprite locker;
    /**
     * Chooses frame 1 rather than 0 for the on-screen arrows; After_GetImages resets it to false.
     */
    private boolean ButtonPressedState;
    /**
     * While true, paint draws nothing, so the sprites are never touched before GetImages builds
     * them or after DumpImages clears them.
     */
    private boolean ImagesDumped = true;
    public Timer refreshScreenTimer;
    /**
     * CurrentItemY stays within MinRangeY..MaxRangeY, where 0 is the top ad, 1 the level row and 2
     * the bottom ad.
     */
    public int MinRangeY = 0;
    public int MinRangeX = 0;
    public int MaxRangeY = 2;
    /**
     * CurrentItemX ranges over the level indices 0..Level_Size-1.
     */
    public int MaxRangeX = Locker.Level_Size - 1;
    public int TotalRows = 1;
    public int TotalCols = 2;
    public int CurrentItemY = 1;
    public int CurrentItemX = 0;

    protected void sizeChanged(int w, int h) {
        Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
    }

    public Canvas_LevelSelector(Midlet m) {
        // Full-screen mode is set before Before_GetImages reads getWidth and getHeight, so the
        // stored sizes cover the whole screen.
        setFullScreenMode(true);
        this.midlet = m;
        this.Before_GetImages();
    }

    private void Before_GetImages() {
        Common.DeviceW = this.getWidth();
        Common.DeviceH = this.getHeight();
        this.GetRange();
    }

    /**
     * Ad bands are 35 pixels tall on screens under 240 high and 50 otherwise. Turning an ad off
     * removes its row from vertical navigation: MinRangeY becomes 1, or MaxRangeY drops by one.
     */
    public void GetRange() {
        if (Common.DeviceH < 240) {
            Midlet.AdHeight = 35;
        } else {
            Midlet.AdHeight = 50;
        }

        if (Common.isAdsOn == false) {
            this.AdOnChecker[0] = false; //disable top ad
            this.AdOnChecker[1] = false; //disable bottom ad
        }

        if (this.AdOnChecker[0]) {
            this.MinRangeY = 0;
        } else {
            this.MinRangeY = 1;
        }

        if (this.AdOnChecker[1]) {
            this.MaxRangeY = this.MaxRangeY;
        } else {
            this.MaxRangeY = this.MaxRangeY - 1;
        }

        this.MinRangeX = 0;
    }

    public void GetImages() {
        try {
            int tempHeight, tempWidth;
            // tempWidth ends up as the longer side and tempHeight as the shorter, whatever the
            // orientation.
            if (Common.DeviceW > Common.DeviceH) {
                tempHeight = Common.DeviceH;
                tempWidth = Common.DeviceW;
            } else {
                tempHeight = Common.DeviceW;
                tempWidth = Common.DeviceH;
            }
            Image temp;

            // Small frames are squares of 10% of the long side; a 320x240 screen gives 32 pixels,
            // so stages.png is scaled to 64x32 and cut into two 32x32 frames.
            temp = Common.Resizer(Image.createImage("/images/game/level/stages.png"), (int) (tempWidth * .1) * this.TotalCols,
                    ((int) (tempWidth * .1) * this.TotalRows));
            menuicons1 = new Sprite(temp, temp.getWidth() / this.TotalCols, temp.getHeight() / this.TotalRows);

            temp = Common.Resizer(Image.createImage("/images/game/level/lock.png"), (int) (tempWidth * .1) * 2, (int) (tempWidth * .1));
            locker = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());

            int tempX;
            // Large frame side is the short side minus both ad bands and two small icons; on 240
            // with 50-pixel ads: 240-100-64 = 76.
            if (tempHeight < 360) {
                tempX = (tempHeight - (2 * Midlet.AdHeight) - 2 * menuicons1.getHeight());
            } else {
                tempX = (tempHeight - (2 * Midlet.AdHeight) - 2 * menuicons1.getHeight());
            }
            temp = Common.Resizer(Image.createImage("/images/game/level/stages.png"), tempX * this.TotalCols, tempX * this.TotalRows);
            menuicons = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);

            // Set only after all three sprites exist; a caught IOException leaves it true, so
            // nothing is painted.
            ImagesDumped = false;

        } catch (IOException ex) {
        }
    }

    public void DumpImages() {
        // The timer is cancelled before the sprites are cleared.
        this.endRefreshScreen();
        ImagesDumped = true;
        menuicons1 = null;
        menuicons = null;
    }

    public void After_GetImages() {
        // Level data is fetched before Current_LevelNumber is read as the initial selection.
        Locker.Locker_Fetch_Level_Data();

        CurrentItemY = 1;
        CurrentItemX = Locker.Current_LevelNumber;
        ButtonPressedState = false;
        this.startRefreshScreen();
    }

    public void startRefreshScreen() {
        // The null check keeps repeated calls from starting a second timer; the task first runs
        // after 50 ms and then every AppTimerSpeed ms.
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            refreshScreenTimer.schedule(new Canvas_LevelTimer(this), 50, AppTimerSpeed);
        }
    }

    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            refreshScreenTimer.cancel();
            // A cancelled java.util.Timer cannot be scheduled again, so it is dropped to let
            // startRefreshScreen create a new one.
            refreshScreenTimer = null;
        }
    }

    protected void paint(Graphics g) {
        if (ImagesDumped == false) {
            this.paint_DefaultBackground(g);
            if (Common.ScreenSize) {
                this.paint_Menu(g);
                // if paid then disable ads.---------------------
                if (Common.isAdsOn) {
                    paint_Ads_Vertical(g);
                }
                paint_Back(g);
            } else {
                // On an unsupported screen size, only this two-line message is drawn, one
                // large-font height above and below the centre.
                midlet.customFonts.paint(g, "SIZE", this.getWidth() / 2, (this.getHeight() / 2) - Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
                midlet.customFonts.paint(g, "NOT SUPPORTED", this.getWidth() / 2, (this.getHeight() / 2) + Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
            }
        }
    }

    private void paint_DefaultBackground(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (Common.ScreenSize) {
            g.drawImage(Canvas_Menu.background, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * The selected level is drawn large at the centre and the others small on one line. A level to
     * the left of the selection (temp > 0) sits temp small widths and temp gaps left of CenterX:
     * with temp=1, width 32 and space 3, that is CenterX-35. A level to the right starts after the
     * large icon: with temp=-2, that is CenterX+large+32+6.
     */
    private void paint_Menu(Graphics g) {
        int CenterX = (Common.DeviceW - menuicons.getWidth()) / 2;
        int CenterY = (Common.DeviceH - menuicons.getHeight()) / 2;
        int SmallCenterY = ((Common.DeviceH - menuicons1.getHeight()) / 2);
        int SmallCenterX = ((Common.DeviceW - menuicons1.getHeight()) / 2);
        int space = (int) (Common.DeviceW * 0.01);
        for (int i = 0; i <= this.MaxRangeX; i++) {
            if (i == CurrentItemX) {
                menuicons.setFrame(i);
                menuicons.setPosition(CenterX, CenterY);
                menuicons.paint(g);
                // lock icon frame reflects the level's lock state----------
                locker.setFrame(Locker.level_lock[i]);
                locker.setPosition(SmallCenterX, CenterY + menuicons.getHeight() / 2);
                locker.paint(g);
            } else {
                menuicons1.setFrame(i);
                int temp = CurrentItemX - i;
                if (temp < 0) {
                    menuicons1.setPosition((CenterX - (temp + 1) * menuicons1.getWidth() + menuicons.getWidth() - (temp) * space), SmallCenterY);
                } else {
                    menuicons1.setPosition((CenterX - temp * menuicons1.getWidth() - (temp) * space), SmallCenterY);
                }
                menuicons1.paint(g);
            }
        }

        //paint touchscreen keys----------------------
        Paint_Touch_Keys(g);
    }

    /**
     * The shared direction sprite is drawn twice above the bottom ad band: unmirrored at the right
     * as the right arrow, and mirrored at the left. The transform is set before each draw because
     * the sprite keeps its last transform.
     */
    private void Paint_Touch_Keys(Graphics g) {
        if (Midlet.TouchPad == true) {
            if (ButtonPressedState) {
                Canvas_Menu.direction.setFrame(1);
            } else {
                Canvas_Menu.direction.setFrame(0);
            }
            Canvas_Menu.direction.setTransform(Sprite.TRANS_NONE);
            Canvas_Menu.direction.setPosition(Common.DeviceW - Canvas_Menu.direction.getWidth(), (Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()));
            Canvas_Menu.direction.paint(g);

            if (ButtonPressedState) {
                Canvas_Menu.direction.setFrame(1);
            } else {
                Canvas_Menu.direction.setFrame(0);
            }
            Canvas_Menu.direction.setTransform(Sprite.TRANS_MIRROR);
            Canvas_Menu.direction.setPosition(0, (Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight()));
            Canvas_Menu.direction.paint(g);
        }
    }

    private void paint_Ads_Vertical(Graphics g) {
        if (this.AdOnChecker[0]) {
            midlet.ShowAd(g, 0);
        }
        if (this.AdOnChecker[1]) {
            midlet.ShowAd(g, 2);
        }

        // The highlight image sits on the inner edge of an ad band while that row is selected.
        if (this.AdOnChecker[0] && this.CurrentItemY == 0) {
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
        }
        if (AdOnChecker[1] && this.CurrentItemY == this.MaxRangeY) {
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
        }
    }

    private void paint_Back(Graphics g) {
        g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.BOTTOM | Graphics.RIGHT);
    }

    // comes here during key press.
    protected void keyPressed(int keyCode) {
        // Keys are ignored entirely when the screen size is unsupported.
        if (Common.ScreenSize) {
            key(keyCode);
        }
    }

    private void key(int keyCode) {
        switch (keyCode) {
            // OK pressed.
            case Common.OK_KEY: {
                handleOkPressed();
                break;
            }
            // Left pressed.============================================
            case Common.LEFT_KEY: {
                handleLeftPressed();
                break;
            }
            // Right pressed.============================================
            case Common.RIGHT_KEY: {
                handleRightPressed();
                break;
            }
            //Down pressed.============================================
            case Common.DOWN_KEY: {
                handleDownPressed();
                break;
            }
            // Up Key pressed.=========================================================
            case Common.UP_KEY: {
                handleUpPressed();
                break;
            }
            // Back pressed
            case Common.RIGHT_SOFT_KEY: {
                rightSoftKeyPressed();
                break;
            }
        }
    }

    /**
     * Rows 0 and 2 click an ad. Row 1 stores the selected level and asks the midlet for screen 5,
     * but only when that level's lock entry is 1.
     */
    private void handleOkPressed() {
        if (this.CurrentItemY == 0) {
            midlet.ClickAd();
        } else if (this.CurrentItemY == 1 && Locker.level_lock[CurrentItemX] == 1) {
            Locker.Locker_Set_Level(CurrentItemX); //set level
            midlet.Display_Canvas_MemoryCleaner(5);
        } else if (this.CurrentItemY == 2) {
            midlet.ClickAd();
        }
    }

    private void handleLeftPressed() {
        if (CurrentItemX > this.MinRangeX && this.CurrentItemY == 1) {
            CurrentItemX--;
        }
        // The sound is stopped and replayed so it restarts on every press, even when the selection
        // is already at an end and does not move.
        midlet.sound.stop(3);
        midlet.sound.play(3);
    }

    private void handleRightPressed() {
        if (CurrentItemX < this.MaxRangeX && this.CurrentItemY == 1) {
            CurrentItemX++;
        }
        midlet.sound.stop(3);
        midlet.sound.play(3);
    }

    private void handleDownPressed() {
        // Moving past MaxRangeY wraps to MinRangeY; with both ads off both bounds are 1, so the
        // selection stays on the level row.
        CurrentItemY++;
        if (CurrentItemY > this.MaxRangeY) {
            CurrentItemY = this.MinRangeY;
        }
    }

    private void handleUpPressed() {
        // Moving below MinRangeY wraps to MaxRangeY.
        CurrentItemY--;
        if (CurrentItemY < this.MinRangeY) {
            CurrentItemY = this.MaxRangeY;
        }
    }

    private void rightSoftKeyPressed() {
        midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
    }

    // comes here during touch key press.
    protected void pointerPressed(int x, int y) {
        if (Common.ScreenSize) {
        }
        // A press only repaints; all actions happen on release.
        this.refreshScreen();
    }

    protected void pointerReleased(int x, int y) {
        if (Common.ScreenSize) {
            // The top band clicks an ad. In the bottom band, the back button's width at the right
            // edge goes back and the rest clicks an ad; any other point goes to menutouch.
            if (y < Midlet.AdHeight) {
                midlet.ClickAd();
            } else if (y > (Common.DeviceH - Midlet.AdHeight)) {
                //check back button
                if (x > (Common.DeviceW - midlet.backButton.getWidth())) {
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
        // The arrow zones are tested before the centre column. A tap anywhere within the large
        // icon's horizontal span, at any height, acts as OK, which then depends on CurrentItemY.
        if (x < Canvas_Menu.direction.getWidth() && y > (Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight())) {
            // Left
            handleLeftPressed();
        } else if (x > (Common.DeviceW - Canvas_Menu.direction.getWidth()) && y > (Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight())) {
            handleRightPressed();
        } else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2) {
            handleOkPressed();
        }
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    public void refreshScreen() {
        this.repaint();
        // serviceRepaints blocks until the pending paint finishes, so the screen is updated before
        // this returns.
        this.serviceRepaints();
    }
}
