/*
 * Builds and owns every on-screen game object: the road, the player car, four other cars, three
 * groups of four coins and one nitrous pickup. The constructor loads and scales the shared
 * sprites. resetAllValues places everything for a new run and starts the animation timer. draw
 * paints the scene back to front and tests the player sprite against coins, nitrous and other
 * cars. Those collisions update the static score, points and nitrous-bar fields, and car hits call
 * GAME_OVER, which spends lives and ends the run.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.resource_manager.Rms;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//Class to hold all the Drawables

public class DrawableObjects 
{
	/**
	 * Screen size is read once from Common when the object is built.
	 */
	private int ScreenH=Common.DeviceH;
	private int ScreenW=Common.DeviceW;
	/**
	 * Holds the shorter screen side, and tempscreeny the longer one; sprite sizes scale from
	 * these, so they come out the same in portrait and landscape.
	 */
	int tempscreesx ;
	int tempscreeny ;
	
	/**
	 * Frame sequence for the three-frame smiley sheet; indices 0 to 2 line up with the SMILEY_
	 * constants passed to smiley().
	 */
	int [] animateArray = {0,1,2};  //Animate smiley
	/**
	 * Period in milliseconds of the animation timer scheduled by startTimer.
	 */
	int time =10;		
	static int score;  //Score 
	static int points; //Total no. of points collected
	/**
	 * Loaded from the record store on each reset and written back only when a finished run beats
	 * it.
	 */
	static int HIGH_SCORE; //Highscore
	public static int speed; //Speed 
	public static int nosSpeed=0;   //Extra speed by collection nos(Nitrous)
	public static final int maxItems =4; //no. of other cars 	
	public static final int maxPoints =4 ;   //no. of points
	public static final int maxNitrous =1;   //no. of nitrous
	 
	DrawAll drawAll;
	public Road road;		  //Road 
	public MainCar player;	  //Main(Player) car
	
	/**
	 * Created on the first startTimer call and never replaced, so repeated resets keep a single
	 * timer running.
	 */
	Timer Animate;
 	
	Sprite spriteAnimation;    //Smiley Sprite
	/**
	 * These are static, so each load in getRequiredImages replaces the sprite seen by every user
	 * of the class.
	 */
	public static Sprite spritePoints;    //Red Points (i.e. Coins Collected) Sprite
	public static Sprite spriteNitrous;   //Nitrous Sprite
	public static Sprite spriteLife;      //Life Sprite	
	public static Image imageFrameScore;  //Frame for score
	public static Image imageFrameHighScore;  //Frame for highscore
	public static Image imageFrameNos;    //Frame for Nos
	
	OtherCars[] otherItems ;     //Other cars in road
    
    public static String RMS_HIGH_SCORE;		//RMS value of highscore 
    
 	/**
 	 * Three coin groups of maxPoints each, placed, moved, animated and collision-tested as
 	 * separate groups.
 	 */
 	Points[]   points_1 ;		//Points (i.e. coins)
 	Points[]   points_2 ;
 	Points[]   points_3 ;
 	
 	Nitrous[] nitrous_1;		//Nitrous
 	
 	/**
 	 * Set to AnimationTimer.nosDelay/4 on a nitrous pickup and drawn as the width in pixels of the
 	 * red bar next to the NOS frame.
 	 */
 	static int nosWidth=0;		//Length of rectangle which tells the amount of nitrous left
 	/**
 	 * Reset to zero on each nitrous pickup.
 	 */
 	static int count_nos=0;		//Counter for nitrous
 	
 	//Life couter(As no of hits increases ,life goes on decreasing.)
 	public static boolean life[]={true,true,true,true,true};
 	
 	/**
 	 * Eight-frame heartbeat sequence applied to spriteLife; animate advances it one frame per
 	 * call.
 	 */
 	public static int[] lifeAnimation = {0,1,2,3,4,5,6,7};  //Life animation(Heart beat)
 	
 	/**
 	 * Frame painted by the smiley sprite in draw; set in this class through smiley().
 	 */
 	public static int frameNoSmiley;
 	public static final int SMILEY_NORMAL=0;  
 	public static final int SMILEY_LAUGH=1;
 	public static final int SMILEY_ACCIDENT=2;
 	public static int SMILEY_FACE=SMILEY_NORMAL;   //Smiley Face
 	 
 	//Initiating all variables
	public DrawableObjects(DrawAll canvas)
	{   
		// drawAll must be set before getRequiredImages, which reads its font to size the score
		// frames.
		drawAll=canvas;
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
		
		road = new Road(this);
		player =new MainCar(this);
		
		// Objects are created once here; resetAllValues only repositions them, so each new run
		// reuses the same instances.
		otherItems = new OtherCars[maxItems] ;  
	 	for(int i=0 ;i<maxItems ;i++)
	 	{
	 		otherItems[i]= new OtherCars(this) ; 		
	 	} 
	 	
	 	points_1 = new Points[maxPoints] ;
	 	points_2 = new Points[maxPoints] ;
	 	points_3 = new Points[maxPoints] ;
	 	for(int i=0 ;i<maxPoints ;i++)
	 	{
	 		points_1[i] = new Points(this) ;    //Points
	 		points_2[i] = new Points(this) ;
	 		points_3[i] = new Points(this) ;
	 	}
	 	
	 	nitrous_1 = new Nitrous[maxNitrous] ;
	 	for(int i=0 ;i<maxNitrous ;i++)
	 	{
	 		nitrous_1[i] = new Nitrous(this) ;  //Nitrous
	 	}
	 	
	}
	
	//Method to reset all values
	public void resetAllValues()
	{
		//Set speed depending upon screen size.
		if(ScreenH<=320)
			speed=1;
		else 
			speed=2;
		
		// Base speed was just chosen from screen height: 1 pixel per move for heights up to 320, 2
		// above. The nitrous bonus starts at zero.
		nosSpeed=0;
		
		road.resetAllVaues();
		player.resetAllValues();
		
			
		// For each group, the first object's ExactRandom_forX and ExactRandom_forY fill one array
		// of positions for the whole group, and each object then takes the pair at its own index.
		int [] tempX= new int[maxItems]; 
		int [] tempY= new int[maxItems];
		tempX=otherItems[0].ExactRandom_forX(tempX);
		tempY=otherItems[0].ExactRandom_forY(tempY);
		
		int k=0;
		for( k=0 ;k<maxItems ;k++)
		{
			otherItems[k].resetAllValues(tempX[k],tempY[k]);
		}
		
		// Fresh arrays sized maxPoints replace the car arrays before each coin group is placed.
		tempX= new int[maxPoints]; 
		tempY= new int[maxPoints];
		tempX=points_1[0].ExactRandom_forX(tempX);
		tempY=points_1[0].ExactRandom_forY(tempY);
		for( k=0 ;k<maxPoints ;k++)
			points_1[k].resetAllValues(tempX[k],tempY[k]);		
		tempX= new int[maxPoints]; 
		tempY= new int[maxPoints];
		tempX=points_2[0].ExactRandom_forX(tempX);
		tempY=points_2[0].ExactRandom_forY(tempY);
		for( k=0 ;k<maxPoints ;k++)
			points_2[k].resetAllValues(tempX[k],tempY[k]);
		tempX= new int[maxPoints]; 
		tempY= new int[maxPoints];
		tempX=points_3[0].ExactRandom_forX(tempX);
		tempY=points_3[0].ExactRandom_forY(tempY);
		for( k=0 ;k<maxPoints ;k++)
			points_3[k].resetAllValues(tempX[k],tempY[k]);
		
		
		tempX= new int[maxNitrous];
	 	tempY= new int[maxNitrous];
	 	tempX=nitrous_1[0].ExactRandom_forX(tempX);
		tempY=nitrous_1[0].ExactRandom_forY(tempY);
		for( k=0 ;k<maxNitrous ;k++)
			nitrous_1[k].resetAllValues(tempX[k],tempY[k]);		
		SMILEY_FACE=SMILEY_NORMAL;
		// Only the first reset creates the timer; later calls leave it running.
		startTimer();
		
		nosWidth=0;
		// A run starts with a score of 1, while the collected-coin count starts at 0.
		score=1;
		points=0;
		RMS_HIGH_SCORE=Rms.Get("HIGH_SCORE");
		// An empty stored value means no high score yet. A value that fails to parse is logged,
		// and HIGH_SCORE keeps whatever it held before.
		if(RMS_HIGH_SCORE.length()==0)
		{
			HIGH_SCORE=0;
		}
		else 
		{
			try
			{
				HIGH_SCORE=Integer.parseInt(RMS_HIGH_SCORE);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		// All five lives are restored; GAME_OVER clears them from index 0 upward.
		for(k=0;k<life.length;k++)
			life[k]=true;
	}
	
	//Method to get required images
	 void getRequiredImages()
	 {
		spriteAnimation=loadAnimation();
		spriteAnimation.setFrameSequence(animateArray);
		spritePoints=loadPointsSprite();      
		spriteNitrous=loadNitrousSprite();
		spriteLife=loadLifeAnimationSprite();
		spriteLife.setFrameSequence(lifeAnimation);
		try
		{
			// Each frame image is scaled to the pixel width of its label text in the current font,
			// and to twice the width of "A" in height, so the label fits inside. A load failure is
			// logged and leaves the field unchanged.
			imageFrameScore=Common.Resizer(Image.createImage("/images/game/frame.png"), drawAll.font.stringWidth("SCORE:   "),2*drawAll.font.stringWidth("A"));
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		try 
		{
			imageFrameHighScore=Common.Resizer(Image.createImage("/images/game/frame.png"), drawAll.font.stringWidth("Highscore:    "),2*drawAll.font.stringWidth("A"));
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		try
		{
			imageFrameNos=Common.Resizer(Image.createImage("/images/game/frame.png"), drawAll.font.stringWidth("Nos: "),2*drawAll.font.stringWidth("A"));
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	 //Load Animation sprite
 	Sprite loadAnimation()
	{
		int width=0;
		int height=0;
		int numberOfFramesX=3;	
		int numberOfFramesY=1;
		
		Image spriteImage=null;
		
		try
		{
			// Frame height is about 2/9 of the shorter side; with one row the remainder check
			// never trims. For a shorter side of 240, height is 53 and the sheet is scaled to 159
			// by 53, giving three 53-pixel frames.
			height=(int)(tempscreesx*0.2222222222222222);
			if(height%numberOfFramesY!=0)
			{
				int mod=height%numberOfFramesY;
				height=height-mod;
			}
			width=height*numberOfFramesX;
			height=numberOfFramesY*height;
			spriteImage=Common.Resizer(Image.createImage("/images/game/smiley.png"), width, height);
			return new Sprite(spriteImage, width/numberOfFramesX, height/numberOfFramesY);
		}
		catch (Exception e) 
		{
			// Any failure returns null without logging.
			return null;
		}
	}
 	
 	//Load Points sprite
 	Sprite loadPointsSprite()
	{
		int width=0;
		int height=0;
		int numberOfFramesX=8;	
		int numberOfFramesY=1;
		
		Image spriteImage=null;
		
		try
		{
			// Both sizes start near 1/15 of the shorter side; width is then rounded down to a
			// multiple of 8 and multiplied by 8 for the whole strip. For a shorter side of 320,
			// both start at 21, width trims to 16 and grows to 128, so each of the eight frames is
			// 16 by 21.
			width=(int)(tempscreesx*0.06666666666666667);
			height=(int)(tempscreesx*0.06666666666666667);
			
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
			spriteImage=Common.Resizer(Image.createImage("/images/game/points.png"), width, height);
			return new Sprite(spriteImage, width/numberOfFramesX, height/numberOfFramesY);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}
 	
 	//Load nitrous sprite
 	Sprite loadNitrousSprite()
	{
		int width=0;
		int height=0;
		int numberOfFramesX=8;	
		int numberOfFramesY=1;
		
		Image spriteImage=null;
		
		try
		{
			// Same scheme as the coin strip at twice the size: a shorter side of 320 gives 42,
			// width trims to 40, and the strip is 320 by 42, so frames are 40 by 42.
			width=(int)(tempscreesx*0.13333333333333333);
			height=(int)(tempscreesx*0.13333333333333333);
			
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
			spriteImage=Common.Resizer(Image.createImage("/images/game/nitrous.png"), width, height);
			return new Sprite(spriteImage, width/numberOfFramesX, height/numberOfFramesY);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}
 	
 	//Load Life sprite
 	Sprite loadLifeAnimationSprite()
	{
		int width=0;
		int height=0;
		int numberOfFramesX=8;	
		int numberOfFramesY=1;
		
		Image spriteImage=null;
		
		try
		{
			// Sized like the coin strip, about 1/15 of the shorter side per frame before the
			// multiple-of-8 trim on width.
			width=(int)(tempscreesx*0.06666666666666667);
			height=(int)(tempscreesx*0.06666666666666667);
			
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
			spriteImage=Common.Resizer(Image.createImage("/images/game/life.png"), width, height);
			return new Sprite(spriteImage, width/numberOfFramesX, height/numberOfFramesY);
		}
		catch (Exception e) 
		{
			// Failure returns null without logging.
			return null;
		}
	}
   
	//Method for drawing various objects
	public void draw(Graphics g)
	{
		g.setFont(drawAll.font);
		// Painting order sets the layering: road first, then the divider, coins, nitrous, other
		// cars, the player, lives, the HUD, and the smiley last on top.
		road.drawRoad(g);
		g.setColor(255,69,0);
		// Orange strip 4 pixels wide centred on the x of DrawAll.GAME_AREA, full screen height.
		g.fillRect(DrawAll.GAME_AREA-2,0,4,ScreenH);
 		
		for(int i=0 ;i<maxPoints ;i++)
		{
			points_1[i].draw(g);
			// Pixel-level collision test. The collision flag makes each coin count once: it adds
			// one to both score and points, sets the smiley flag in AnimationTimer and plays sound
			// 4.
			if( points_1[i].spritePoints.collidesWith(player.spritePlayer, true) && !points_1[i].collision )
			{
				points_1[i].collision=true;
				AnimationTimer.boolCoinCollidedChangeSmiley=true;
				score++;
				points++;
				drawAll.AppMidlet.sound.play(4);
			}
			
			points_2[i].draw(g);	
			if( points_2[i].spritePoints.collidesWith(player.spritePlayer, true) && !points_2[i].collision  )
			{				
				points_2[i].collision=true;				
				AnimationTimer.boolCoinCollidedChangeSmiley=true;
				score++;
				points++;
				drawAll.AppMidlet.sound.play(4);
			}
			
			points_3[i].draw(g);
			if( points_3[i].spritePoints.collidesWith(player.spritePlayer, true) && !points_3[i].collision )
			{
				points_3[i].collision=true;
				AnimationTimer.boolCoinCollidedChangeSmiley=true;
				score++;
				points++;
				drawAll.AppMidlet.sound.play(4);
			}
		} 
		
		for(int i=0 ;i<maxNitrous ;i++)
		{
			nitrous_1[i].draw(g);
			if( nitrous_1[i].spriteNitrous.collidesWith(player.spritePlayer, true) && !nitrous_1[i].collision )
			{
				// The pickup is moved to y = ScreenH and flagged, so this branch does not run
				// again while the flag is set. The player switches to its nitrous state, and the
				// NOS bar is refilled to nosDelay/4 pixels.
				nitrous_1[i].posY=ScreenH;
				nitrous_1[i].collision=true;
				player.nitrous();
				count_nos=0;
				nosWidth=AnimationTimer.nosDelay/4;
			}
		}
		
		for(int i=0 ;i<maxItems ;i++)
		{
			otherItems[i].draw(g);
			// A hit counts once per car while its flag is set. It shows the accident smiley and
			// hands off to GAME_OVER, which decides whether a life is lost or the run ends.
			if(player.spritePlayer.collidesWith(otherItems[i].spriteItem, true) && !otherItems[i].collision )
			{ 
				otherItems[i].collision=true;
				smiley(DrawableObjects.SMILEY_ACCIDENT);
				GAME_OVER();
			}
		} 	
		player.draw(g);

			
		drawLife(g);
		g.setColor(255,255,255);
		// The HUD is drawn during play, and the centred score panel after game over.
		if(DrawAll.STATE!=DrawAll.GAME_OVER)
		{
			// The HUD stacks below the ad area: the score frame at the top left, then the NOS
			// frame one heart height lower.
			g.drawImage(DrawableObjects.imageFrameScore, DrawableObjects.imageFrameScore.getWidth()/2+1, (drawAll.AppMidlet.AdHeight)+1, Graphics.TOP|Graphics.HCENTER);
			g.drawString("Score:"+score, DrawableObjects.imageFrameScore.getWidth()/2+1, (drawAll.AppMidlet.AdHeight)+1, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(DrawableObjects.imageFrameNos, DrawableObjects.imageFrameNos.getWidth()/2+1, (drawAll.AppMidlet.AdHeight)+2+spriteLife.getHeight()+2, Graphics.TOP|Graphics.HCENTER);
			g.drawString("NOS:", DrawableObjects.imageFrameNos.getWidth()/2+2, (drawAll.AppMidlet.AdHeight)+2+spriteLife.getHeight()+2, Graphics.TOP|Graphics.HCENTER);
			g.setColor(255,0,0);
			// Red bar of width nosWidth and height 7, starting just right of the NOS frame.
			g.fillRect(DrawableObjects.imageFrameNos.getWidth()+1, (drawAll.AppMidlet.AdHeight)+drawAll.font.getHeight()/2+spriteLife.getHeight(), nosWidth, 7);
		}
		else if(DrawAll.STATE==DrawAll.GAME_OVER)
		{
			// Both rows use the high-score frame image, stacked below the screen centre by half
			// the game-over image height.
			g.drawImage(imageFrameHighScore, ScreenW/2, ScreenH/2+DrawAll.imageGameOver.getHeight()/2, Graphics.TOP|Graphics.HCENTER);
			g.drawString("Score:"+score, ScreenW/2, ScreenH/2+DrawAll.imageGameOver.getHeight()/2, Graphics.TOP|Graphics.HCENTER ); 
			g.drawImage(imageFrameHighScore, ScreenW/2, ScreenH/2+DrawAll.imageGameOver.getHeight()/2+imageFrameHighScore.getHeight()+2, Graphics.TOP|Graphics.HCENTER);
			g.drawString("Highscore:"+HIGH_SCORE,ScreenW/2, ScreenH/2+DrawAll.imageGameOver.getHeight()/2+imageFrameHighScore.getHeight()+2, Graphics.TOP|Graphics.HCENTER );
		}
		
		spriteAnimation.setFrame(frameNoSmiley);
		// The smiley sits at the right edge just below the ad area; drawLife places the hearts
		// under it.
		spriteAnimation.setPosition(ScreenW-spriteAnimation.getWidth(), (drawAll.AppMidlet.AdHeight)+1);
		spriteAnimation.paint(g);
	}
	
	private void drawLife(Graphics g)
	{
		// Hearts are right-aligned as a row of life.length slots. A lost life skips painting but
		// still advances posx, leaving its slot blank.
		int posx=ScreenW-(life.length*spriteLife.getWidth());
		int posy=drawAll.AppMidlet.AdHeight+spriteAnimation.getHeight()+1;
		
		for(int i=0;i<life.length;i++)
		{
			if(life[i])
			{   
				spriteLife.setPosition(posx, posy);
				spriteLife.paint(g);
			}
			posx+=spriteLife.getWidth();
		}
	}
	
	public void moveLeft()
	{
		player.goLeft();	
	}
	
	public void moveRight()
	{
		player.goRight();
	}
	
	public void smiley(int frame)
	{
		frameNoSmiley=frame;
	}
	
	//Animate method for various objects
	void animate()
	{
		// The heart strip advances one frame here, alongside each object's own animate.
		spriteLife.nextFrame();
		for(int i=0 ;i<maxPoints ;i++)
		{
			points_1[i].animate();
			points_2[i].animate();
			points_3[i].animate();
		}
		for(int i=0 ;i<maxNitrous ;i++)
		{
			nitrous_1[i].animate();
		}
		
		player.animate();
	}
	
	//Move method of various objects
	void move()
	{
		// Steps other cars, coins, nitrous, the road and the player, with no collision checks;
		// those happen in draw.
		for(int i=0;i<maxItems;i++)
		{
			otherItems[i].move();
		}
		for(int i=0;i<maxPoints;i++)
		{
			points_1[i].move();
			points_2[i].move();
			points_3[i].move();
		}
		for(int i=0;i<maxNitrous;i++)
		{
			nitrous_1[i].move();
		}
		road.move();	
		player.move();
	}
	
	//Method which checks life and determines game over depending upon life value for all 5 cases.
	public void GAME_OVER()
	{
		// Crashes only count while the game runs.
		if(DrawAll.STATE==DrawAll.RESUME_STATE)
		{
			// The last slot is the final life left, since lives are cleared from index 0 upward.
			// With five lives, crashes one to five each clear one slot with a short vibration and
			// sound 5, and the sixth crash ends the run.
			if(life[life.length-1])
			{   
				 
				for(int i=0;i<life.length;i++)
				{
					if(life[i])
					{
						life[i]=false;
						break;
					}
				}
				Display.getDisplay(drawAll.AppMidlet).vibrate(500);
				drawAll.AppMidlet.sound.play(5);
			}
			else
			{
				// Game over stops the current sound, plays sound 3 and vibrates for a full second.
				DrawAll.STATE=DrawAll.GAME_OVER;
				drawAll.AppMidlet.sound.stop();
				drawAll.AppMidlet.sound.play(3);
				Display.getDisplay(drawAll.AppMidlet).vibrate(1000);
				    
				// The high score is stored as a decimal string only when strictly beaten; a tie
				// leaves the record untouched.
				if(score>HIGH_SCORE)
				{   
					HIGH_SCORE=score;
					Rms.Set("HIGH_SCORE",HIGH_SCORE+"");
				}
			}
		}
	}
	
	void startTimer()
	{
		if(Animate==null)
		{
			Animate=new Timer();
			// AnimationTimer receives this object and first runs after 100 ms, then every time ms.
			Animate.schedule(new AnimationTimer(this), 100 ,time);
		}
	}
}
