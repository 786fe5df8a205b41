/*
 * A full-screen canvas that lists four sound buttons between top and bottom ad banners, with a
 * back button; choosing a button hands drawing and input to a DisplayPlayingSound object for the
 * playing screen. The static CURRENT_SCREEN selects which of three screens paint and the input
 * handlers serve. The static STATE separates an intro step, which any key or touch leaves, from
 * the resumed button list. Callers load images with GetImages, then call After_GetImages to reset
 * state and compute the button layout; DumpImages releases the images. A single CurrentSelection
 * index covers the top ad (0), buttons 1 to 4 and the bottom ad (5).
 */
package com.evdavel.essentials;

import Main.Common;

import com.evdavel.drawables.DisplayPlayingSound;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Joke extends Canvas
{

    /**
     * Cached screen size copied from Common at construction; paint refreshes it when
     * Common.DeviceW changes.
     */
    private int ScreenH = Common.DeviceH;
    private int ScreenW = Common.DeviceW;
    public Midlet AppMidlet;        
    Image imageGameBackGround;
    Image imageButtonSelected;
    Sprite spriteButton;
    
    
    /**
     * Default font; the constructor replaces it with a bold one sized for the screen.
     */
    public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    public static int PAUSE_STATE = 0;
    public static int RESUME_STATE = 1;
    public static int INTRO_STATE = 2;
    
    /**
     * Static, so the state outlives any single instance; After_GetImages sets it to RESUME_STATE.
     */
    public static int STATE = INTRO_STATE;
    /**
     * Number of buttons shown; it also fixes BOTTOM_ADVERT, which must be declared after it to
     * read its value.
     */
    private int MaxOnScreenItems = 4;
    
    // Essentials needed to select and scroll and display banner advertisement.
    public int TOP_ADVERT = 0;
    public static final int BUTTON_1 = 1;
    public static final int BUTTON_2 = 2;
    public static final int BUTTON_3 = 3;
    public static final int BUTTON_4 = 4;
    /**
     * One past the last button: 4 + 1 = 5.
     */
    public int BOTTOM_ADVERT = MaxOnScreenItems + 1;
    /**
     * Bounds of the up and down wrap, set once by GetMinMaxSelecteion.
     */
    private int MinTravelingValue;
    private int MaxTravelingValue;
    /**
     * Presence flags for the top (0) and bottom (1) banner; they decide the selection range and
     * whether taps in the banner bands count.
     */
    public boolean[] IsBannerAdPresent =
    {
        true, true
    };
    
    
    public static final String[] SOUNDS =
    {
        "FUNKY 1", "FUNKY 2", "FUNKY 3", "FUNKY 4"
    }; // Store Each Name of the Buttons as per its ID.
    private static int CurrentSelection = BUTTON_1; // Stores the Current Selection with respect to Button ID.
    
    // SCREENS OF THIS CANVAS.
    public static final int GAME_SCREEN = 1;
    public static final int PLAY_SOUND = 2;
    public static final int IN_APP_ADD_SCREEN = 3;
    /**
     * Static screen selector read by paint and every input handler; HandleOk moves it to
     * PLAY_SOUND.
     */
    public static int CURRENT_SCREEN = GAME_SCREEN;
    /**
     * Calls counted by In_App_Update, from 0 to 9.
     */
    private int In_App_AD_COUNTER = 0;
    int c = 0;
    /**
     * Shorter and longer screen sides, in that order, set in the constructor.
     */
    int tempscreesx;
    int tempscreeny;
    /**
     * Top-left of the first button, set in After_GetImages; spacing is the vertical gap in pixels
     * between buttons.
     */
    int startX;
    int startY;
    int spacing;
    DisplayPlayingSound objPlaySound;
        
    /**
     * Picks a small bold font and a 1-pixel gap on screens under 220 pixels high, otherwise a
     * large bold font and a 3-pixel gap; the selection range is fixed here from IsBannerAdPresent.
     */
    Joke(Midlet midlet)
    {
        setFullScreenMode(true);
        if (ScreenW < ScreenH)
        {
            tempscreesx = ScreenW;
            tempscreeny = ScreenH;
        }
        else
        {
            tempscreesx = ScreenH;
            tempscreeny = ScreenW;
        }
        if(Common.DeviceH<220)
        {
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
            spacing = 1;
        }
        else
        {
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            spacing = 3;
        }
        AppMidlet = midlet;
        objPlaySound = new DisplayPlayingSound(this);
        GetMinMaxSelecteion();
        
    }
    
    /**
     * With both banners present the range is 0 to 5; without the top one it starts at 1, without
     * the bottom one it ends at 4.
     */
    private void GetMinMaxSelecteion()
    {
        if (IsBannerAdPresent[0])
        {
            MinTravelingValue = 0;
        }
        else
        {
            MinTravelingValue = 1;
        }
        
        if (IsBannerAdPresent[1])
        {
            MaxTravelingValue = BOTTOM_ADVERT;
        }
        else
        {
            MaxTravelingValue = MaxOnScreenItems;
        }
        
        
    }
    
    /**
     * Stores the new size in Common; the next paint sees the width change and updates ScreenW and
     * ScreenH.
     */
    protected void sizeChanged(int CurrentScreenWidth,int CurrentScreenHeight)
    {
        setFullScreenMode(true);
        Common.DeviceW = CurrentScreenWidth;
        Common.DeviceH = CurrentScreenHeight;
    }
    
    
    /**
     * The background is scaled to the cached screen size; the button and DisplayPlayingSound
     * images load in the same try, so an IOException from the background skips both.
     */
    public void GetImages()
    {
        try
        {        
            imageGameBackGround = Common.Resizer(Image.createImage("/images/essentials/background.png"),ScreenW,ScreenH);
            System.out.println("1");
            spriteButton = loadButton();
            System.out.println("2");
            objPlaySound.GetImages();
            System.out.println("3");                        
        }
        catch (IOException ex)
        {
            System.out.println("Joke Images Error");
        }
    }
    
    
    /**
     * Builds a two-frame vertical strip, frame 1 drawn for the selected button, each frame half
     * the screen width wide and 15.625% of its height tall; e.g. a 240x320 screen gives a 120x100
     * strip of 120x50 frames. Any exception yields null.
     */
    Sprite loadButton()
    {   
        int MaxCol_man1_=1;
        int MaxRow_man1_=2;
        try
        {
            int Tempx = (int) (ScreenW * 0.50);
            int Tempy = (int) (ScreenH * 0.15625);
            Tempx *= MaxCol_man1_;
            Tempy *= MaxRow_man1_;
            if (Tempx % MaxCol_man1_ != 0)
            {
                int Tempx1 = Tempx % MaxCol_man1_;
                Tempx -= Tempx1;
            }
            if (Tempy % MaxRow_man1_ != 0)
            {
                int Tempy1 = Tempy % MaxRow_man1_;
                Tempy -= Tempy1;
            }
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/sound_button.png"), Tempx, Tempy);
            // The frame height is half the strip, exact because Tempy was doubled.
            return new Sprite(Tempimage, Tempx, Tempy / 2);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    
    
    /**
     * Releases this canvas's images and asks objPlaySound to release its own.
     */
    public void DumpImages()
    {
        imageGameBackGround = null;
        spriteButton = null;
        objPlaySound.DumpImages();
        System.out.println("Dumped Joke Images");
        
    }
    
    /**
     * Resets counters and screen state, then centres the button column: startY leaves equal space
     * above and below four buttons and three gaps; e.g. 320 high with 50-pixel buttons and 3-pixel
     * gaps gives 160 - (200 + 9)/2 = 56. spriteButton must be loaded by GetImages first.
     */
    public void After_GetImages()
    {
        In_App_AD_COUNTER = 0;     
        STATE = RESUME_STATE;
        CURRENT_SCREEN = GAME_SCREEN;
        c = 0;
        startX = ScreenW/2 - spriteButton.getWidth()/2;
        startY = ScreenH/2 - (MaxOnScreenItems*spriteButton.getHeight() + spacing*(MaxOnScreenItems-1))/2;
        objPlaySound.resetAllValues();
    }
    
    
    
    
    
    
    /**
     * The intro state shows only the background, since drawIntroState draws nothing.
     */
    protected void paint(Graphics g)
    {
        
        // This check of ScreenSize helps in updating realtime changes in orientation.
        
        if (ScreenW != Common.DeviceW)
        {
            OrientationChanges();
        }
        
        // draws background common to all screens.
         drawBackGround(g);
        
        if (CURRENT_SCREEN == GAME_SCREEN)
        {
            
             if (STATE == INTRO_STATE)
            {
                drawIntroState(g);
            }
            
            
            else
               
            // DISPLAY RESUME STATE: BUTTONS, ADVERTS AND BACK BUTTON.
            {
                
               
                
                if (STATE == RESUME_STATE)
                {
                    drawGameScence(g);
                    drawAdvert(g);
                    drawBackButton(g);
                }
            }
            
        }
        
        
        
        // NOTHING IS DRAWN FOR THE IN_APP_ADD_SCREEN.
        
        else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN)
        {
            
        } 
        
        // ELSE IF THE DISPLAY FLAG IS CHANGED TO PLAY_SOUND, THEN THIS CODE BLOCK
        // LETS THE DisplayPlayingSound OBJECT DO THE RENDERING.
        
        else if (CURRENT_SCREEN == PLAY_SOUND)
        {
            
            objPlaySound.draw(g);
        }
    
    }   
        
    /**
     * Stacks the four buttons from startY, each step one button height plus spacing; button i is
     * selected when CurrentSelection is i + 1, and its label is centred on the button.
     */
    void drawGameScence(Graphics g)
    {
        int tempx = startX;
        int tempy = startY;
        for (int i = 0; i < MaxOnScreenItems; i++)
        {
            if (CurrentSelection == i+1)
            {
                

                spriteButton.setFrame(1);
                spriteButton.setPosition(tempx, tempy);
                spriteButton.paint(g);
            }
            else
            {
                spriteButton.setFrame(0);
                spriteButton.setPosition(tempx, tempy);
                spriteButton.paint(g);
            }
            g.setColor(25, 25, 25);
            g.setFont(font);
            g.drawString(SOUNDS[i], ScreenW / 2, tempy + (spriteButton.getHeight()/2)-(font.getHeight()/2), Graphics.HCENTER | Graphics.TOP);
            tempy = tempy + spriteButton.getHeight() + spacing;
        }
    }
    
    
    
    /**
     * Draws banner slots 0 and 2, then highlights the top one when the selection is 0 or the
     * bottom one when it is 5.
     */
    public void drawAdvert(Graphics g)
    {   
        AppMidlet.ShowAd(g,0);     
        AppMidlet.ShowAd(g,2);        
        if (CurrentSelection == TOP_ADVERT)
        {
            g.drawImage(AppMidlet.adSelected, 0, (Midlet.AdHeight), Graphics.TOP | Graphics.LEFT);
        }
        else
        {
            if (CurrentSelection == BOTTOM_ADVERT)
            {
                g.drawImage(AppMidlet.adSelected, 0, ScreenH-Midlet.AdHeight, Graphics.BOTTOM | Graphics.LEFT);
            }
        }
    }
    
    void OrientationChanges()
    {
        ScreenW = Common.DeviceW;
        ScreenH = Common.DeviceH;
    }
    
    
    
    private void drawIntroState(Graphics g)
    {
    }
    
    
    
    /**
     * Queues a repaint and waits until it has been serviced.
     */
    public void mypaint()
    {
        repaint();
        serviceRepaints();
    }
    
    private void drawBackGround(Graphics g)
    {
        g.drawImage(imageGameBackGround, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }
    
    
    
    
    
    /**
     * Puts the back button's top-right corner one button height above the bottom right, so it sits
     * flush in that corner.
     */
    public void drawBackButton(Graphics g)
    {
        g.drawImage(AppMidlet.backButton, ScreenW,ScreenH-AppMidlet.backButton.getHeight(), Graphics.RIGHT|Graphics.TOP);
    }
    
    /**
     * On the list and ad screens every key first plays sound 1; on the play screen keys go
     * straight to objPlaySound.
     */
    public void keyPressed(int keyCode)
    {
        if (CURRENT_SCREEN == GAME_SCREEN)
        {
            AppMidlet.sound.play(1);
            if (STATE == INTRO_STATE) // Any key leaves the introduction screen.
            {
                STATE = RESUME_STATE;
            }
            else // IN RESUMED MODE THE KEY IS HANDLED.
            {
                if (STATE == RESUME_STATE)
                {
                    key(keyCode);
                }
            }
        }
        else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN)
        {
            AppMidlet.sound.play(1);

        }
        
        else if (CURRENT_SCREEN == PLAY_SOUND)
        {
            objPlaySound.keyPressed(keyCode);
        }
    }
    
    public void keyReleased(int keyCode)
    {
        if (CURRENT_SCREEN == GAME_SCREEN)
        {
        }
        else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN)
        {
        }
    }
    
    /**
     * The right soft key returns to the menu; the arrows reach handlers that do nothing.
     */
    private void key(int keyCode)
    {
        switch(keyCode)
        {
            case Common.RIGHT_SOFT_KEY:
                gotoMenuScreen();
                break;
            
            case Common.DOWN_KEY:
                HandleDOWN();
                break;
            
            case Common.UP_KEY:
                HandleUP();
                break;
            
            case Common.OK_KEY:
                HandleOk();
                break;
            
            
            case Common.RIGHT_KEY:
                rightArrow();
                break;
            
            case Common.LEFT_KEY:
                leftArrow();
                break;
            default:
                break;
        }
    }
    
    /**
     * Wraps below MinTravelingValue to MaxTravelingValue; with both banners, up from 0 goes to 5.
     */
    void HandleUP()
    {
        CurrentSelection--;
        if (CurrentSelection < MinTravelingValue)
        {
            CurrentSelection = MaxTravelingValue;
        }
    }
    
    /**
     * With both banners, down from 5 wraps to 0.
     */
    void HandleDOWN()
    {
        CurrentSelection++;

        if (CurrentSelection > MaxTravelingValue)
        {
            CurrentSelection = MinTravelingValue;
        }
    }
    
    /**
     * Vibrates, then 0 and 5 open the ad, while buttons 1 to 4 queue sounds 2 to 5 on
     * objPlaySound, reset it and switch to the play screen.
     */
    void HandleOk()
    {
        
        AppMidlet.sound.vibrate(20);
        if (CurrentSelection == TOP_ADVERT)
        {
            Click_V_B_L_Advert();
        }
        else
        {
            if (CurrentSelection == BUTTON_1)
            {
                objPlaySound.setSoundToBePlayed(2);
                objPlaySound.resetAllValues();
                CURRENT_SCREEN = PLAY_SOUND;
            }
            else if (CurrentSelection == BUTTON_2)
            {

                objPlaySound.setSoundToBePlayed(3);
                objPlaySound.resetAllValues();
                CURRENT_SCREEN = PLAY_SOUND;
            }
            else if (CurrentSelection == BUTTON_3)
            {

                objPlaySound.setSoundToBePlayed(4);
                objPlaySound.resetAllValues();
                CURRENT_SCREEN = PLAY_SOUND;
            }
            else if (CurrentSelection == BUTTON_4)
            {

                objPlaySound.setSoundToBePlayed(5);
                objPlaySound.resetAllValues();

                CURRENT_SCREEN = PLAY_SOUND;
            }

            else if (CurrentSelection == BOTTOM_ADVERT)
            {
                Click_B_V_L_Advert();

            }
        }
    }
    
    public void Click_V_B_L_Advert()
    {
           AppMidlet.ClickAd();
    }
    public void Click_B_V_L_Advert()
    {
         AppMidlet.ClickAd();      
    }
    
    // Counts calls and switches to the in-app ad screen on every tenth one.
    void In_App_Update()
    {
        if (In_App_AD_COUNTER < 9)
        {
            In_App_AD_COUNTER++;
        }
        else
        {
            In_App_AD_COUNTER = 0;
            CURRENT_SCREEN = IN_APP_ADD_SCREEN;
        }
    }
    
    void rightArrow() // No action on this screen.
    {
    }
    
    void leftArrow() // No action on this screen.
    {
    }
    
    
    /**
     * Vibrates on every touch, even on the play screen, where the press is otherwise ignored; list
     * taps act on press, not on release.
     */
    public void pointerPressed(int x, int y)
    {
        AppMidlet.sound.vibrate(20);
        if (CURRENT_SCREEN == GAME_SCREEN)
        {
            AppMidlet.sound.play(1);
            if (STATE == INTRO_STATE) // Any touch leaves the introduction screen.
            {
                STATE = RESUME_STATE;
            }
            else // IN RESUMED MODE THE TOUCH IS HANDLED.
            {
                if (STATE == RESUME_STATE)
                {

                    doXY(x, y);
                }
            }
        }
        else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN)
        {
            AppMidlet.sound.play(1);

        }
        
        else if (CURRENT_SCREEN == PLAY_SOUND)
        {
        }
        
    }
    
    
    /**
     * Only the play screen reacts to a release, by forwarding it to objPlaySound.
     */
    public void pointerReleased(int x, int y)
    {
        if (CURRENT_SCREEN == GAME_SCREEN)
        {
            
            if (STATE == RESUME_STATE)
            {
            }
        }
        else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN)
        {
        }
        
        else if (CURRENT_SCREEN == PLAY_SOUND)
        {
            objPlaySound.pointerReleased(x, y);
        }
    }
    
    protected void pointerDragged(int x, int y)
    {
        if (CURRENT_SCREEN == GAME_SCREEN)
        {
        }
        else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN)
        {
        }
        else if (CURRENT_SCREEN == PLAY_SOUND)
        {
        }
    }
    
    /**
     * Tests the back button corner first, then the top and bottom banner bands, and otherwise maps
     * y to a button row; each non-back hit sets CurrentSelection and reuses keyPressed with OK,
     * which also plays the key sound.
     */
    private void doXY(int x, int y)
    {
        if(x>(ScreenW-AppMidlet.backButton.getWidth()) && y>(ScreenH-AppMidlet.backButton.getHeight()))
        {
            gotoMenuScreen();
            
        }
        else if(y<Midlet.AdHeight && IsBannerAdPresent[0])
        {
            // 0 is TOP_ADVERT, so OK opens the top ad.
            CurrentSelection = 0;
            keyPressed(Common.OK_KEY);
        }
        else if(y>=(ScreenH-Midlet.AdHeight) && IsBannerAdPresent[1])
        {
            // MaxTravelingValue is 5 when the bottom banner is present, which this branch
            // requires, so OK opens the bottom ad.
            CurrentSelection = MaxTravelingValue;
            keyPressed(Common.OK_KEY);
        }
        else
        {
            // Row from y: e.g. with startY 56, 50-pixel buttons and 3-pixel spacing, y = 120 gives
            // 64/53 + 1 = 2, the second button.
            CurrentSelection = ((y-startY)/(spriteButton.getHeight()+spacing))+1;
            System.out.println("button = "+CurrentSelection);
            keyPressed(Common.OK_KEY);
        }
        
    }
    
    /**
     * Hands the switch to the menu screen to the MIDlet.
     */
    private void gotoMenuScreen()
    {
        AppMidlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
    }
    
    
    protected void hideNotify()
    {
        super.hideNotify();
    }
}
