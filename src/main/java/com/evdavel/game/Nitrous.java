package com.evdavel.game;

import javax.microedition.lcdui.game.Sprite;

/**
 * A nitrous can on the road: it comes down a coin lane and comes back from the top as a coin does.
 */
public class Nitrous extends Points 
{
	Sprite spriteNitrous;	//Own copy of the shared nitrous sheet

	//Constructor
	public Nitrous(DrawableObjects drawableobjects)
	{
		super(new Sprite(DrawableObjects.spriteNitrous));
		spriteNitrous = spritePoints;
	}
}
