/*
 * A full-screen canvas that shows the game modes as a horizontal row of icons, with optional ad
 * banners above and below and a back button, and lets the user pick a mode by keys or touch. The
 * constructor reads the screen size and computes the vertical selection range. GetImages then
 * loads and scales the sprites, After_GetImages resets the cursor, fetches lock data from Locker
 * and starts a repaint timer, and DumpImages stops the timer and drops the icon sprites. The
 * cursor is a pair: CurrentItemY picks the row (0 top ad, 1 icons, 2 bottom ad) and CurrentItemX
 * picks the icon within row 1. Painting draws nothing until GetImages has succeeded.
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

public class Canvas_ModeSelector extends Canvas
{
    /**
     * Owning MIDlet; it supplies the ad height, ad drawing, the back button image, fonts and
     * screen switching.
     */
    public Midlet midlet;
    /**
     * Period in milliseconds of the repaint timer started by startRefreshScreen.
     */
    public int AppTimerSpeed = 100;
    /**
     * Index 0 marks the top banner as present and index 1 the bottom one; GetRange clears both
     * when ads are off, which narrows the vertical range.
     */
    public boolean[] AdOnChecker = { true, true };
    /**
     * Selects frame 1 rather than frame 0 for the touch direction arrows; After_GetImages resets
     * it to false.
     */
    private boolean ButtonPressedState;
    /**
     * True while no sprites are loaded; paint draws nothing in that state.
     */
    private boolean ImagesDumped = true;
    /**
     * Large sprite drawn only for the selected mode; menuicons1 holds the small frames for the
     * rest, and locker is a two-frame overlay.
     */
    public Sprite menuicons;
    public Sprite menuicons1;
    public Sprite locker;
    public Timer refreshScreenTimer;
    /**
     * Bounds of the cursor: Y covers the banner and icon rows, and X runs from 0 to the last mode
     * index.
     */
    public int MinRangeY = 0;
    public int MinRangeX = 0;
    public int MaxRangeY = 2;
    public int MaxRangeX = Locker.Mode_Size - 1;
    /**
     * Frame grid of modes.png: one row of three mode icons.
     */
    public int TotalRows = 1;
    public int TotalCols = 3;
    /**
     * The cursor starts on the icon row, not on a banner.
     */
    public int CurrentItemY = 1;
    public int CurrentItemX = 0;
    
    protected void sizeChanged(int w, int h)
    {
        Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
    }
    
    /**
     * Full-screen mode is set before Before_GetImages reads getWidth and getHeight, so the stored
     * device size covers the whole display; midlet must be assigned before GetRange writes
     * midlet.AdHeight.
     */
    public Canvas_ModeSelector(Midlet m)
    {
        setFullScreenMode(true);
        midlet = m;
        Before_GetImages();
    }
    
    private void Before_GetImages()
    {
        Common.DeviceW = getWidth();
        Common.DeviceH = getHeight();
        GetRange();
    }
    
    /**
     * Sets the banner height from the screen height (35 pixels below 240, otherwise 50) and
     * narrows the vertical range for each absent banner. With ads off, MinRangeY becomes 1 and
     * MaxRangeY drops from 2 to 1, so up and down keep the cursor on the icon row.
     */
    public void GetRange()
    {
        if (Common.DeviceH < 240)
        {
            midlet.AdHeight = 35;
        }
        else
        {
            midlet.AdHeight = 50;
        }
        if (!Common.isAdsOn)
        {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
        }
        if (AdOnChecker[0])
        {
            MinRangeY = 0;
        }
        else
        {
            MinRangeY = 1;
        }
        if (AdOnChecker[1])
        {
            MaxRangeY = MaxRangeY;
        }
        else
        {
            MaxRangeY--;
        }
        MinRangeX = 0;
    }
    
    /**
     * Sizes come from the longer screen side (tempWidth) and the shorter side (tempHeight), so
     * sprite sizes do not depend on orientation.
     */
    public void GetImages()
    {
        try
        {
            int tempHeight, tempWidth;
            if (Common.DeviceW > Common.DeviceH)
            {
                tempHeight = Common.DeviceH;
                tempWidth = Common.DeviceW;
            }
            else
            {
                tempHeight = Common.DeviceW;
                tempWidth = Common.DeviceH;
            }

            // Each small icon is a square 10% of the longer side; e.g. a 320x240 screen gives
            // 32-pixel frames in a 96x32 strip for three columns.
            Image temp = Common.Resizer(Image.createImage("/images/game/mode/modes.png"), (int) (tempWidth * 0.10) * TotalCols, (int) (tempWidth * 0.10) * TotalRows);
            menuicons1 = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
            
            // The lock strip holds two frames side by side, each the same square as a small icon.
            temp = Common.Resizer(Image.createImage("/images/game/level/lock.png"), (int) (tempWidth * 0.10 * 2), (int) (tempWidth * 0.10));
            locker = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());
            
            // The large icon side is what remains of the shorter side after two banners and two
            // small-icon heights; e.g. 240 - 2*50 - 2*32 = 76 pixels.
            int tempX;
            if (tempHeight < 360)
            {
                tempX = tempHeight - 2 * midlet.AdHeight - (2 * menuicons1.getHeight());
            }
            else
                
            {
                tempX = tempHeight - 2 * midlet.AdHeight - 2 * menuicons1.getHeight();
            }
            // The same modes image is loaded again at the large size.
            temp = Common.Resizer(Image.createImage("/images/game/mode/modes.png"), tempX * TotalCols, tempX * TotalRows);
            menuicons = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
            
            
            
            
            // Cleared only after every load has succeeded; on an IOException the flag is left as
            // it was.
            ImagesDumped = false;
            System.out.println("LOADED LEVEL IMAGES");
            
        }
        catch (IOException ex)
        {
            System.out.println("CANVAS MENU IMAGE ERROR");
        }
        
    }
    
    /**
     * Stops the repaint timer and marks the images as dumped so paint skips drawing, then drops
     * both icon sprites; locker is not released here.
     */
    public void DumpImages()
    {
        endRefreshScreen();
        ImagesDumped = true;
        menuicons1 = null;
        menuicons = null;
        System.out.println("DUMPED LEVEL IMAGES");
    }
    
    /**
     * Resets the cursor to the first icon on the icon row, loads the mode lock data through
     * Locker, then starts the timer; paint_Menu needs the sprites from GetImages by then.
     */
    public void After_GetImages()
    {
        CurrentItemY = 1;
        CurrentItemX = 0;
        ButtonPressedState = false;
        Locker.Locker_Fetch_Mode_Data();
        startRefreshScreen();
    }
    
    /**
     * Creates at most one timer, so a second call while one runs does nothing; the
     * Canvas_ModeTimer task first runs after 50 ms and then every AppTimerSpeed ms.
     */
    public void startRefreshScreen()
    {
        if (refreshScreenTimer == null)
        {
            refreshScreenTimer = new Timer();
            refreshScreenTimer.schedule(new Canvas_ModeTimer(this), 50, AppTimerSpeed);
        }

    }
    
    /**
     * Cancels and forgets the timer so startRefreshScreen can create a new one; it does nothing
     * when no timer runs.
     */
    public void endRefreshScreen()
    {
        if (refreshScreenTimer != null)
        {
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
        
    }
    
    /**
     * When Common.ScreenSize is false, only a two-line size message is drawn over the background.
     */
    protected void paint(Graphics g)
    {
        if (!ImagesDumped)
        {
            paint_DefaultBackground(g);
            
            if (Common.ScreenSize)
            {
                paint_Menu(g);
                if (Common.isAdsOn)
                {
                    paint_Ads_Vertical(g);
                }
                paint_Back(g);
                
            }
            else
            {
                /*no space*/
                midlet.customFonts.paint(g, "SIZE", getWidth() / 2, getHeight() / 2 - Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
                midlet.customFonts.paint(g, "NOT SUPPORTED", getWidth() / 2, getHeight() / 2 + Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
            }
        }
    }
    
    /**
     * Clears to white, then centres the shared Canvas_Menu background when the screen size is
     * supported.
     */
    private void paint_DefaultBackground(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (Common.ScreenSize)
        {
            g.drawImage(Canvas_Menu.background, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }
    
    /**
     * The selected mode is drawn large at screen centre and the others small, vertically centred
     * and stepping outward with a gap of 1% of the screen width.
     */
    private void paint_Menu(Graphics g)
    {
        
        int CenterX = (Common.DeviceW - menuicons.getWidth()) / 2;
        int CenterY = (Common.DeviceH - menuicons.getHeight()) / 2;
        int SmallCenterY = (Common.DeviceH - menuicons1.getHeight()) / 2;
        // Uses the small sprite's height, which equals its width because GetImages builds square
        // frames.
        int SmallCenterX = (Common.DeviceW - menuicons1.getHeight()) / 2;
        int space = (int) ((Common.DeviceW) * 0.01);
        
        for (int i = 0; i <= MaxRangeX; i++)
        {
            if (i == CurrentItemX)
            {
                menuicons.setFrame(i);
                menuicons.setPosition(CenterX, CenterY);
                menuicons.paint(g);
                // The overlay appears only over the selected mode and only when its lock entry is
                // 0, so the frame used is always 0.
                if (Locker.Mode_lock[Locker.Current_LevelNumber][i] == 0)
                {
                    locker.setFrame(Locker.Mode_lock[Locker.Current_LevelNumber][i]);
                    locker.setPosition(SmallCenterX, SmallCenterY);
                    locker.paint(g);
                }
            }
            else
            {
                menuicons1.setFrame(i);
                // temp is the distance from the selected index: positive for icons to its left,
                // negative for icons to its right.
                int temp = CurrentItemX - i;
                if (temp < 0)
                {
                    // Right side starts at the large icon's right edge; e.g. temp = -1 gives
                    // CenterX + large width + space, and each further step adds one small width
                    // and one space.
                    menuicons1.setPosition((CenterX - ((temp + 1) * menuicons1.getWidth())) + menuicons.getWidth() - (temp * space), SmallCenterY);
                }
                else
                {
                    // Left side: temp = 1 places the icon one small width and one space left of
                    // CenterX.
                    menuicons1.setPosition(CenterX - (temp * menuicons1.getWidth()) - (temp * space), SmallCenterY);
                }
                menuicons1.paint(g);
            }
            
            
        }
        Paint_Touch_Keys(g);
    }
    
    /**
     * On touch devices, draws the shared direction sprite twice just above the bottom banner:
     * plain at the right edge and mirrored at the left, the same areas menutouch tests.
     */
    private void Paint_Touch_Keys(Graphics g)
    {
        if (Midlet.TouchPad)
        {
            if (ButtonPressedState)
            {
                Canvas_Menu.direction.setFrame(1);
            }
            else
            {
                Canvas_Menu.direction.setFrame(0);
            }
            Canvas_Menu.direction.setTransform(Sprite.TRANS_NONE);
            Canvas_Menu.direction.setPosition(Common.DeviceW - Canvas_Menu.direction.getWidth(), Common.DeviceH - midlet.AdHeight - Canvas_Menu.direction.getHeight());
            Canvas_Menu.direction.paint(g);
            if (ButtonPressedState)
            {
                Canvas_Menu.direction.setFrame(1);
            }
            else
            {
                Canvas_Menu.direction.setFrame(0);
            }
            Canvas_Menu.direction.setTransform(Sprite.TRANS_MIRROR);
            Canvas_Menu.direction.setPosition(0, Common.DeviceH - midlet.AdHeight - Canvas_Menu.direction.getHeight());
            Canvas_Menu.direction.paint(g);
        }
    }
    
    /**
     * Draws banner slots 0 and 2 when present, and overlays adSelected on the inner edge of the
     * banner the cursor rests on: the top one when CurrentItemY is 0, the bottom one when it
     * equals MaxRangeY.
     */
    private void paint_Ads_Vertical(Graphics g)
    {
        if (AdOnChecker[0])
        {
            midlet.ShowAd(g, 0);
        }
        if (AdOnChecker[1])
        {
            midlet.ShowAd(g, 2);
        }
        
        if (AdOnChecker[0] && CurrentItemY == 0)
        {
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, (midlet.AdHeight), Graphics.BOTTOM | Graphics.HCENTER);
        }
        
        if (AdOnChecker[1] && CurrentItemY == MaxRangeY)
        {
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, (Common.DeviceH - midlet.AdHeight), Graphics.TOP | Graphics.HCENTER);
        }
    }
    
    private void paint_Back(Graphics g)
    {
        // The back button is pinned to the bottom-right corner.
        g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.BOTTOM | Graphics.RIGHT);
    }
    
    /**
     * Keys are ignored entirely when the screen size is unsupported; the timer repaints the result
     * of any move.
     */
    protected void keyPressed(int keyCode)
    {
        if (Common.ScreenSize)
        {
            key(keyCode);
        }
    }
    
    private void key(int keyCode)
    {
        // Any other key code is ignored.
        switch(keyCode)
        {
            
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
            default:
        }
        
    }
    
    /**
     * Acts on the row: rows 0 and 2 open the ad; on row 1, a mode whose lock entry for the current
     * level is 1 is stored in Locker and the game screen is shown, and any other value does
     * nothing.
     */
    private void handleOkPressed()
    {
        if (CurrentItemY == 0)
        {
            midlet.ClickAd();
        }
        else if (CurrentItemY == 1)
        {
            if (Locker.Mode_lock[Locker.Current_LevelNumber][CurrentItemX] != 1)
            {
                
            }
            else
            {
                Locker.Locker_Set_Mode(CurrentItemX);
                midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
            }
        }
        else if (CurrentItemY == 2)
        {
            midlet.ClickAd();
        }
        System.out.println(Locker.Current_LevelNumber + " : " + Locker.Current_ModeNumber);
        
        
    }
    
    /**
     * Left and right move only while the cursor is on the icon row, and stop at the ends without
     * wrapping.
     */
    private void handleLeftPressed()
    {
        if (CurrentItemX > MinRangeX)
        {
            if (CurrentItemY == 1)
            {
                CurrentItemX--;
            }
            
        }
    }
    
    private void handleRightPressed()
    {
        if (CurrentItemX < MaxRangeX)
        {
            if (CurrentItemY == 1)
            {
                CurrentItemX++;
            }
            
        }
    }
    
    /**
     * Wraps around: with ads on, down from row 2 returns to row 0; with ads off the range is 1 to
     * 1, so the cursor stays on the icons.
     */
    private void handleDownPressed()
    {
        CurrentItemY++;

        if (CurrentItemY > MaxRangeY)
        {
            CurrentItemY = MinRangeY;

        }
    }
    
    private void handleUpPressed()
    {
        CurrentItemY--;

        if (CurrentItemY < MinRangeY)
        {
            CurrentItemY = MaxRangeY;

        }
    }
    
    /**
     * Back action: returns to the level screen through the MIDlet.
     */
    private void rightSoftKeyPressed()
    {
        midlet.Display_Canvas_MemoryCleaner(Midlet.LEVEL_SCREEN);
    }
    
    /**
     * A press only repaints; actions happen on release.
     */
    protected void pointerPressed(int x, int y)
    {
        if (Common.ScreenSize)
        {
        }
        refreshScreen();
    }
    
    /**
     * Splits the screen into three bands: the top AdHeight band opens the ad, the bottom band goes
     * back right of the back button's left edge and opens the ad elsewhere, and the middle band
     * goes to menutouch.
     */
    protected void pointerReleased(int x, int y)
    {
        if (Common.ScreenSize)
        {
            
            if (y < midlet.AdHeight)
            {
                midlet.ClickAd();
            }
            else if (y > Common.DeviceH - midlet.AdHeight)
            {
               
                if(x>Common.DeviceW-midlet.backButton.getWidth())
                {
                    rightSoftKeyPressed();
                }
                else
                {
                    midlet.ClickAd();
                }
                
            }
            else
            {
                menutouch(x, y);
            }
            refreshScreen();
        }
    }
    
    /**
     * Checks the left arrow area, then the right arrow area (both just above the bottom banner),
     * then the horizontal span of the large icon at any height; the first match wins. A tap on the
     * large icon runs handleOkPressed, so its effect depends on the row the keys last left in
     * CurrentItemY.
     */
    void menutouch(int x, int y)
    {
        if ((x < (Canvas_Menu.direction.getWidth())) && (y > (Common.DeviceH - midlet.AdHeight - Canvas_Menu.direction.getHeight())))
        {
            handleLeftPressed();

        }
        else if ((x > (Common.DeviceW - Canvas_Menu.direction.getWidth())) && (y > (Common.DeviceH - midlet.AdHeight - Canvas_Menu.direction.getHeight())))
        {
            handleRightPressed();

        }
        else if ((x > ((Common.DeviceW - menuicons.getWidth()) / 2)) && (x < ((Common.DeviceW + menuicons.getWidth()) / 2)))
        {
            handleOkPressed();

        }
    }
    
    
    protected void hideNotify()
    {
        super.hideNotify();
        
    }
    
    /**
     * Queues a repaint and blocks until it has been serviced, so the display shows the change
     * before this returns.
     */
    public void refreshScreen()
    {
        repaint();
        serviceRepaints();
    }
}
