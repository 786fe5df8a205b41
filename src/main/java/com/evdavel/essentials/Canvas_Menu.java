/*
 * Draws and drives a main menu canvas: a row of seven icons with the selected one drawn large and
 * centred, optional ad bars above and below, and on-screen arrow keys when Midlet.TouchPad is set.
 * The constructor records the screen size and works out which rows can be selected. GetImages then
 * scales and slices the sprite sheets, After_GetImages resets the selection and starts a repaint
 * timer, and DumpImages stops the timer and drops the icon sprites. Presses only set a highlight
 * state, while releases move the selection or act on it. CURRENT_SCREEN decides whether painting
 * and input go to this menu or to the Options screen it owns.
 */
package com.evdavel.essentials;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.resource_manager.SettingsManager;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Canvas_Menu extends Canvas {

    public Midlet midlet;
    /**
     * Static, so the active screen is shared by every instance; it is compared against MENU_SCREEN
     * and OPTION_SCREEN, which are plain static ints used as constants.
     */
    public static int CURRENT_SCREEN;
    public static int MENU_SCREEN = 1;
    public static int OPTION_SCREEN = 2;
    /**
     * Period in milliseconds of the repaint timer started by startRefreshScreen.
     */
    public int AppTimerSpeed = 100;
    /**
     * Index 0 enables the top ad row and index 1 the bottom ad row; GetRange clears both when
     * Common.isAdsOn is false.
     */
    public boolean[] AdOnChecker = {true, true};
    public static Image background;
    public static Sprite InHouseAd;
    public static Sprite direction;
    public Sprite menuicons;
    public Sprite menuicons1;
    /**
     * Owned by this canvas; it receives paint and input whenever CURRENT_SCREEN is OPTION_SCREEN.
     */
    private final Options OScreen;
    public Timer refreshScreenTimer;
    /**
     * Vertical rows are 0 for the top ad, 1 for the icon strip and 2 for the bottom ad. Horizontal
     * items run from MinRangeX to MaxRangeX, which is 0 to 6.
     */
    public int MinRangeY = 0;
    public int MinRangeX = 0;
    public int MaxRangeY = 2;
    public int MaxRangeX = 6;
    /**
     * Grid of the icon sprite sheets, giving 4 x 2 = 8 frames: frames 0 to 6 are the items and
     * frame 7 is the sound-off variant of item 3.
     */
    public int TotalRows = 2;
    public int TotalCols = 4;
    /**
     * 0 means no arrow is held, 1 means left and 2 means right; Paint_Touch_Keys reads it to
     * highlight the matching arrow.
     */
    public int ButtonPressedState;
    //EVENT HANDLING......................................
    public int CurrentItemY = 1;
    public int CurrentItemX = 0;
    /**
     * Static and initially true, so paint draws nothing until GetImages has loaded every sprite.
     */
    public static boolean ImagesDumped = true;

    @Override
    protected void sizeChanged(int w, int h) {
        // Passes both the stored device size and the new size, so Common can compare the old and
        // new orientation.
        Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
    }

    /**
     * Only the size and the row ranges are set up here; GetImages and After_GetImages must still
     * be called before the menu can be drawn or navigated.
     */
    public Canvas_Menu(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
        OScreen = new Options(this);
        Before_GetImages();
    }

    private void Before_GetImages() {
        Common.DeviceW = getWidth();
        Common.DeviceH = getHeight();
        GetRange();
    }

    /**
     * Example: with ads off, both checker entries become false, so MinRangeY is 1 and MaxRangeY
     * drops from 2 to 1, which leaves row 1 as the only selectable row.
     */
    public void GetRange() {
        if (Common.DeviceH < 240) {
            Midlet.AdHeight = 35;
        } else {
            Midlet.AdHeight = 50;
        }

        if (!Common.isAdsOn) {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
        }

        if (AdOnChecker[0]) {
            MinRangeY = 0;
        } else {
            MinRangeY = 1;
        }

        if (AdOnChecker[1]) {
            MaxRangeY = MaxRangeY;
        } else {
            MaxRangeY -= 1;
        }

        MinRangeX = 0;
    }

    /**
     * Example on a 240x320 screen: the longer side is 320, so each small icon is 32 pixels;
     * AdHeight is 50, so the large icon is 240 - 100 - 64 = 76 pixels, and the direction sheet is
     * 76x38, split into two 38x38 frames.
     */
    public void GetImages() {
        try {
            background = Common.Resizer(Image.createImage("/images/essentials/background.png"), Common.DeviceW, Common.DeviceH);

            Image temp = Common.Resizer(Image.createImage("/images/essentials/inHouseAd.png"), Common.DeviceH, Midlet.AdHeight);
            InHouseAd = new Sprite(temp);
            int tempHeight, tempWidth;
            // tempWidth always takes the longer side and tempHeight the shorter one, so icon sizes
            // come out the same in portrait and landscape.
            if (Common.DeviceW > Common.DeviceH) {
                tempHeight = Common.DeviceH;
                tempWidth = Common.DeviceW;
            } else {
                tempHeight = Common.DeviceW;
                tempWidth = Common.DeviceH;
            }
            // Small icons are 10% of the longer side. The sheet is scaled to whole multiples of
            // that size, so each frame divides evenly into the 4 x 2 grid.
            temp = Common.Resizer(Image.createImage("/images/menu/menuicons1.png"), (int) (tempWidth * 0.1) * TotalCols, (int) (tempWidth * 0.1) * TotalRows);
            menuicons1 = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
            int tempX;
            // The large icon takes what is left of the shorter side after two ad bars and two
            // small-icon heights.
            if (tempHeight < 360) {
                tempX = tempHeight - (2 * Midlet.AdHeight) - (2 * menuicons1.getHeight());
            } else {
                tempX = tempHeight - (2 * Midlet.AdHeight) - (2 * menuicons1.getHeight());
            }

            temp = Common.Resizer(Image.createImage("/images/menu/menuicons.png"), tempX * TotalCols, tempX * TotalRows);
            menuicons = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
            // Rounded up to an even number so the direction sheet's height of tempX / 2 is exact
            // and its two frames come out square.
            if (tempX % 2 != 0) {
                tempX = tempX + 1;
            }
            temp = Common.Resizer(Image.createImage("/images/menu/direction.png"), tempX, tempX / 2);
            direction = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());

            // Cleared only after every sprite is built; if a load fails, the flag stays true and
            // paint keeps drawing nothing.
            ImagesDumped = false;
            System.out.println("LOADED MENU IMAGES");
        } catch (IOException ex) {
            System.out.println("CANVAS MENU IMAGE ERROR");
        }
    }

    /**
     * Stops the timer before clearing the flag and the icon sprites. background, InHouseAd and
     * direction are static and are not cleared here.
     */
    public void DumpImages() {
        endRefreshScreen();
        ImagesDumped = true;
        menuicons1 = null;
        menuicons = null;
        System.out.println("DUMPED MENU IMAGES");
    }

    /**
     * Returns the selection to the first icon of row 1 and shows the menu screen before repainting
     * starts.
     */
    public void After_GetImages() {
        CurrentItemY = 1;
        CurrentItemX = 0;
        ButtonPressedState = 0;
        CURRENT_SCREEN = MENU_SCREEN;
        startRefreshScreen();
    }

    //THREAD CONTROLS FOR CANVAS...........................
    public void startRefreshScreen() {

        // The null check stops a second timer from being scheduled. endRefreshScreen sets the
        // field back to null so the timer can be started again.
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            // The first tick comes after 50 ms, then one every AppTimerSpeed ms.
            refreshScreenTimer.schedule(new Canvas_MenuTimer(this), 50, AppTimerSpeed);
        }
    }

    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
    }

    protected void paint(Graphics g) {
        // Layers are drawn in order: the background, then either the menu or the options, then the
        // ads on top, then the back button on the options screen only.
        if (!ImagesDumped) {
            paint_DefaultBackground(g);
            if (Common.ScreenSize) {
                if (CURRENT_SCREEN == MENU_SCREEN) {
                    paint_Menu(g);
                }
                if (CURRENT_SCREEN == OPTION_SCREEN) {
                    OScreen.paint(g);
                }
                if (Common.isAdsOn) {
                    paint_Ads_Vertical(g);
                }

                if (CURRENT_SCREEN == OPTION_SCREEN) {
                    paint_Back(g);
                }
            } else {
                // When Common.ScreenSize is false, only a two-line message is drawn, centred
                // around the middle of the screen.
                midlet.customFonts.paint(g, "SIZE", getWidth() / 2, getHeight() / 2 - Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
                midlet.customFonts.paint(g, "NOT SUPPORTED", getWidth() / 2, getHeight() / 2 + Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
            }
        }
    }

    private void paint_DefaultBackground(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (Common.ScreenSize) {
            // The background is centred on the screen.
            g.drawImage(background, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    private void paint_Menu(Graphics g) {
        // CenterX and CenterY place the large icon in the middle of the screen; the small icons
        // share the row SmallCenterY so they line up vertically with it.
        int CenterX = (Common.DeviceW - menuicons.getWidth()) / 2;
        int CenterY = (Common.DeviceH - menuicons.getHeight()) / 2;
        int SmallCenterY = (Common.DeviceH - menuicons1.getHeight()) / 2;
        int space = (int) (Common.DeviceW * 0.01);
        for (int i = 0; i <= MaxRangeX; i++) {
            if (i == CurrentItemX) {
                // Item 3 shows frame 7 instead of frame 3 while sound is off, in both the large
                // and the small sheet.
                if (i == 3 && !SettingsManager.soundOn) {
                    menuicons.setFrame(i + 4);
                } else {
                    menuicons.setFrame(i);
                }
                menuicons.setPosition(CenterX, CenterY);
                menuicons.paint(g);
            } else {
                if (i == 3 && !SettingsManager.soundOn) {
                    menuicons1.setFrame(i + 4);
                } else {
                    menuicons1.setFrame(i);
                }
                // temp is the distance from the selected item. Example with width 240, a large
                // icon of 76, small icons of 32, space 2 and CurrentItemX 2: CenterX is 82, item 1
                // goes to 82 - 32 - 2 = 48, item 3 to 82 + 76 + 2 = 160, and item 4 to 82 + 32 +
                // 76 + 4 = 194.
                int temp = CurrentItemX - i;
                if (temp < 0) {
                    // For items to the right, (temp + 1) is zero for the nearest one, so that icon
                    // starts just past the right edge of the large icon plus one gap.
                    menuicons1.setPosition(CenterX - ((temp + 1) * menuicons1.getWidth()) + menuicons.getWidth() - temp * space, SmallCenterY);
                } else {
                    menuicons1.setPosition(CenterX - (temp * menuicons1.getWidth()) - temp * space, SmallCenterY);
                }
                menuicons1.paint(g);
            }
        }

        Paint_Touch_Keys(g);
    }

    private void Paint_Touch_Keys(Graphics g) {
        if (Midlet.TouchPad) {
            // The right arrow is highlighted while state 2 is set; the same sprite is then
            // mirrored and redrawn on the left for state 1.
            if (ButtonPressedState == 2) {
                direction.setFrame(1);
            } else {
                direction.setFrame(0);
            }
            direction.setTransform(Sprite.TRANS_NONE);
            // Both arrows sit directly above the bottom ad strip, which is the same area
            // menuTouchPressed and menuTouchReleased test for.
            direction.setPosition(Common.DeviceW - direction.getWidth(), (Common.DeviceH - Midlet.AdHeight) - direction.getHeight());
            direction.paint(g);

            if (ButtonPressedState == 1) {
                direction.setFrame(1);
            } else {
                direction.setFrame(0);
            }
            direction.setTransform(Sprite.TRANS_MIRROR);
            direction.setPosition(0, (Common.DeviceH - Midlet.AdHeight) - direction.getHeight());
            direction.paint(g);
        }
    }

    private void paint_Ads_Vertical(Graphics g) {
        if (AdOnChecker[0]) {
            midlet.ShowAd(g, 0);
        }
        if (AdOnChecker[1]) {
            midlet.ShowAd(g, 2);
        }

        // The highlight is drawn just below the top bar, or just above the bottom bar, when that
        // ad row is the selected row.
        if (AdOnChecker[0]) {
            if (CurrentItemY == 0) {
                g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
            }
        }
        if (AdOnChecker[1]) {
            if (CurrentItemY == MaxRangeY) {
                g.drawImage(midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    private void paint_Back(Graphics g) {
        g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected void keyPressed(int keyCode) {
        if (Common.ScreenSize) {
            // On the options screen a key press does nothing; options receive keys only on
            // release, through OptionkeyPressed.
            if (CURRENT_SCREEN == MENU_SCREEN) {
                keyMenuPressed(keyCode);
            } else if (CURRENT_SCREEN == OPTION_SCREEN) {
            }
        }

    }

    protected void keyReleased(int keyCode) {
        if (Common.ScreenSize) {
            if (CURRENT_SCREEN == MENU_SCREEN) {
                keyMenuReleased(keyCode);
            } else if (CURRENT_SCREEN == OPTION_SCREEN) {
                OScreen.OptionkeyPressed(keyCode);
            }
        }
    }

    /*Event Handling Functions In Menu*/
    public void keyMenuReleased(int keyCode) {
        switch (keyCode) {
            case Common.RIGHT_SOFT_KEY: {
                rightSoftKeyReleased();
                break;
            }

            case Common.OK_KEY: {
                handleOkReleased();
                break;
            }

            case Common.RIGHT_KEY: {
                handleRightReleased();
                break;
            }

            case Common.LEFT_KEY: {
                handleLeftReleased();
                break;
            }

            case Common.DOWN_KEY: {
                handleDownReleased();
                break;
            }

            case Common.UP_KEY: {
                handleUpReleased();
                break;
            }
        }
    }

    /**
     * Presses only set the arrow highlight; OK, up, down and the right soft key have empty press
     * handlers.
     */
    private void keyMenuPressed(int keyCode) {
        switch (keyCode) {
            case Common.RIGHT_SOFT_KEY: {
                rightSoftKeyPressed();
                break;
            }

            case Common.OK_KEY: {
                handleOkPressed();
                break;
            }

            case Common.RIGHT_KEY: {
                handleRightPressed();
                break;
            }

            case Common.LEFT_KEY: {
                handleLeftPressed();
                break;
            }

            case Common.DOWN_KEY: {
                handleDownPressed();
                break;
            }

            case Common.UP_KEY: {
                handleUpPressed();
                break;
            }
        }
    }

    private void handleOkPressed() {
    }

    private void handleLeftPressed() {
        ButtonPressedState = 1;
    }

    private void handleRightPressed() {
        ButtonPressedState = 2;
    }

    private void handleDownPressed() {
    }

    private void handleUpPressed() {
    }

    private void rightSoftKeyPressed() {
    }

    /**
     * Row 0 or row 2 clicks the ad. On row 1, items 0 to 6 open the level screen, open the
     * options, exit the app, toggle sound, or open one of three web pages.
     */
    private void handleOkReleased() {
        if (CurrentItemY == 0) {
            midlet.ClickAd();
        } else if (CurrentItemY == 1 && CurrentItemX == 0) {
            midlet.Display_Canvas_MemoryCleaner(Midlet.LEVEL_SCREEN);
        } else if (CurrentItemY == 1 && CurrentItemX == 1) {
            // Options are reset before the screen switches, so they always open in their starting
            // state.
            OScreen.reset();
            CURRENT_SCREEN = OPTION_SCREEN;
            midlet.showMidBillboard();
        } else if (CurrentItemY == 1 && CurrentItemX == 2) {
            midlet.exitApp();
        } else if (CurrentItemY == 1 && CurrentItemX == 3) {
            SettingsManager.toggleSoundOn();
        } else if (CurrentItemY == 1 && CurrentItemX == 4) {
            facebook();
        } else if (CurrentItemY == 1 && CurrentItemX == 5) {
            twitter();
        } else if (CurrentItemY == 1 && CurrentItemX == 6) {
            policyView();
        } else if (CurrentItemY == 2) {
            midlet.ClickAd();
        }
    }

    /**
     * Only row 1 moves sideways, and it stops at MinRangeX without wrapping. The highlight is
     * cleared and sound 4 is called every time, even when nothing moves.
     */
    private void handleLeftReleased() {
        if (CurrentItemX > MinRangeX) {
            if (CurrentItemY == 1) {
                CurrentItemX--;
            }
        }
        ButtonPressedState = 0;
        midlet.sound.stop(4);
        midlet.sound.play(4);
    }

    private void handleRightReleased() {
        if (CurrentItemX < MaxRangeX) {
            if (CurrentItemY == 1) {
                CurrentItemX++;
            }
        }
        ButtonPressedState = 0;
        midlet.sound.stop(4);
        midlet.sound.play(4);
    }

    /**
     * Wraps from MaxRangeY to MinRangeY, so with only the bottom ad on, the rows cycle 1, 2, 1.
     */
    private void handleDownReleased() {
        CurrentItemY++;
        if (CurrentItemY > MaxRangeY) {
            CurrentItemY = MinRangeY;
        }
    }

    private void handleUpReleased() {
        CurrentItemY--;
        if (CurrentItemY < MinRangeY) {
            CurrentItemY = MaxRangeY;
        }
    }

    private void rightSoftKeyReleased() {
    }

    private void facebook() {
        try {
            // A ConnectionNotFoundException is caught and nothing further happens.
            midlet.platformRequest("https://www.facebook.com/pages/Example-Studio/000000000000000");
        } catch (ConnectionNotFoundException ex) {
        }
    }

    private void twitter() {
        try {
            midlet.platformRequest("https://twitter.com/ExampleStudio");
        } catch (ConnectionNotFoundException ex) {
        }
    }

    private void policyView() {
        try {
            midlet.platformRequest("http://studio.example/privacy-policy.html");
        } catch (ConnectionNotFoundException ex) {
        }
    }

    protected void pointerPressed(int x, int y) {
        if (Common.ScreenSize) {
            if (CURRENT_SCREEN == MENU_SCREEN) {
                menuTouchPressed(x, y);
            } else if (CURRENT_SCREEN == OPTION_SCREEN) {
                OScreen.pointerPressed(x, y);
            }
        }
        // Repaints even when the screen size is unsupported, unlike pointerReleased, which
        // repaints only when Common.ScreenSize is true.
        refreshScreen();
    }

    protected void pointerReleased(int x, int y) {
        if (Common.ScreenSize) {
            if (CURRENT_SCREEN == MENU_SCREEN) {
                // Touches in the top or bottom strip of AdHeight pixels click the ad. This test
                // does not check AdOnChecker.
                if (y < Midlet.AdHeight) {
                    midlet.ClickAd();
                } else if (y > Common.DeviceH - Midlet.AdHeight) {
                    midlet.ClickAd();
                } else {
                    menuTouchReleased(x, y);
                }

            } else if (CURRENT_SCREEN == OPTION_SCREEN) {
                OScreen.pointerReleased(x, y);
            }
            refreshScreen();
        }
    }

    void menuTouchPressed(int x, int y) {
        // The arrow zones are the bottom corners just above the ad strip, each one direction
        // sprite wide. Otherwise, a touch inside the column of the large icon counts as OK.
        if (x < direction.getWidth() && y > (Common.DeviceH - Midlet.AdHeight) - direction.getHeight()) {
            handleLeftPressed();
        } else if (x > Common.DeviceW - direction.getWidth() && y > (Common.DeviceH - Midlet.AdHeight) - direction.getHeight()) {
            handleRightPressed();
        } else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2) {
            handleOkPressed();
        }
    }

    void menuTouchReleased(int x, int y) {
        if (x < direction.getWidth() && y > (Common.DeviceH - Midlet.AdHeight) - direction.getHeight()) {
            handleLeftReleased();
        } else if (x > Common.DeviceW - direction.getWidth() && y > (Common.DeviceH - Midlet.AdHeight) - direction.getHeight()) {
            handleRightReleased();
        } else if (x > (Common.DeviceW - menuicons.getWidth()) / 2 && x < (Common.DeviceW + menuicons.getWidth()) / 2) {
            // OK acts on the current CurrentItemY, so with the top ad row selected, tapping the
            // centre icon clicks the ad.
            handleOkReleased();
        }
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    /**
     * serviceRepaints blocks until the pending paint has finished, so the screen is up to date
     * when this returns.
     */
    public void refreshScreen() {
        repaint();
        serviceRepaints();
    }
}
