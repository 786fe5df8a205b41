package com.evdavel.game;

import Main.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A car on the road. It comes down its lane (MainCar.trackArray, the lane centres) with the road
 * and, once past the bottom of the screen, comes back from the top.
 */
public class OtherCars 
{
private int ScreenH=Common.DeviceH;
private int ScreenW=Common.DeviceW;

	Sprite spriteItem;
	boolean collision;	//Set once this car has hit the player, until it comes back from the top
	int posX;			//Lane centre
	int posY;

	//Constructor
	public OtherCars(DrawableObjects drawableobjects)
	{
		try
		{
			// Same size as a frame of the player's car.
			int width=(int)(Math.min(ScreenW, ScreenH)*0.25);
			int height=(int)(Math.max(ScreenW, ScreenH)*0.3125);
			spriteItem = new Sprite(Common.Resizer(Image.createImage("/images/game/othercar.png"), width, height));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//Method to reset all values
	public void resetAllValues(int x, int y)
	{
		posX = x;
		posY = y;
		collision = false;
	}

	/**
	 * Fills the array with distinct lanes; a car each lane while there are lanes enough.
	 */
	public int[] ExactRandom_forX(int[] array)
	{
		int i=0;
		while(i<array.length)
		{
			int RandomNumber=MainCar.trackArray[Common.generateRandom(0, MainCar.trackArray.length)];
			boolean Found=false;
			for(int j=0;j<i && i<MainCar.trackArray.length;j++)
				Found = Found || array[j]==RandomNumber;
			if(!Found)
				array[i++]=RandomNumber;
		}
		return array;
	}

	/**
	 * Fills the array with distinct start places above the top of the screen.
	 */
	public int[] ExactRandom_forY(int[] array)
	{
		int i=0;
		while(i<array.length)
		{
			int RandomNumber=-Common.generateRandom(spriteItem.getHeight(), ScreenH+spriteItem.getHeight());
			boolean Found=false;
			for(int j=0;j<i;j++)
				Found = Found || array[j]==RandomNumber;
			if(!Found)
				array[i++]=RandomNumber;
		}
		return array;
	}

	public void draw(Graphics g)
	{
		spriteItem.setPosition(posX-spriteItem.getWidth()/2, posY);
		spriteItem.paint(g);
	}

	public void move()
	{
		posY = posY+DrawableObjects.speed+DrawableObjects.nosSpeed;
		if(posY>ScreenH)
		{
			posY = ExactRandom_forY(new int[1])[0];
			collision = false;
		}
	}
}
