/*
 * Draws and moves the player sprite, with a nitro overlay on top, for the current level. GetImages
 * loads both sprite sheets, and After_GetImages centres the player and clears the jump state. On
 * each timer tick refreshScreen steps the animations and moves the player, and Paint draws the
 * result. Outside a jump, position follows the static steering value read from Game_Play; the OK
 * key starts a jump that MovePlayer plays out over later ticks before steering takes over again.
 * Paint and refreshScreen dereference both sprites, so GetImages must have succeeded before they
 * run.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Locker;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player
{
    public com.evdavel.essentials.Canvas_Game canvas_Game;

    /**
     * Columns and rows of each sprite sheet. GetImages scales every sheet to MaxCol by MaxRow
     * cells of tempSize/4 pixels, so tempSize 240 gives a 240 by 60 sheet of four 60 by 60 frames.
     */
    public int MaxCol=4;
    public int MaxRow=1;
    public int CurrentFrame;

    /**
     * Centre point of the player on screen; Paint subtracts half the sprite size so the sprite is
     * drawn centred on it.
     */
    public int StartX;
    public int StartY;

    /**
     * Plays the four frames forward and then back, so the loop never snaps from the last frame to
     * the first.
     */
    public int[] FrameArray={0,1,2,3,2,1};

    public Sprite S_player;
    public Sprite S_nitro;

    public Player(com.evdavel.essentials.Canvas_Game cg)
    {
        canvas_Game=cg;
    }
    public void Before_GetImages()
    {

    }
    public void GetImages()
    {
        try
        {
            Image temp;

            // The sheet path is chosen by Locker.Current_LevelNumber, so each level has its own
            // player art. On IOException only a message is printed, and the sprites keep their
            // earlier values.
            temp=Common.Resizer(Image.createImage("/images/game/game_Play/level"+Locker.Current_LevelNumber+"/player.png"),com.evdavel.essentials.Midlet.tempSize/4*MaxCol,com.evdavel.essentials.Midlet.tempSize/4*MaxRow);
            S_player=new Sprite(temp,(temp.getWidth()/MaxCol),(temp.getHeight()/MaxRow));
            S_player.setFrameSequence(FrameArray);

            // The nitro sheet uses the same size and frame sequence, so the two sprites stay in
            // step when refreshScreen advances them together.
            temp=Common.Resizer(Image.createImage("/images/game/game_Play/level"+Locker.Current_LevelNumber+"/nitro.png"),com.evdavel.essentials.Midlet.tempSize/4*MaxCol,com.evdavel.essentials.Midlet.tempSize/4*MaxRow);
            S_nitro=new Sprite(temp,(temp.getWidth()/MaxCol),(temp.getHeight()/MaxRow));
            S_nitro.setFrameSequence(FrameArray);

            System.out.println("ENEMY CARS GET IMAGE");
        }
        catch (IOException ex) {System.out.println("ERROR ENEMY CARS GET IMAGE");}
    }
    public void DumpImages()
    {
        S_player=null;
        S_nitro=null;

        System.out.println("DUMPED ENEMY CARS IMAGE");
    }   
    public void After_GetImages()
    {
        // Puts the player back at the screen centre and ends any jump, so a restart never resumes
        // a half-finished jump.
        StartX=Common.DeviceW/2;
        StartY=Common.DeviceH/2;
        CurrentFrame=4;
        FrameCount=0;
        
        inJumpState=false;
    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    //--------------------------------- Graphics Render and Paint
    /////////////////////////////////////////////////////////////////////////
    public void Paint(javax.microedition.lcdui.Graphics g)
    {
        S_player.setPosition(StartX-(S_player.getWidth()/2),StartY-(S_player.getHeight()/2));
        S_player.paint(g);
        
        // The nitro overlay is drawn after the player, on the same centre, and only while the
        // board's Boost flag is set.
        if(canvas_Game.game_Play.board.Boost)
        {
           S_nitro.setPosition(StartX-(S_nitro.getWidth()/2),StartY-(S_nitro.getHeight()/2));
           S_nitro.paint(g);    
        }
    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    public void keyPressed(int keyCode)
    {
        switch(keyCode)
        {
            case Common.RIGHT_SOFT_KEY: rightSoftKeyPressed(); break;
            case Common.LEFT_SOFT_KEY: leftSoftKeyPressed(); break;
            case Common.OK_KEY: handleOkPressed(); break;
            case Common.RIGHT_KEY: handleRightPressed(); break;
            case Common.LEFT_KEY: handleLeftPressed(); break;
            case Common.DOWN_KEY: handleDownPressed(); break;
            case Common.UP_KEY: handleUpPressed(); break;
            default: break;
        }
    }
    public void keyReleased(int keyCode)
    {
        switch(keyCode)
        {
            case Common.RIGHT_SOFT_KEY: rightSoftKeyReleased(); break;
            case Common.LEFT_SOFT_KEY: leftSoftKeyReleased(); break;
            case Common.OK_KEY: handleOkReleased(); break;
            case Common.RIGHT_KEY: handleRightReleased(); break;
            case Common.LEFT_KEY: handleLeftReleased(); break;
            case Common.DOWN_KEY: handleDownReleased(); break;
            case Common.UP_KEY: handleUpReleased(); break;
            default: break;
        }
    }
    /////////////////////////////////////////////////////////////////////////
    private boolean inJumpState;
    /**
     * Set when a jump starts to StartY minus the sprite height. It is both the target FrameCount
     * climbs to during the rise and, plus the height, the StartY the fall returns to.
     */
    int frameMax;
    int FrameCount;
    /////////////////////////////////////////////////////////////////////////
    public void handleOkPressed()
    {
        // Ignored during a jump, so repeating OK cannot restart it in mid-air.
        if(!inJumpState)
        {
            frameMax=StartY-S_player.getHeight();
            inJumpState=true;
        }
    }
    public void handleUpPressed()
    {

    }
    public void handleDownPressed()
    {

    }
    public void handleRightPressed()
    {

    }
    public void handleLeftPressed()
    {

    }
    public void rightSoftKeyPressed()
    {

    }
    public void leftSoftKeyPressed()
    {

    }
    /////////////////////////////////////////////////////////////////////////
    public void handleOkReleased()
    {

    }
    public void handleUpReleased()
    {

    }
    public void handleDownReleased()
    {

    }
    public void handleRightReleased()
    {

    }
    public void handleLeftReleased()
    {

    }
    public void rightSoftKeyReleased()
    {

    }
    public void leftSoftKeyReleased()
    {

    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    public void pointerPressed(int x,int y)
    {
         menuPressed(x,y);
    }
    public void pointerReleased(int x,int y)
    {
         // Releases in the top and bottom bands of AdHeight pixels are dropped, so only the middle
         // of the screen reaches menuReleased.
         if(y>=(Midlet.AdHeight) && y<=(Common.DeviceH-Midlet.AdHeight))
            menuReleased(x,y);
    }
    void menuPressed(int x, int y)
    {

    }
    void menuReleased(int x, int y)
    {

    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    //--------------------------------- Random Movement and Updates
    /////////////////////////////////////////////////////////////////////////
    public void refreshScreen()
    {
        // Both animations advance every tick, even while the nitro is not drawn.
        S_player.nextFrame();
        S_nitro.nextFrame();
        MovePlayer();
    }
    /////////////////////////////////////////////////////////////////////////
    private void MovePlayer()
    {
        // Steering moves the player along a diagonal by 5% of tempSize per tick (12 pixels at
        // tempSize 240): left goes down-left and right goes up-right. Each move needs both its X
        // and Y limits to hold, and steering is not applied during a jump.
        if(!inJumpState)
        {
            // Left is allowed while X is positive and Y is above the lower limit, which is the
            // bottom of a tempSize-high band centred vertically, minus the sprite height.
            if(Game_Play.Steering==Game_Play.Steering_LEFT && StartX>0 && StartY<Common.DeviceH-((Common.DeviceH-Midlet.tempSize)/2)-S_player.getHeight())
            {
                StartX-=(int)(Midlet.tempSize*.05);
                StartY+=(int)(Midlet.tempSize*.05);
            }
            else
            if(Game_Play.Steering==Game_Play.Steering_RIGHT && StartX<Midlet.tempSize-S_player.getWidth() && StartY>S_player.getHeight())
            {
                // Right is allowed while X is below tempSize minus the sprite width and Y is more
                // than one sprite height from the top.
                StartX+=(int)(Midlet.tempSize*.05);
                StartY-=(int)(Midlet.tempSize*.05);
            }
        }
        else{
             // jump: rise until FrameCount reaches frameMax, then fall back down
             if(FrameCount<frameMax)
             {
                 // FrameCount climbs in steps of frameMax/6 (at least 1), so the rise lasts about
                 // six ticks, each lifting the player by 30% of the sprite height. For example,
                 // StartY 160 and height 40 give frameMax 120 and step 20, which is six ticks of
                 // 12 pixels, peaking at 88.
                 FrameCount+=Math.max(frameMax/6, 1);
                 StartY-=(int)(S_player.getHeight()*.3);
             }
             else{
                 // The fall uses the same step until StartY is back at frameMax plus height, the Y
                 // at the start of the jump. Equal steps up and down land the player exactly there
                 // (88 back to 160 in six ticks), and then the jump state clears. If the jump
                 // starts within one sprite height of the top, frameMax is not positive, the rise
                 // is skipped and the jump ends on the next tick.
                 if(frameMax+S_player.getHeight()>StartY)
                 {
                     StartY+=(int)(S_player.getHeight()*.3);
                 }
                 else{
                      FrameCount=0;
                      inJumpState=false;
                 }
             }
        }
    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    private void Jump(int CurrentY)
    {


    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
}
