/*
 * Handles the player car: it loads a 3 by 3 sprite sheet scaled to the screen, keeps the car's
 * position and animation frame, and slides the car sideways. Row frameI of animationFrame picks
 * the normal, nitrous or accident look, and animate cycles frameJ across that row. goLeft and
 * goRight only set the static MOVE_STATE; each later move call shifts the car by
 * DrawableObjects.speed plus nosSpeed until goStraight or a reset clears it.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Midlet;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainCar 
{
private int ScreenH=Common.DeviceH;
private int ScreenW=Common.DeviceW;
int tempscreesx ;
int tempscreeny ;

	DrawableObjects drawableobjects;  
	Sprite spritePlayer;
	Timer mainCarTimer;	
	int trackWidth ;   //Width of track
	
	public static final int CAR_NORMAL=1;	
	public static final int CAR_NITROUS=2;
	public static int CAR_STATE=CAR_NORMAL;
	
	public static final int MOVE_LEFT=1;
	public static final int MOVE_RIGHT=2;
	public static  int MOVE_STATE=0;
	
	/**
	 * Lane x positions filled by resetAllValues; static, so every reader sees the arrays from the
	 * latest reset.
	 */
	public static int[] trackArray ;
	public static int[] trackArrayCoin ;
	
	int posX;			//Position X
	int posY;			//Position Y
	int i=0;			//Counter
	
	int frameI;			//Animation Frame i and j
	int frameJ;
	 	
	int[][] animationFrame ={{0,1,2},{3,4,5},{6,7,8}};     //Animation for various frames
	
	//Constructor
	public MainCar(DrawableObjects drawableobjects)
	{
		this.drawableobjects=drawableobjects;
		if(ScreenW<ScreenH)
		{
			tempscreesx =ScreenW;
			tempscreeny =ScreenH;
		}
		else 
		{
			tempscreesx =ScreenH;
			tempscreeny =ScreenW;
		}
		getRequiredImages();
	}

	//Method to reset all values
	public void resetAllValues()
	{
		trackWidth =DrawAll.GAME_AREA/4;
		
		trackArray = new int[4];
		trackArrayCoin = new int[4];
		
		frameI = 0;		//Reset Animation
		frameJ = 0;
		MOVE_STATE=0;	
		
		int k=0;
		for(int i=0 ;i<trackArray.length ;i++)
		{
			// Lane i sits at i*trackWidth plus half the car width, and coin lanes add
			// trackWidth/8. With GAME_AREA 200 and a 60-pixel car, lanes are 30, 80, 130, 180 and
			// coin lanes 36, 86, 136, 186.
			trackArray[i] = k +spritePlayer.getWidth()/2; 
			k=k+trackWidth;
		}
		
		for(int i=0 ;i<trackArrayCoin.length ;i++)
		{
			trackArrayCoin[i] = trackArray[i] +trackWidth/8; 			
		}
		
		// The car starts centred on the full screen width and rests on top of the ad area at the
		// bottom.
		posX = ScreenW/2 - spritePlayer.getWidth()/2;
		posY = ScreenH - Midlet.AdHeight - spritePlayer.getHeight();
		CAR_STATE = CAR_NORMAL;		//State is Normal
	}
	
	private void getRequiredImages()
	{
		spritePlayer =loadCarSprite();	
	}
	
	Sprite loadCarSprite()
	{
		int width=0;
		int height=0;
		
		int numberOfFramesX=3;	
		int numberOfFramesY=3;
		
		try
		{
			// For a 240 by 320 screen, width is 60 and height 100 trims to 99, so the sheet is 180
			// by 297 with 60 by 99 frames.
			width=(int)(tempscreesx*0.25);
			height=(int)(tempscreeny*0.3125);
			
			if(width%numberOfFramesX!=0)
			{
				int mod=width%numberOfFramesX;
				width=width-mod;
			}
			if(height%numberOfFramesY!=0)
			{
				int mod=height%numberOfFramesY;
				height=height-mod;
			}	
			width=numberOfFramesX*width;
			height=numberOfFramesY*height;
			Image temp = Common.Resizer(Image.createImage("/images/game/player.png"), width, height);
			return new Sprite(temp, width/numberOfFramesX,height/numberOfFramesY);
		}
		catch (Exception e)
	    {
			return null;
		}
	}
	
	public void draw(Graphics g)
	{	
		spritePlayer.setFrame(animationFrame[frameI][frameJ]);
		spritePlayer.setPosition(posX,posY);
		spritePlayer.paint(g);
	}
	
	public void goLeft()
	{
		MOVE_STATE=MOVE_LEFT;
	}
	
	public void goRight()
	{
		MOVE_STATE=MOVE_RIGHT;
	}
	
	public void goStraight()
	{
		System.out.println("goStraight");
		MOVE_STATE=0;
	}
	
	public void accident()
	{
		frameI = 2;   //Accident occurs
	}
	
	public void nitrous()
	{
		CAR_STATE=CAR_NITROUS; 
		frameI = 1;	  //Nitrous activated	
	}
	
	public void normal()
	{
		CAR_STATE=CAR_NORMAL;
		frameI = 0;   //Normal case
	}
	
	public void animate()
	{
		frameJ=frameJ+1;
		if(frameJ>2)
			frameJ=0;
	}
	
	public void move()
	{
		if(MOVE_STATE==MOVE_LEFT)  
		{
			// Edges are checked before stepping, so one step may overshoot. The next call snaps
			// back to x = 1 on the left, or to ScreenW minus the car width minus 1 on the right.
			if(posX<=0)
				posX=1;
			else
			posX =posX-DrawableObjects.speed-DrawableObjects.nosSpeed; 
		}
		if(MOVE_STATE==MOVE_RIGHT)
		{
			if(posX>ScreenW-spritePlayer.getWidth())
				posX =ScreenW-spritePlayer.getWidth()-1; 
			else
			posX =posX+DrawableObjects.speed+DrawableObjects.nosSpeed;
		}
	}
}
