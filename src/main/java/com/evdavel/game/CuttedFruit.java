/*
 * Draws a three-frame splash. Fruit reaches the one instance through canvas_Game.spote, calls
 * resetValues when cut and calls refreshScreen every tick while cut. refreshScreen moves count on
 * every maxCount calls. Paint draws frame count, held at the last frame, at the position its
 * caller gives.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.resource_manager.Locker;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CuttedFruit 
{
	public Canvas_Game canvas_Game;
	public Image Spotimg;
	public Sprite spotsprt;
	public int maxCount =0;;
	public int dellay = 0;
	public int MaxRow=1,MaxCol=3;
	public int count = 0;
// *********************   CONSTRUCTOR   **********************//

	public  CuttedFruit(Canvas_Game context) {
		canvas_Game = context;
		// At 25 calls per frame, the splash reaches its last frame after 50 refreshes.
		maxCount = 25;
	}
	
	public void Before_GetImages()
    {
		
    }
	public void resetValues()
	{
		count = 0;
		dellay = 0 ;
	}
	/**
	 * Sizes three frames across from the shorter and longer screen sides. Level 1 uses the spote2
	 * sheet. Load errors are swallowed.
	 */
	public void GetImages(){ 
	try {
		if(Common.DeviceH<Common.DeviceW)
		Spotimg =  Common.Resizer( Image.createImage("/images/game/common_material/spote.png"),MaxCol * ((int)(Common.DeviceH*0.2916666666666667))   ,   MaxRow *(int)((Common.DeviceW*0.21875))  )  ;
		else
		Spotimg =  Common.Resizer( Image.createImage("/images/game/common_material/spote.png"),MaxCol * ((int)(Common.DeviceW*0.2916666666666667))   ,   MaxRow *(int)((Common.DeviceH*0.21875))  )  ;
		if(Locker.Current_LevelNumber == 1){
			if(Common.DeviceH<Common.DeviceW)
			Spotimg =  Common.Resizer( Image.createImage("/images/game/common_material/spote2.png"),MaxCol * ((int)(Common.DeviceH*0.2916666666666667))   ,   MaxRow *(int)((Common.DeviceW*0.21875))  )  ;
			else
			Spotimg =  Common.Resizer( Image.createImage("/images/game/common_material/spote2.png"),MaxCol * ((int)(Common.DeviceW*0.2916666666666667))   ,   MaxRow *(int)((Common.DeviceH*0.21875))  )  ;
		}
		spotsprt = new   Sprite(  Spotimg , Spotimg.getWidth()/MaxCol ,Spotimg.getHeight()/MaxRow );     
	} 
	catch (IOException e) { 
	}
	}
	public void DumpImages(){Spotimg = null;}
	
	public void After_GetImages()
    { 
    }
	public void       Paint( Graphics g , int x , int y)
	{   
		// count keeps growing in refreshScreen, so it is clamped to the last of frames 0 to 2.
		if(count >= 2)
			count = 2;
		spotsprt.setFrame(count ); 
		spotsprt.setPosition( x  ,  y ); 
	 	spotsprt.paint( g );
	 	
	
	} 
	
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
	public void refreshScreen()
	{   
		// Each cut fruit calls this once per tick, so two cut fruits advance the shared splash
		// twice as fast.
		dellay ++;
		if(dellay == maxCount )
			{
				count++;
				dellay = 0;
			}
		
		
	}
	
}
