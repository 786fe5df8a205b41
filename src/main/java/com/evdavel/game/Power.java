/*
 * A power gem that rises from below the screen, crosses it and falls back, then restarts at a new
 * random spot. resetValue places it three screen heights down, with a random x and a horizontal
 * speed chosen by where that x lies. refreshScreen moves it and steps its four-frame animation.
 * Paint draws it and, when it touches the player's cutting sprite, resets it, adds 10 to
 * Canvas_Game.timer, plays the power sound and flashes the screen. GetImages must run before the
 * first Paint or refreshScreen, since both use powerSprt.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.resource_manager.Locker;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Power{
    public int posX=0;
    public int posY=0;
    public int dx=0;
    public int dy=0;
    public int cutX=0;
    public int cutY=0;
    public int tempX=0;
    public int tempY=0;
    public int randomTemp=0;
    //Image effect
    public Image PowerImg;
    public Sprite powerSprt;
    public int[] framno={0,1,2,3};
    public int tempcol=0;
    public int MaxCol=4,MaxRow=1;
    public int powerdelay,powercount;//count for frame change..
    public Canvas_Game canvas_Game;
    public Power(){
    
    }
    public Power(Canvas_Game c){
        canvas_Game=c;
        posY=Common.DeviceH;
        resetValue();
    }
    
    /* RANDOM FUNCATION*/

public int randam(int st,int end){

int Start=st;
int Range=end;
Random random = 
   new Random();

int no=Math.abs(random.nextInt());
// Returns a value from st up to end - 1; for example, randam(1, 4) gives 1 + n % 3, so 1, 2 or 3.
// end must exceed st, since equal values divide by zero.
return Start+no%(Range-Start);
}

/**
 * Fills a with values from randam(0, DeviceW) that differ from every element the array holds at
 * that moment, unfilled slots included; a new array starts with zeros, so 0 is never accepted and
 * each value falls in 1 to DeviceW - 1. The loop ends only when every slot is filled, so a needs
 * between 1 and DeviceW - 1 slots.
 */
public int[] ExactRandom_forX(int[] a){

		int i=0;
		boolean UnfilledArray=true;
		boolean Found=false;
		while(UnfilledArray){
			int RandomNumber=randam(0,Common.DeviceW);

			for(int j=0;j<a.length;j++){
				if(a[j]==RandomNumber){
					Found=true;
					break;
				}

			}
			if(Found){
				Found=false;
			}
			else{
				a[i]=RandomNumber;
				i++;
			}

			if(i>a.length-1)
				UnfilledArray=false;

		}
	return a;
}



    //a funcation that perform reseting 
    //for power gems ... like next bombs...
    //position, speed and other values which are need to reset
    public void resetValue(){
        tempcol=0;
        powerdelay=5;
        powercount=0;
        
    
        int[] tempx=new int[1];
        posX=ExactRandom_forX(tempx)[0];
        posY=3*Common.DeviceH;
        
        dx=randam(1,4);
        dy=-Fruit.speed;
        
        // Example with DeviceW 240: an x above 150 moves left, an x up to 60 moves right, and an x
        // from 61 to 150 gets dx 0 and travels straight up and down.
        if (posX>(5*Common.DeviceW)/8){
            dx=-dx;
        }else if(posX<=Common.DeviceW/4){
            dx=dx;
        }else{
            dx=0;
        }
        
    }
    public void Before_GetImages(){
        
    }
    public void GetImages(){
        try {
            if(Locker.Current_LevelNumber==1){
                // Each of the four frames is sized from the screen: width 0.2083 of the shorter
                // side, height 0.15625 of the longer side. On a 240 by 320 screen this asks for a
                // 200 by 50 strip of 50 by 50 frames. Level 1 uses power2.png and every other
                // level uses power.png.
                if (Common.DeviceH < Common.DeviceW) {
                    PowerImg = Common.Resizer(Image.createImage("/images/game/common_material/power2.png"),
                            MaxCol * (int) (Common.DeviceH * 0.20833333333333337),
                            MaxRow * (int) (Common.DeviceW * 0.15625)
                    );
                } else {
                    PowerImg = Common.Resizer(Image.createImage("/images/game/common_material/power2.png"),
                            MaxCol * (int) (Common.DeviceW * 0.20833333333333337),
                            MaxRow * (int) (Common.DeviceH * 0.15625)
                    );
                }
            }else{
                if (Common.DeviceH < Common.DeviceW) {
                    PowerImg = Common.Resizer(Image.createImage("/images/game/common_material/power.png"),
                            MaxCol * (int) (Common.DeviceH * 0.20833333333333337),
                            MaxRow * (int) (Common.DeviceW * 0.15625)
                    );
                } else {
                    PowerImg = Common.Resizer(Image.createImage("/images/game/common_material/power.png"),
                            MaxCol * (int) (Common.DeviceW * 0.20833333333333337),
                            MaxRow * (int) (Common.DeviceH * 0.15625)
                    );
                }
            }
            
            powerSprt = new Sprite(PowerImg ,PowerImg.getWidth()/MaxCol,PowerImg.getHeight()/MaxRow);
            powerSprt.setFrameSequence(framno);
            
        } catch (IOException ex) {
        }
    }
    public void DumpImages(){
        PowerImg=null;
    }
    
    public void After_GetImages(){
    }
    //function having all operations which are required
    //on paint...
    public void Paint(Graphics g){
        powerSprt.setPosition(posX, posY);
        powerSprt.paint(g);
        // The gem is reset before the flash, so the next frame draws it back at its new start
        // below the screen; the flash covers the gem drawn just above.
        if(powerSprt.collidesWith(canvas_Game.player.cuttingSprt, true)){
            resetValue();
            Canvas_Game.timer+=10;
           
            showEffect(g);
        }
    }
    
    
    public void showEffect(Graphics g){
        g.setColor(100,255, 255);
                canvas_Game.midlet.sound.play(Sound.power);
            g.fillRect(0, 0, Common.DeviceW, Common.DeviceH);
       
    }
    public void handleOkPressed() {
	}
 /*----------------------UP PRESSED--------------------*/
	public void handleUpPressed() {
	}
 /*----------------------DOWN PRESSED--------------------*/
	public void handleDownPressed() {
	}
 /*----------------------RIGHT PRESSED--------------------*/
	public void handleRightPressed() {

	} 
 /*----------------------OK RELEASED--------------------*/
	public void handleOkReleased() {
           
	}
 /*----------------------RIGHT RELEASED--------------------*/
	public void handleRightReleased() {

	}
 /*----------------------UP RELEASED--------------------*/
	public void handleUpReleased() {
         
	}
 /*----------------------DOWN RELEASED--------------------*/
	public void handleDownReleased() {
            
	}
        public void pointerPressed( int x, int y ) {
		
	}
        public void pointerReleased( int x, int y ) {
		
	}
    //function to control the flow of animation
    //on each timer tick...
    public void refreshScreen(){
       
        // Below the screen the gem first rises one pixel a tick. On screen, and when it falls
        // back below, it moves by dx and dy.
        if(posY>=Common.DeviceH && dy<0)
            posY--;
        
        if(posY<Common.DeviceH || dy>0){
            posX+=dx;
            posY+=dy;
            
               
        }
        powercount++;
        
        // Reaching the top quarter of the screen reverses dy, turning the climb into a fall.
        if(posY<=Common.DeviceH/4){
            dy=-dy;        
            
        }
        
            // resetValue places the gem at exactly 3 * DeviceH, which this strict test does not
            // count as past the bottom, so a fresh gem is not reset at once.
            if(posX<0-powerSprt.getWidth()||posX>Common.DeviceW||posY>Common.DeviceH*3){
            resetValue();
        }
        
        tempcol++;
        
        if(tempcol>=MaxCol){
            tempcol=0;
        }
        // The sprite advances one frame every powerdelay (5) ticks.
        if(powercount==powerdelay){
            powercount=0;
            powerSprt.nextFrame();
        }
        
       
    }
    
}
