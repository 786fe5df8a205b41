package com.evdavel.game;

import Main.Common;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A car on the road. It comes down its lane (MainCar.trackArray, the lane centres) as a coin comes
 * down its coin lane, and comes back from the top the same way.
 */
public class OtherCars extends Points 
{
	Sprite spriteItem;

	//Constructor
	public OtherCars(DrawableObjects drawableobjects)
	{
		super(loadCarSprite());
		spriteItem = spritePoints;
	}

	static Sprite loadCarSprite()
	{
		try
		{
			// Same size as a frame of the player's car.
			int width=(int)(Math.min(Common.DeviceW, Common.DeviceH)*0.25);
			int height=(int)(Math.max(Common.DeviceW, Common.DeviceH)*0.3125);
			return new Sprite(Common.Resizer(Image.createImage("/images/game/othercar.png"), width, height));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	int[] lanes()
	{
		return MainCar.trackArray;
	}
}
