package com.evdavel.game;

import Main.Common;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The road: copies of the road image stacked one above the other and scrolled down together. When
 * the lowest copy has moved one image height the stack starts over, so the road never ends. The
 * image is as wide as the screen; its width is DrawAll.GAME_AREA.
 */
public class Road 
{
private int ScreenH=Common.DeviceH;
private int ScreenW=Common.DeviceW;

	public Sprite[] spriteRoad;
	int posY;			//Scroll offset of the lowest copy

	//Constructor
	public Road(DrawableObjects drawableobjects)
	{
		spriteRoad = new Sprite[2];
		try
		{
			Image temp = Common.Resizer(Image.createImage("/images/game/road.png"), ScreenW, ScreenH);
			for(int i=0 ;i<spriteRoad.length ;i++)
			{
				spriteRoad[i] = new Sprite(temp);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	//Method to reset all values
	public void resetAllVaues()
	{
		posY = 0;
	}

	public void drawRoad(Graphics g)
	{
		for(int i=0 ;i<spriteRoad.length ;i++)
		{
			spriteRoad[i].setPosition(0, posY - i*spriteRoad[i].getHeight());
			spriteRoad[i].paint(g);
		}
	}

	public void move()
	{
		posY = posY+DrawableObjects.speed+DrawableObjects.nosSpeed;
		if(posY>=spriteRoad[0].getHeight())
			posY = posY-spriteRoad[0].getHeight();
	}
}
