/*
 * Game clock task. On every tick it refreshes the canvas, and while play is on it lowers
 * Canvas_Game.timer once per timerdellay ticks.
 */
package com.evdavel.game;

import java.util.TimerTask;

class Canvas_GameTimer extends TimerTask{
	
	Canvas_Game cg;
	public int GameOverMinCount=0,GameOverMaxCount=10;
	public  int timerdellay = 10 ,timercount = 0;
	public  int powerdellay = 10 ,powecount = 0;

	Canvas_GameTimer(Canvas_Game context)
	  {
		 cg=context;		
		 // With AppTimerSpeed 50, GameOverMaxCount is 40 and timerdellay 20.
		 GameOverMaxCount=(2000)/Canvas_Game.AppTimerSpeed;
		 timerdellay = (1000)/Canvas_Game.AppTimerSpeed;
	  }

	  public void run()
	  {
		  if(Canvas_Game.isGameOn && Canvas_Game.GAME_MODE == Canvas_Game.PLAY_MODE) 
		  {
			  timercount ++;
			  if(timercount == timerdellay)
			  	{
				  	 Canvas_Game.timer--;
				  	 timercount = 0;
			  	} 
		  } 
			  cg.refreshScreen();
			  
		 
	  } 
}
