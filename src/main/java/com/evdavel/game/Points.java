package com.evdavel.game;

import Main.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * A coin on the road. It comes down its coin lane (MainCar.trackArrayCoin) with the road, turns
 * through its frames and, once past the bottom of the screen, comes back from the top. Nitrous
 * cans and the other cars move the same way.
 */
public class Points 
{
private int ScreenH=Common.DeviceH;

	Sprite spritePoints;	//Own copy of the shared coin sheet
	boolean collision;	//Set once this item has hit the player, until it comes back from the top
	int posX;			//Lane centre
	int posY;
	int frame;			//Animation frame

	//Constructor
	public Points(DrawableObjects drawableobjects)
	{
		this(new Sprite(DrawableObjects.spritePoints));
	}

	Points(Sprite sprite)
	{
		spritePoints = sprite;
	}

	//Method to reset all values
	public void resetAllValues(int x, int y)
	{
		posX = x;
		posY = y;
		collision = false;
	}

	int[] lanes()
	{
		return MainCar.trackArrayCoin;
	}

	/**
	 * Fills the array with distinct lanes while there are lanes enough.
	 */
	public int[] ExactRandom_forX(int[] array)
	{
		int i=0;
		while(i<array.length)
		{
			int RandomNumber=lanes()[Common.generateRandom(0, lanes().length)];
			boolean Found=false;
			for(int j=0;j<i && i<lanes().length;j++)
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
			int RandomNumber=-Common.generateRandom(spritePoints.getHeight(), ScreenH+spritePoints.getHeight());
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
		spritePoints.setFrame(frame);
		spritePoints.setPosition(posX-spritePoints.getWidth()/2, posY);
		spritePoints.paint(g);
		// MicroEmulator's pixel-level collidesWith reads outside a one-row sheet for any frame but
		// 0, so the collision test that follows the draw sees frame 0.
		spritePoints.setFrame(0);
	}

	public void animate()
	{
		frame = (frame+1)%spritePoints.getFrameSequenceLength();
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
