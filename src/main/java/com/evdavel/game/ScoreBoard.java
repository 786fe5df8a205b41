/*
 * Runs the boost meter and the score display of the game screen. GetImages loads the meter
 * background and an eight-frame speedometer sheet. After_GetImages resets boost and score and
 * loads the stored high score, and then on each timer tick refreshScreen shows the current gear,
 * fills or drains the boost bar and adds points. Holding the right soft key or touching the screen
 * sets Boost; a full bar raises the gear and lowers AppTimerSpeed, and releasing drops gears and
 * raises it again. Score thresholds unlock levels in Locker and lower MaxAppTimerSpeed, and score
 * and highScore are static, so every instance shares them.
 */
package com.evdavel.game;

import Main.Common;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ScoreBoard
{
    private com.evdavel.essentials.Canvas_Game canvas_Game;

    public Image I_meterback;
    private Sprite S_speedoMeter;
    /**
     * The speedometer sheet has 4 columns by 2 rows, giving the eight frames that BoostNumber
     * selects, from 0 to 7.
     */
    private int MaxMeterRow=2;
    private int MaxMeterCol=4;
    /**
     * BoostNumber is the current gear and speedometer frame. BarCount counts boost ticks toward
     * BarCounter, which is the number of ticks needed per gear.
     */
    private int BoostNumber;
    public boolean Boost;
    private int BarCount;
    private int BarCounter;
    /**
     * Level is the score tier reached; Score_Keeper raises it by one each time score passes the
     * next multiple of 5000.
     */
    private int Level=1;
    public  static  int score=0;
    public  static int highScore=0;


    public ScoreBoard(com.evdavel.essentials.Canvas_Game cg)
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
            // The background spans the full screen width and is a quarter of that width high.
            I_meterback=Common.Resizer(Image.createImage("/images/game/game_Play/meterback.png"), Common.DeviceW,Common.DeviceW/4);

            int tempx=Common.DeviceW;
            int tempy=Common.DeviceW/2;

            // Both sizes are rounded down to multiples of the column and row counts so the frames
            // divide evenly. DeviceW 242 gives a 240 by 120 sheet with 60 by 60 frames.
            if(tempx%MaxMeterCol!=0)
                tempx=tempx-tempx%MaxMeterCol;
            if(tempy%MaxMeterRow!=0)
                tempy=tempy-tempy%MaxMeterRow;

            Image temp=Common.Resizer(Image.createImage("/images/game/game_Play/speedometer.png"),tempx,tempy);
            S_speedoMeter=new Sprite(temp,(temp.getWidth()/MaxMeterCol),(temp.getHeight()/MaxMeterRow));

            System.out.println("PLAYER GET IMAGE");
        }
        catch (IOException ex) {System.out.println("ERROR PLAYER GET IMAGE");}
    }
    public void DumpImages()
    {
        I_meterback=null;

        System.out.println("DUMPED SCORE BOARD IMAGE");
    }    
    public void After_GetImages()
    {
        BoostNumber=0;
        Boost=false;

        BarCount=0;
        // BarCounter is 1000/AppTimerSpeed, so AppTimerSpeed 50 gives 20 ticks per gear. It is set
        // only here, so later speed changes in the same game do not alter it.
        BarCounter=1000/com.evdavel.essentials.Canvas_Game.AppTimerSpeed;

        score=0;
        Level=1;
        Fetch_highScore();
    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    //--------------------------------- Graphics Render and Paint
    /////////////////////////////////////////////////////////////////////////
    public void Paint(Graphics g)
    {
        // Drawn back to front, so the speedometer sits over the meter background and the score
        // text is drawn last.
        paint_Button(g);
        paint_Bar(g);
        paint_Speedometer(g);
        paint_Score(g);
    }
    /////////////////////////////////////////////////////////////////////////
    public void paint_Button(Graphics g)
    {
         g.drawImage(I_meterback, Common.DeviceW/2, Common.DeviceH, Graphics.HCENTER|Graphics.BOTTOM);
    }
    /////////////////////////////////////////////////////////////////////////
    public void paint_Bar(Graphics g)
    {
        g.setColor(255,0,0);

        int temp;
        // The fill width grows from 0 to DeviceW/4, the width of the outline, as BarCount reaches
        // BarCounter. For example, DeviceW 240, BarCounter 20 and BarCount 10 give 240*10/80 = 30
        // of 60 pixels.
        temp=(Common.DeviceW*BarCount)/(BarCounter*4);
        // The bar sits near the top right, inset by half of AdHeight from the top and from the
        // right edge, and is AdHeight/2 high.
        g.fillRoundRect(Common.DeviceW-(Common.DeviceW/4)-(com.evdavel.essentials.Midlet.AdHeight/2),com.evdavel.essentials.Midlet.AdHeight/2,temp,com.evdavel.essentials.Midlet.AdHeight/2,10,10);
        g.setColor(255,255,255);
        g.drawRoundRect(Common.DeviceW-(Common.DeviceW/4)-(com.evdavel.essentials.Midlet.AdHeight/2),com.evdavel.essentials.Midlet.AdHeight/2,Common.DeviceW/4,com.evdavel.essentials.Midlet.AdHeight/2,10,10);

        g.setColor(255,255,255);
        g.setFont(canvas_Game.midlet.fontBoldM);

        temp=S_speedoMeter.getFrame()+1;
    }
    public void paint_Score(Graphics g)
    {
        g.setColor(255,0,255);
        g.setFont(canvas_Game.midlet.fontBoldM);

        // Both lines are anchored at the top-left corner, with the current score one font height
        // below the high score.
        g.drawString("HighScore "+highScore,0,0,0);
        g.drawString("Score "+score,0,canvas_Game.midlet.fontBoldM.getHeight(),0);
    }
    /////////////////////////////////////////////////////////////////////////
    public void paint_Speedometer(Graphics g)
    {
        S_speedoMeter.setPosition(Common.DeviceW/2-(S_speedoMeter.getWidth()/2),Common.DeviceH-S_speedoMeter.getHeight());
        S_speedoMeter.paint(g);
    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    public void keyPressed(int keyCode)
    {
        switch(keyCode)
        {
            case Common.RIGHT_SOFT_KEY: handleRightSoftKeyPressed(); break;
            case Common.OK_KEY: handleOkPressed(); break;
            default: break;
        }
    }
    public void keyReleased(int keyCode)
    {
        switch(keyCode)
        {
            case Common.RIGHT_SOFT_KEY: handleRightSoftKeyRleased(); break;
            case Common.OK_KEY: handleOkReleased(); break;
            default: break;
        }
    }
    /////////////////////////////////////////////////////////////////////////
    public void handleOkPressed()
    {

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
    /**
     * Boost stays set only while the key or the touch is held; BarControler reads it on every
     * tick.
     */
    public void handleRightSoftKeyPressed()
    {
       Boost=true;
    }
    /////////////////////////////////////////////////////////////////////////
    public void handleOkReleased()
    {

    }
    public void handleRightReleased()
    {
       
    }
    public void handleUpReleased()
    {
       
    }
    public void handleDownReleased()
    {
      
    }
    public void handleRightSoftKeyRleased()
    {
        Boost=false;
    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    public void pointerPressed(int x,int y)
    {
         Boost=true;
    }
    public void pointerReleased(int x,int y)
    {
         Boost=false;
    }
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    //--------------------------------- Random Movement and Updates
    /////////////////////////////////////////////////////////////////////////
    public void refreshScreen()
    {

        // The gear chosen by BarControler on the previous tick is shown before this tick's update.
        S_speedoMeter.setFrame(BoostNumber);
        BarControler();
        // Points per tick grow with the bar: 10 plus 10 per BarCount, so BarCount 5 adds 60.
        int temp=10+BarCount*10;
        Score_Keeper(temp);
    }
    /////////////////////////////////////////////////////////////////////////
    public  void SpeedIncreaser_Score(boolean Bosting)
    {
        // Each call moves the static AppTimerSpeed by at most 10, down when boosting while it is
        // above MinAppTimerSpeed and up when not boosting while it is below MaxAppTimerSpeed. The
        // refresh timer is stopped before the change and started after it, so the new value is
        // applied.
        if(com.evdavel.essentials.Canvas_Game.AppTimerSpeed>com.evdavel.essentials.Canvas_Game.MinAppTimerSpeed && Bosting)
        {
           canvas_Game.endRefreshScreen();
           com.evdavel.essentials.Canvas_Game.AppTimerSpeed-=10;
           canvas_Game.startRefreshScreen();
        }
        else
           if(com.evdavel.essentials.Canvas_Game.AppTimerSpeed<com.evdavel.essentials.Canvas_Game.MaxAppTimerSpeed && !Bosting)
           {
              canvas_Game.endRefreshScreen();
              com.evdavel.essentials.Canvas_Game.AppTimerSpeed+=10;
              canvas_Game.startRefreshScreen();
           }
    }
    public  void SpeedIncreaser_Boost(boolean Bosting)
    {
        // Works like SpeedIncreaser_Score, except that boosting only lowers the value while it is
        // more than 30 above MinAppTimerSpeed. For example, with Min 20 boosting stops once
        // AppTimerSpeed reaches 50.
        if(com.evdavel.essentials.Canvas_Game.AppTimerSpeed-30>com.evdavel.essentials.Canvas_Game.MinAppTimerSpeed && Bosting)
        {
           canvas_Game.endRefreshScreen();
           com.evdavel.essentials.Canvas_Game.AppTimerSpeed-=10;
           canvas_Game.startRefreshScreen();
        }
        else
           if(com.evdavel.essentials.Canvas_Game.AppTimerSpeed<com.evdavel.essentials.Canvas_Game.MaxAppTimerSpeed && !Bosting)
           {
              canvas_Game.endRefreshScreen();
              com.evdavel.essentials.Canvas_Game.AppTimerSpeed+=10;
              canvas_Game.startRefreshScreen();
           }
    }
    public  void  Score_Keeper(int add)
    {
        // Each new high score is written through Rms under the key highScore as soon as it is
        // beaten.
        score+=add;
        if(score>highScore)
        {
            highScore=score;
            com.evdavel.resource_manager.Rms.Set("highScore",""+highScore);
        }

        // For each level index i, a score above 30000*(i+1) unlocks that level through Locker, and
        // this call repeats on every later tick. A score above 5000*(i+1) raises Level from i+1 to
        // i+2 only once, lowering MaxAppTimerSpeed by 10 and taking one speed step. Because Level
        // changes inside the loop, one large addition can pass several tiers in a single call.
        for(int i=0;i<com.evdavel.resource_manager.Locker.Level_Size;i++)
        {
            if(score>30000*(1+i))
            {
                com.evdavel.resource_manager.Locker.Locker_Update_Level(i);
            }
            if(score>(1+i)*5000 && Level==(1+i))
            {
                Level=2+i;
                com.evdavel.essentials.Canvas_Game.MaxAppTimerSpeed-=10;
                SpeedIncreaser_Score(true);
            }
        }
    }
    public  void Fetch_highScore()
    {
        // A stored value that is empty after trimming gives 0; any other value is parsed as a
        // decimal int.
        String temp=com.evdavel.resource_manager.Rms.Get("highScore");
        temp=temp.trim();
        if(temp==null || temp.equals(""))highScore=0;
        else
        highScore=Integer.parseInt(temp);
    }
    /////////////////////////////////////////////////////////////////////////
    private void BarControler()
    {
        // While boosting, BarCount rises by one per tick. Once it reaches BarCounter and a higher
        // frame exists, the gear goes up, the speed steps and the bar empties, so BarCounter 20
        // means 21 ticks per gear. At the top frame the bar stays full.
        if(Boost)
        {
           if(BarCount>=BarCounter )
           {
               if(BoostNumber<S_speedoMeter.getFrameSequenceLength()-1)
               {
                   SpeedIncreaser_Boost(Boost);
                   BoostNumber++;
                   BarCount=0;
               }

           }
           else
               BarCount++;

        }
        else
        {
            // After release, each tick drops one gear with one speed step back and drains one bar
            // tick, so gear and bar unwind together.
            if(BoostNumber>0)
            {
                SpeedIncreaser_Boost(Boost);
                BoostNumber--;
            }
            if(BarCount>0)
                BarCount--;
         }
    }
    /////////////////////////////////////////////////////////////////////////
}
