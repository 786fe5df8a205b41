/*
 * Full-screen level picker. It shows a horizontal strip of level icons, with the selected icon
 * drawn large in the centre and carrying a lock badge, and optional ad rows above and below. A
 * cursor moves with keys or touch: CurrentItemX is the level and CurrentItemY the row (0 top ad, 1
 * levels, 2 bottom ad). OK on the levels row opens only an unlocked level; on an ad row it calls
 * ClickAd. The constructor computes the size and ranges, GetImages scales the sprites,
 * After_GetImages resets the cursor, reloads lock data and starts a repaint timer, and DumpImages
 * stops the timer and drops the sprites.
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

public class Canvas_LevelSelector extends Canvas{
    
    public Midlet midlet;
    // Timer
    public int AppTimerSpeed=100;
    /**
     * Index 0 is the top ad row and index 1 the bottom; GetRange sets both false when ads are off.
     */
    public boolean[] AdOnChecker={true,true};
    /**
     * ImagesDumped starts true, so paint draws nothing until GetImages succeeds.
     */
    private boolean ButtonPressedState,ImagesDumped=true;
    public Sprite menuicons,menuicons1,locker;
    public Timer refreshScreenTimer;
    /**
     * These bound the cursor: X runs from 0 to the last index given by Locker.Level_Size, and Y
     * from the top to the bottom ad row.
     */
    public int MinRangeY = 0,MinRangeX = 0,MaxRangeY = 2,MaxRangeX=Locker.Level_Size-1;
    /**
     * The column and row counts split stages.png into a grid of frames, which paint_Menu selects
     * by level index.
     */
    public int TotalRows=1,TotalCols=3,CurrentItemY=1,CurrentItemX=0;
    //Orientation Changer
     protected void sizeChanged(int w, int h){
    Common.OrientationChecker(Common.DeviceW,Common.DeviceH,w,h);
    }

    public Canvas_LevelSelector(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
        // Only the size and ranges are set here; GetImages must run before anything is painted.
        Before_GetImages();
    }

    private void Before_GetImages(){
        Common.DeviceW = getWidth();
        Common.DeviceH = getHeight();
        GetRange();
    }//Before_GetImage()

    //MINRANGEY MAXRANGEY
    public void GetRange() {
        // The ad height is 35 px on displays under 240 px tall and 50 px otherwise.
        if(Common.DeviceH<240){Midlet.AdHeight=35;}else{Midlet.AdHeight=50;}
        if(!Common.isAdsOn){
            AdOnChecker[0]=false;AdOnChecker[1]=false;
        }
        // Without a top ad, MinRangeY is 1, so Up cannot reach row 0.
        if(AdOnChecker[0]){MinRangeY=0;}else{MinRangeY=1;}
        // With no bottom ad this lowers the current value, so each call takes off one more row;
        // within this class only the constructor calls GetRange.
        if(AdOnChecker[1]){MaxRangeY=MaxRangeY;}else{MaxRangeY-=1;}
        MinRangeX=0;
    }//GetRange()

    public void GetImages() {
        try {
            int tempHeight,tempWidth;
            // tempWidth is always the longer side and tempHeight the shorter, so sizes match in
            // either orientation; for 240x320, tempWidth is 320 and tempHeight is 240.
            if(Common.DeviceW>Common.DeviceH){
                tempHeight=Common.DeviceH;
                tempWidth=Common.DeviceW;
            }else{
                tempHeight=Common.DeviceW;
                tempWidth=Common.DeviceH;
            }
            // Each small icon cell is 10% of the long side, for example 32 px, which makes the
            // strip 96x32.
            Image temp=Common.Resizer(Image.createImage("/images/game/level/stages.png"),
                (int)(tempWidth*0.1)*TotalCols,(int)(tempWidth*0.1)*TotalRows);
            menuicons1 = new Sprite(temp,
            temp.getWidth() / TotalCols,
            temp.getHeight()/ TotalRows);
            //Lock icons
            temp=Common.Resizer(Image.createImage("/images/game/level/lock.png"),
                (int)(tempWidth*0.1*2),(int)(tempWidth*0.1));
            // The lock image holds two frames side by side, selected by Locker.level_lock; a value
            // of 1 also allows play in handleOkPressed.
            locker = new Sprite(temp,
            temp.getWidth() / 2,
            temp.getHeight());
            int tempX;
            // The large icon side is the short side minus two ad heights minus two small icon
            // heights. For portrait 240x320, AdHeight is 50 and the small icon is 32, giving
            // 240-100-64 = 76 px.
            if(tempHeight<360){tempX=tempHeight-(2*Midlet.AdHeight)-(2*menuicons1.getHeight());} else{tempX=tempHeight-(2*Midlet.AdHeight)-(2*menuicons1.getHeight());}
            temp=Common.Resizer(Image.createImage("/images/game/level/stages.png"),tempX*TotalCols,tempX*TotalRows);
            menuicons = new Sprite(temp,
            temp.getWidth() / TotalCols,
            temp.getHeight()/ TotalRows);
            // The flag is cleared only after all three sprites exist; an IOException leaves it
            // true, so the screen stays blank.
            ImagesDumped=false;
            System.out.println("LOADED LEVEL IMAGES");
        } catch (IOException ex) {
            System.out.println("CANVAS MENU IMAGE ERROR");
        }
    }//GetImages()

    public void DumpImages(){
        endRefreshScreen();
        ImagesDumped=true;
        menuicons1=null;
        menuicons=null;
        System.out.println("DUMPED LEVEL IMAGES");
    }//DumpImages()

    public void After_GetImages() {
        // Each showing starts on the first level in the levels row. Lock data is reloaded before
        // the timer starts, so the first paint sees the current locks.
        CurrentItemY=1;CurrentItemX=0;
        ButtonPressedState=false;
        Locker.Locker_Fetch_Level_Data();
        startRefreshScreen();
    }//After_GetImages()

    // Timer Methods
    public void startRefreshScreen(){
        if(refreshScreenTimer==null){
            refreshScreenTimer=new Timer();
            // The null check keeps a single timer; the first tick comes after 50 ms and later
            // ticks every AppTimerSpeed ms.
            refreshScreenTimer.schedule(new Canvas_LevelTimer(this),50,AppTimerSpeed);
        }
    }
    public void endRefreshScreen(){
        if(refreshScreenTimer!=null){
            refreshScreenTimer.cancel();
            refreshScreenTimer=null;
        }
    }

    protected void paint(Graphics graphics) {
        // While the images are dumped nothing is drawn, not even the background.
        if(!ImagesDumped){
        //Main Background Color
        paint_DefaultBackground(graphics);
        if (Common.ScreenSize) {
                //Default Background Objects
                paint_Menu(graphics);
                if(Common.isAdsOn){
                    paint_Ads_Vertical(graphics);
                }
                paint_Back(graphics);
        }else{
            midlet.customFonts.paint(graphics,"SIZE", getWidth()/2, getHeight()/2-Common.FontLargeH,CustomFonts.HCENTER,CustomFonts.TOP,CustomFonts.NONE,CustomFonts.FONT2);
            midlet.customFonts.paint(graphics,"NOT SUPPORTED", getWidth()/2,
                getHeight()/2+Common.FontLargeH,CustomFonts.HCENTER,CustomFonts.TOP,CustomFonts.NONE,CustomFonts.FONT2);
        }
        }
    }//paint()

    private void paint_DefaultBackground(Graphics g){
        g.setColor(255,255,255);
        g.fillRect(0,0,getWidth(),getHeight());
        if(Common.ScreenSize){
        // The background is the static image held by Canvas_Menu, centred on the screen.
        g.drawImage(Canvas_Menu.background,Common.DeviceW/2,Common.DeviceH/2,Graphics.HCENTER|Graphics.VCENTER);
        }
    }

    private void paint_Menu(Graphics g){
        // The large icon is centred on the screen; the small icons share SmallCenterY, so their
        // vertical centres line up with it.
        int CenterX=(Common.DeviceW-menuicons.getWidth())/2;
        int CenterY=(Common.DeviceH-menuicons.getHeight())/2;
        int SmallCenterY=(Common.DeviceH-menuicons1.getHeight())/2;
        int SmallCenterX=(Common.DeviceW-menuicons1.getHeight())/2;
        int space=(int)(Common.DeviceW*0.010);
        for(int i=0;i<=MaxRangeX;i++){
            if(i==CurrentItemX){
                menuicons.setFrame(i);
                menuicons.setPosition(CenterX,CenterY);
                menuicons.paint(g);
                locker.setFrame(Locker.level_lock[i]);
                locker.setPosition(CenterX+menuicons.getWidth()-locker.getWidth(),
                    CenterY+menuicons.getHeight()-locker.getHeight());
                locker.paint(g);
            }
                else{
                    menuicons1.setFrame(i);
                    // temp is the selected index minus i: positive places the icon to the left,
                    // negative to the right. With small width 32, space 2, large width 76 and
                    // CenterX 82, temp 1 gives x = 48 and temp -1 gives x = 82+76+2 = 160.
                    int temp=CurrentItemX-i;
                    if(temp<0){
                        menuicons1.setPosition
                            (CenterX-((temp+1)*menuicons1.getWidth())+menuicons.getWidth()-(temp*(space)),SmallCenterY);
                    }else{
                    menuicons1.setPosition(CenterX-(temp*menuicons1.getWidth())-(temp*(space)),SmallCenterY);
                    }
                    menuicons1.paint(g);
                }//</else>
        }//</for>
        g.setColor(255,255,255);
        g.setFont(midlet.fontBoldL);
        // The number under the selected icon is its index times 20000, so level 2 shows 40000;
        // level 0 shows nothing.
        int temp=CurrentItemX*20000;
        if(temp!=0){
            g.drawString(""+(temp),CenterX+menuicons.getWidth()/2-
                midlet.fontBoldL.stringWidth(""+temp)/2,
                CenterY+menuicons.getHeight(),0);
        }
        //TOuch Keys
        Paint_Touch_Keys(g);
    }//paint_Menu

    private void Paint_Touch_Keys(Graphics g){
        //Extra Paints
        if(Midlet.TouchPad){
            //RIGHT
            if(ButtonPressedState){
                // Both arrows take the same frame from ButtonPressedState.
                Canvas_Menu.direction.setFrame(1);
            }else{
                Canvas_Menu.direction.setFrame(0);
            }
            // The arrows share one static sprite, so the transform and position are reset before
            // each draw; it sits just above the bottom ad strip.
            Canvas_Menu.direction.setTransform(Sprite.TRANS_NONE);
            Canvas_Menu.direction.setPosition(Common.DeviceW-Canvas_Menu.direction.getWidth(),
                Common.DeviceH-Midlet.AdHeight-Canvas_Menu.direction.getHeight());
            Canvas_Menu.direction.paint(g);
            //LEFT
            if(ButtonPressedState){
                Canvas_Menu.direction.setFrame(1);
            }else{
                Canvas_Menu.direction.setFrame(0);
            }
            // Mirroring the same sprite gives the left arrow.
            Canvas_Menu.direction.setTransform(Sprite.TRANS_MIRROR);
            Canvas_Menu.direction.setPosition(0,Common.DeviceH-Midlet.AdHeight-Canvas_Menu.direction.getHeight());
            Canvas_Menu.direction.paint(g);
        }
    }//Paint_Touch_Keys(Graphics g)

    private void paint_Ads_Vertical(Graphics g){
        // The top ad uses slot 0 and the bottom ad slot 2.
        if(AdOnChecker[0])
        midlet.ShowAd(g,0);
        if(AdOnChecker[1])
        midlet.ShowAd(g,2);
        // The highlight marks the ad row under the cursor: for the top row it is bottom-anchored
        // at AdHeight, and for the bottom row top-anchored at DeviceH-AdHeight.
        if(AdOnChecker[0]){if(CurrentItemY==0)
            g.drawImage(midlet.adSelected,Common.DeviceW/2,Midlet.AdHeight,
                        Graphics.BOTTOM|Graphics.HCENTER);}
        if(AdOnChecker[1]){if(CurrentItemY==MaxRangeY)
                g.drawImage(midlet.adSelected,Common.DeviceW/2,Common.DeviceH- Midlet.AdHeight,
                        Graphics.TOP|Graphics.HCENTER);}
        }

    private void paint_Back(Graphics g){
        // Anchored to the bottom-right corner.
        g.drawImage(midlet.backButton,Common.DeviceW,Common.DeviceH,Graphics.BOTTOM|Graphics.RIGHT);
    }

    //Key Listeners
    protected void keyPressed(int keyCode){
        if(Common.ScreenSize){
        key(keyCode);
        }
    }//keyPressed(int KeyCode)

    /**
     * Keys other than these are ignored.
     */
    private void key(int keyCode){
        switch(keyCode) {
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
        case Common.OK_KEY:
            handleOkPressed();
            break;
        }
    }

    /**
     * The action depends on the row: ad rows call ClickAd. On the levels row, only a level whose
     * lock value is 1 is stored through Locker and opens GAME_SCREEN; any other lock value does
     * nothing.
     */
    private void handleOkPressed() {
        if(CurrentItemY==0){
            midlet.ClickAd();
        }else if(CurrentItemY==1){
            if(Locker.level_lock[CurrentItemX]==1){
                Locker.Locker_Set_Level(CurrentItemX);
                midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
            }
        }//CurrentItemY==1
        else if(CurrentItemY==2){
            midlet.ClickAd();
        }
    }

    private void handleLeftPressed() {
        // Left and Right move only on the levels row and stop at the ends without wrapping.
        if (CurrentItemX>MinRangeX&&CurrentItemY==1) {
            CurrentItemX--;
        }
        // The click sound is stopped and played again on every press, even when the cursor cannot
        // move.
        midlet.sound.stop(4);
        midlet.sound.play(4);
    }

    private void handleRightPressed() {
        if (CurrentItemX<MaxRangeX&&CurrentItemY==1) {
            CurrentItemX++;
        }
        midlet.sound.stop(4);
        midlet.sound.play(4);
    }

    private void handleDownPressed() {
        // Up and Down wrap within MinRangeY..MaxRangeY. With both ads the range is 0..2, so Down
        // from 2 goes to 0; with ads off both bounds are 1, so the cursor stays on the levels row.
        CurrentItemY++;
        if(CurrentItemY>MaxRangeY){CurrentItemY=MinRangeY;}
    }

    private void handleUpPressed() {
        CurrentItemY--;
        if(CurrentItemY<MinRangeY){CurrentItemY=MaxRangeY;}
    }

    private void rightSoftKeyPressed(){
       // Returns to the menu screen.
       midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
    }
    //Pointer Listeners
    
        
    protected void pointerPressed(int x,int y){
        if(Common.ScreenSize){
        }
    // A press only repaints; all actions happen on release.
    refreshScreen();
    }//pointerPressed(int x,int y)
    protected void pointerReleased(int x,int y){
        if(Common.ScreenSize){
            // Touch zones are checked in order: the top AdHeight strip clicks the ad; in the
            // bottom strip the back-button width at the right goes back and the rest clicks the
            // ad; everything else goes to menutouch. The repaint then happens at once instead of
            // waiting for the timer.
            if(y< Midlet.AdHeight){
                midlet.ClickAd();
            }else if(y>Common.DeviceH-Midlet.AdHeight){
                if(x>Common.DeviceW-midlet.backButton.getWidth()){
                    rightSoftKeyPressed();
                }else{
                    midlet.ClickAd();
                }
            }else{
                menutouch(x, y);
            }
        refreshScreen();
        }
    }//pointerReleased(int x,int y)

     void menutouch(int x,int y){
         // The arrow hit boxes are the direction sprite's size in the bottom corners above the ad
         // strip; a touch in the band over the large icon runs OK. Touch never changes
         // CurrentItemY, so OK acts on the row the keys last chose.
         if(x<Canvas_Menu.direction.getWidth()&&y>Common.DeviceH-Midlet.AdHeight-Canvas_Menu.direction.getHeight())//Prev
         {handleLeftPressed();}
         else if(x>Common.DeviceW-Canvas_Menu.direction.getWidth()&&y>Common.DeviceH-Midlet.AdHeight-Canvas_Menu.direction.getHeight())
         {handleRightPressed();}
    else if(x>(Common.DeviceW-menuicons.getWidth())/2&&x<(Common.DeviceW+menuicons.getWidth())/2)
    {handleOkPressed();}
}//menutouch(int x, int y)

    protected void hideNotify() {
        super.hideNotify();
    }//hideNotify()

    public void refreshScreen(){
        // serviceRepaints blocks until the pending paint has finished.
        repaint();
        serviceRepaints();
    }//refreshScreen()
}
