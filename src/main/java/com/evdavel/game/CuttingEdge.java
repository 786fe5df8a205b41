/*
 * Holds the player's blade sprite, which follows pointer drags and is parked at the screen's right
 * edge when the pointer is pressed or released. Bomb and Fruit test their sprites against
 * cuttingSprt, so hits mainly come while a drag holds the blade on screen.
 */
package com.evdavel.game;

import Main.Common;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CuttingEdge {
	
	public Canvas_Game canvas_Game;
	public Image cuttImg;
	public Sprite cuttingSprt;
	public int posX , posY  ;

// *********************   CONSTRUCTOR   **********************//

	public  CuttingEdge(Canvas_Game context) {
		canvas_Game = context;
		resetvalue();
	} 
	
	/**
	 * Starts above and right of the screen, clear of play before the first touch.
	 */
	public  void resetvalue()
{
		posX = Common.DeviceW ;
		posY = -Common.DeviceH;
}
	public void Before_GetImages()
    {
		
    }
	public void GetImages(){ 
	try {
		
		cuttImg =  Common.Resizer( Image.createImage("/images/game/common_material/player.png"),(int)( (Common.DeviceW *  0.08333333333333331 ) )    ,   (int)(Common.DeviceH *0.08333333333333331  ))  ;
		cuttingSprt = new   Sprite(  cuttImg  );
	} 
	catch (IOException e) {
	}
	}
	public void DumpImages(){cuttImg = null;}
	
	public void After_GetImages()
    {
		
    }
	/**
	 * Within this class the sprite is positioned only here, so other objects' hit tests see the
	 * position from the last paint.
	 */
	public void       Paint( Graphics g)
	{   
		cuttingSprt.setPosition( posX  ,  posY ); 
	 	cuttingSprt.paint( g );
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

	public void pointerPressed(int x,int y){
		posX = Common.DeviceW ;
		posY = 0;
	}
	
	public void pointerReleased(int x,int y){ 
		posX = Common.DeviceW ;
		posY = 0;
	}
	
	
	/**
	 * Centres the blade on the touch point. A 20 px wide sprite dragged to x 100 gets posX 90.
	 */
	public void pointerDragg(int x,int y)
    {
		posX = x-cuttingSprt.getWidth()/2;
		posY = y-cuttingSprt.getHeight()/2;
    }
	
	public void refreshScreen()
	{   
	 
	}
}
