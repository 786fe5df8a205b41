/*
 * Models one fruit that rises from below the screen and turns down at a quarter height. When the
 * blade strikes it, it changes from whole to a cut state with falling halves, a rising score label
 * and a splash. GetImages borrows its sprites from Canvas_Game, so every fruit shares them and
 * Paint sets frame and position before each draw. refreshScreen moves and animates it each tick,
 * and resetValue respawns it after it leaves the screen.
 */
package com.evdavel.game;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.resource_manager.Sound;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Fruit {
	
	public Canvas_Game canvas_Game;
	public Sprite fruitSprt;
	public Sprite fruitcutSprt;
	public final int fruitState_static = 1;
	public final int fruitState_cut = 2;
	public int fruitState = fruitState_static;
	public static int speed = 2;
	/**
	 * Each row holds the three frames of one fruit kind. randomTemp picks the row, and tempcol or
	 * tempcutcol picks the column.
	 */
	public int[][] frameno = { {0,1,2} ,{3,4,5},{6,7,8},{9,10,11},{12,13,14}};
	public int posX=0 , posY =0 ;
	public  int  dx=0 ,dy=0 ;
	public   int cutX=0,cutY=0  ;
	public  int tempX=0 ,tempY=0   ;
	public int randomTemp=0,tempcol =0,tempcutcol = 0;
	public int spotcount = 0;
	public Sprite frontSpotsprt;
	public int MaxCol = 3 , MaxRow =5;
	public int frontSpotcount = 0;
	public int frontspotdelay = 6;
	public int fruitcount =0 ,fruitdelay =	 0;
 
// *********************   CONSTRUCTOR   **********************//

	public Fruit  ()
	{
		
	}
	public  Fruit(Canvas_Game context) {
		canvas_Game = context;
	}
	
	/**
	 * Adds to st the remainder of a random int's absolute value modulo end minus st. For example,
	 * randam(0, 5) picks a row from 0 to 4.
	 */
	public static int randam(int st,int end)  
	{       
		int Start = st;
		int Range = end; 
		Random random = new Random();                
		int no = Math.abs(random.nextInt());    
		return Start + (no % (Range - Start));
	}
	/**
	 * Same distinct-value fill as in Bomb. resetValue uses only the first entry, and 0 is never
	 * accepted while other slots still hold zero.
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
	 * Respawns as a random kind at y from DeviceH to DeviceH plus 99. dx of 1 to 3 points left
	 * past five eighths of the width, right within the first quarter, and is zero between.
	 */
	public  void  resetValue() 
	{
		
		randomTemp = randam(0, 5) ;
		tempcol  = 0;
		tempcutcol = 0;
        fruitdelay = 5;
        fruitcount = 0;
		int[]temp = new int[Canvas_Game.maxfruit];
		posX =ExactRandom_forX(temp)[0];
		posY =randam(Common.DeviceH, Common.DeviceH+100);
		dx  = randam(1, 4); dy = - speed;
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
	   
	    ScoreY = 0;  ScoreX = 0;
	}
	public void Before_GetImages()
    {
		
    }
	public void GetImages(){ 
		// Shares Canvas_Game's sprites. Only the splits image is loaded here, and a failed load is
		// swallowed.
		fruitSprt = canvas_Game .fruitSprt;
		fruitcutSprt = canvas_Game.fruitcutSprt;
		frontSpotsprt = canvas_Game.frontSpotsprt;
		try{
			effect =  Common.Resizer(Image.createImage("/images/game/common_material/splits.png"), (int)(Common.DeviceW *0.625 ),(int)( Common.DeviceH *0.03125));  
	  	}catch(Exception re){}
	}
	public void score_paint(Graphics g){
		canvas_Game.midlet.customFonts.paint(g,   "10" , ScoreX , ScoreY, CustomFonts.HCENTER, CustomFonts.VCENTER , CustomFonts.NONE , CustomFonts.FONT2);
	}
	public void DumpImages(){ }
	
	public void After_GetImages()
    {
		
    }
	public void       Paint( Graphics g )
	{   
		
		// The halves fall 4 px per paint while play is on, apart from refreshScreen. The front
		// splash shows for spotcount 0 to 2.
		if(fruitState == fruitState_cut )
		{
			fruitcutSprt.setFrame(frameno[randomTemp][tempcutcol]); 
			fruitcutSprt.setPosition( cutX  ,  cutY ); 
			if(Canvas_Game.isGameOn)
			cutY += 4;
			fruitcutSprt.paint( g );
			
			score_paint(g);
			if( spotcount<3)
				{
					frontSpotsprt.setPosition( cutX  ,  cutY ); 
					frontSpotsprt.setFrame(spotcount );
					frontSpotsprt.paint( g );
				}
				
		}
		else
		{
			// Clears spotcount so the next cut shows the splash from its first frame.
			spotcount = 0;
		 	fruitSprt.setFrame(frameno[randomTemp][tempcol]); 
			fruitSprt.setPosition( posX  ,  posY ); 
		 	fruitSprt.paint( g );
		}
		
		// Tests against the shared fruitSprt, which was positioned just above because this branch
		// needs the whole state. levelup fires only when fruitnumber equals maxScore exactly.
		if(fruitSprt.collidesWith(canvas_Game.player.cuttingSprt ,true ) && fruitState == fruitState_static && Canvas_Game.isGameOn  )
		{
			canvas_Game.Score_Keeper(1);
			if( Canvas_Game.fruitnumber == Canvas_Game.maxScore)
				canvas_Game.levelup();
			canvas_Game.midlet.sound.play(Sound.Cutting);
			paint_effect(g , posX+fruitSprt.getWidth()/2 , posY+fruitSprt.getHeight()/2);
			tempcutcol = 0;
			  // Fixes where the halves, splash and score start. posX and posY keep moving for the
			  // off-screen check.
			  cutX = posX; tempX =  posX; cutY = posY; tempY = posY; ScoreX = posX; ScoreY =  posY;
			  fruitState = fruitState_cut;
			  canvas_Game.spote.resetValues();
		}
		
	}
	public Image  effect;
	public void paint_effect(Graphics g ,int x, int y){
		g.drawImage(effect,x,y,Graphics.HCENTER | Graphics.VCENTER);
		
		
	}
	public int ScoreX , ScoreY  ;
  
 
	
	public void       handleOkPressed()
	{
	}
	
	 public void       handleUpPressed()
	{
	}
     public void       handleDownPressed()
	{
	}
      public void       handleRightPressed()
	{
	}
      public void       handleOkReleased()
	{
	} 
    public void       handleRightReleased()
	{
	} 
    public void       handleUpReleased()
	{
	}
    public void       handleDownReleased()
	{
	}

	public void pointerPressed(int x,int y){}
	
	public void pointerReleased(int x,int y){ }
	
	/**
	 * Respawning here also ends the cut state. With DeviceH 320 and speed 2, the fruit rises to 80
	 * and falls until it passes 420.
	 */
	public void refreshScreen()
	{  
		if ( posY <= Common.DeviceH / 4  )
	    dy = -dy; 
	    if (posX <  0 - fruitSprt.getWidth() || posX   >  Common.DeviceW   || posY  > Common.DeviceH+100) 
        {
             
             fruitState = fruitState_static;
             resetValue();
             
             
        }
	    if( fruitState == fruitState_cut )
	    {
	    	canvas_Game.spote.refreshScreen();
		   	// The score label rises 1% of the screen height per tick, which is 3 px at DeviceH
		   	// 320.
		   	ScoreY -= (int) (Common.DeviceH *  0.01);; 
	    }
	    	posX +=  dx; posY +=  dy;
	    	
	    	fruitcount++;
	    	if(fruitcount == fruitdelay)
	        {
	        	 fruitcount = 0;
	        	 tempcol++;
	        	 	// Cut frames stop at column 2, while the whole-fruit column wraps through 0 to
	        	 	// 2.
	        	 	if(tempcutcol < 2)
	        	 		tempcutcol++;
	        	 if (tempcol >= MaxCol) {
		                tempcol = 0;
		            } 
	        	
	        }
	       
		if( fruitState == fruitState_cut  )
		{
			// spotcount rises every six ticks, and Paint stops the front splash at 3.
			frontSpotcount ++;
			if( frontSpotcount == frontspotdelay)
				{
					spotcount++;
					frontSpotcount = 0;
				}
			
		}
		
	}
	
	
}
