/*
 * Models one bomb that rises from below the screen, turns back down at a quarter of the screen
 * height and respawns once it leaves range. Canvas_Game builds its sprite with GetImages. Each
 * tick it calls refreshScreen to move and animate the bomb, and it calls Paint to draw it. Paint
 * also raises game over and, when the blade touches the bomb, costs a life, respawns the bomb and
 * flashes the screen. Both refreshScreen and Paint use bombSprt, so GetImages must run first.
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

public class Bomb {
	
	public Canvas_Game canvas_Game;
	public Image bombImg;
	public Sprite bombSprt;
	public int posX=0 , posY=0   ;
	public  int  dx=0 ,dy=0 ;
	public   int cutX=0,cutY=0  ;
	public  int tempX=0 ,tempY=0   ;
	public int randomTemp=0,tempcol =0  ;
	public int MaxCol = 4 , MaxRow =1   ;
	public int bombdelay;
	public int bombcount;
	public int[] framno = {0,1,2,3};
	public CuttedFruit spote;
	/**
	 * Vertical limit of twice the screen height. resetValue spawns bombs below 2H, so a fresh bomb
	 * is not reset at once.
	 */
	public static int maxRange = Common.DeviceH *2; 
 
	//*************************   Constructor   ***************************//

	public Bomb(){ } 
	
	public Bomb(Canvas_Game context) {
		canvas_Game = context;
		resetValue();
	} 
	
	/**
	 * Adds to st the remainder of a random int's absolute value modulo end minus st. For example,
	 * randam(1, 4) gives 1, 2 or 3. Equal bounds divide by zero.
	 */
	public int randam(int st,int end)  
	{       
		int Start = st;
		int Range = end; 
		Random random = new Random();                
		int no = Math.abs(random.nextInt());    
		return Start + (no % (Range - Start));
	}
	/**
	 * Draws random x values from 0 to DeviceW minus 1 and retries any value already in the array.
	 * Untouched slots still hold zero, so 0 is never accepted into a fresh array.
	 */
	public int[] ExactRandom_forX(int[] array)
	{                     
			int i=0;                                                  
			boolean UnfilledArray=true;           
			boolean Found=false;          
			while (UnfilledArray){
				int RandomNumber=randam(0, Common.DeviceW);
				for(int j=0;j<array.length;j++)
					if(array[j] == RandomNumber){  
					 		Found = true;                                          
					 		break;                                            
					}   
			if (Found){  
					Found = false;   
			}      
			
			else{             
					array[i]=RandomNumber;                   
					i++;          
					}             
			if (i>array.length-1){   
					UnfilledArray = false;               
					}     
			} 
			return array;
	}
	/**
	 * Runs the same loop over init to finl minus 1. resetValue passes the array still filled with
	 * x values, so a draw equal to any x not yet overwritten is also retried.
	 */
	public int[] ExactRandom_forY(int[] array,int init,int finl)
	{                     
			int i=0;                                                  
			boolean UnfilledArray=true;           
			boolean Found=false;          
			while (UnfilledArray){
				int RandomNumber=randam(init,finl );   
				for(int j=0;j<array.length;j++)
					if(array[j] == RandomNumber){  
					 		Found = true;                                          
					 		break;                                            
					}   
			if (Found){  
					Found = false;   
			}      
			
			else{             
					array[i]=RandomNumber;                   
					i++;          
					}             
			if (i>array.length-1){   
					UnfilledArray = false;               
					}     
			} 
			return array;
	}
	
	/**
	 * Respawns the bomb below the screen. With DeviceW 240 and DeviceH 320, posY lands in 480 to
	 * 639. dx of 1 to 3 points left when posX is over 150, right when posX is at most 60, and is
	 * zero between.
	 */
	public  void  resetValue() 
	{
		tempcol = 0 ;
		bombdelay =5;
		bombcount =0 ;
		int temp  [] = new int[Canvas_Game.maxbomb];
		int init = Common.DeviceH +(Common.DeviceH/2);
		int fnle = init+(Common.DeviceH/2);
		posX =ExactRandom_forX(temp)[0];
		posY =ExactRandom_forY(temp,init,fnle)[0];
		// Vertical speed comes from Fruit.speed, so bombs and fruit share it.
		dx  = randam(1, 4); dy = - Fruit.speed;
	    if (posX >  ((5*Common.DeviceW)/8)  )
	    {
	        dx = -dx;
		} else if (posX <=Common.DeviceW / 4 ) { 
			dx =  dx;
			
		} 
	    else 
	    {
			dx = 0;
	    } 
	}
	public void Before_GetImages()
    {
		
    }
	/**
	 * Sizes the sheet as four frames across, from the shorter and longer screen sides, so
	 * orientation keeps the proportions. Level 1 swaps in the bomb2 sheet. A load failure is
	 * swallowed.
	 */
	public void GetImages(){ 
	try {
		if(Common.DeviceH<Common.DeviceW)
		bombImg =  Common.Resizer( Image.createImage("/images/game/common_material/Bomb.png"),MaxCol *((int) (Common.DeviceH*0.20833333333333337)),MaxRow *(int) ((Common.DeviceW*0.15625))  )  ;
		else
		bombImg =  Common.Resizer( Image.createImage("/images/game/common_material/Bomb.png"),MaxCol *((int) (Common.DeviceW*0.20833333333333337)),MaxRow *(int) ((Common.DeviceH*0.15625))  )  ;
		if(Locker.Current_LevelNumber == 1){
			if(Common.DeviceH<Common.DeviceW)
			bombImg =  Common.Resizer( Image.createImage("/images/game/common_material/bomb2.png"),MaxCol *((int) (Common.DeviceH*0.20833333333333337)),MaxRow *(int) ((Common.DeviceW*0.15625))  )  ;
			else
			bombImg =  Common.Resizer( Image.createImage("/images/game/common_material/bomb2.png"),MaxCol *((int) (Common.DeviceW*0.20833333333333337)),MaxRow *(int) ((Common.DeviceH*0.15625))  )  ;
		}
		bombSprt = new   Sprite(  bombImg , bombImg.getWidth()/MaxCol ,bombImg.getHeight()/MaxRow );     
		bombSprt.setFrameSequence(framno);
	} 
	catch (IOException e) {
	}
	}
	public void DumpImages(){ bombImg = null;}
	public void After_GetImages()
    {
		
    }
	public void       Paint( Graphics g )
	{   
		bombSprt.setPosition( posX  ,  posY ); 
	 	bombSprt.paint( g );
	 	
	 	// Runs on every bomb paint. Slot 0 is the last slot the hit branch below clears as lifeNo
	 	// counts down.
	 	if(!canvas_Game.life[0] || Canvas_Game.timer <= 0) // no lives left or time is up
	 		{
	 			canvas_Game.GameOver();
	 		}
	 	// Uses a pixel-level hit test. Respawning first moves the bomb away, so the same contact
	 	// is not counted again next frame. The slot at lifeNo is cleared before lifeNo is
	 	// decremented.
	 	if(bombSprt.collidesWith(canvas_Game.player.cuttingSprt,true ) && Canvas_Game.isGameOn )
	 		{
	 			resetValue();
	 			canvas_Game.life[canvas_Game.lifeNo--] = false;
	 			showEffect(g); 
	 			
	 		}
	}
	/**
	 * Fills the whole screen cyan over the frame already drawn, as a flash with the blast sound.
	 */
	public void showEffect(Graphics g){
		g.setColor(0, 255, 255);
		canvas_Game.midlet.sound.play(Sound.Blast);
		g.fillRect(0, 0, Common.DeviceW, Common.DeviceH);
	}
	public void  handleOkPressed(){};  
	public void  handleUpPressed(){};
	public void  handleDownPressed(){};
	public void  handleRightPressed(){};
	public void  handleOkReleased(){};  
    public void  handleRightReleased(){};
    public void  handleUpReleased(){};
    public void  handleDownReleased(){};
    public void pointerPressed(int x, int y){};
	public void pointerReleased(int x, int y){};
	
	/**
	 * Each tick the bomb moves, turns at DeviceH/4 and respawns past the edges or maxRange. With
	 * DeviceH 320, it climbs to 80 and falls until it passes 640.
	 */
	public void refreshScreen()
	{  
	    posY +=  dy;
	    // Sideways drift starts only once the bomb is above the bottom edge.
	    if(posY < Common.DeviceH )
	    posX +=  dx;
	    bombcount ++ ;
	    if (posY <= Common.DeviceH / 4)
	    dy = -dy; 
	    if (posX <  0 - bombSprt.getWidth() || posX   >  Common.DeviceW || posY  > maxRange) 
        {
             
             resetValue();
             
             
        }	
         
	    	tempcol++; 
	    	 if (tempcol >= MaxCol) {
	                tempcol = 0;
	            } 
	    	 
	    	// With bombdelay 5, the sprite steps through its 0 to 3 frame sequence every fifth
	    	// call.
	    	if( bombcount == bombdelay )
	    	{
	    		bombcount =0;
	    		bombSprt.nextFrame();
	    	} 
	    
	}
	
	
}
