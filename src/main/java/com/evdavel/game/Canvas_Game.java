/*
 * Runs one round of a full-screen fruit-cutting game on a MIDP canvas: resetAllvalue picks fruit
 * and bomb counts, fruit speed, score target and timer from Locker's mode and level, then builds
 * the Fruit and Bomb arrays. GetImages loads and scales the artwork and passes on to the player,
 * power, cut-spot, fruit and bomb objects, and After_GetImages starts a java.util.Timer that runs
 * a Canvas_GameTimer for this canvas. refreshScreen advances every entity while isGameOn and then
 * repaints. Key and pointer events go either to the CuttingEdge player or to pause, ad and
 * navigation handling. Static flags (isGameOn, gamePaused, gameover, levelup, adsOn) carry round
 * state between these paths, so resetAllvalue must run before GetImages, which must succeed before
 * paint draws anything beyond the background.
 */
package com.evdavel.game;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Locker;
import com.evdavel.resource_manager.Rms;
import com.evdavel.resource_manager.Sound;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Canvas_Game extends Canvas {
	public Midlet midlet;
	public static int HELP_MODE = 1;
	public static int PLAY_MODE = 2;
	/**
	 * Static, so the mode survives new canvases; it starts in help mode, and a pointer release in
	 * help mode switches it to play mode.
	 */
	public static int GAME_MODE = HELP_MODE;
	/**
	 * Selected item: 0 is the top ad, 1 is the game, and 2 (MaxRange when the bottom ad is on) is
	 * the bottom ad; handleOkPressed and paint_AdSelection act on it.
	 */
	public int CurrentItem = 1;
	public int MaxItem = 1;
	public int MinRange, MaxRange;
	public Timer refreshScreenTimer = null;
	/**
	 * Index 0 is the top ad slot and index 1 the bottom one; GetRange reads both.
	 */
	public boolean[] isAdOn = { true, true };
	/**
	 * Stays true until GetImages has built this canvas's sprites; while true, paint draws only the
	 * background.
	 */
	public boolean ImagesDumped = true;
	public static Image Boximg, Box2img, I_help;
	public static int fruitnumber = 0;
	public static int score = 0, highScore = 0;
	/**
	 * Period in milliseconds of the refresh timer; SpeedIncreaser lowers it.
	 */
	public static int AppTimerSpeed = 45;
	public Sprite pause;
	public static boolean isGameOn = false, gamePaused = false,
			gameover = false, levelup = false, adsOn = false;
	

	public CuttingEdge player;
	Fruit[] fruit;
	public Image bground;

	public Bomb[] bomb;
	public Power power;
	/**
	 * One flag per life icon; paint_Life draws frame 0 for true and frame 1 for false.
	 */
	public boolean[] life = { true, true, true };
	
	public int lifeNo = 2;
	public Image lifeimg, youLoseimg, levelUpimg, frontSpotimg;
	public Sprite lifesprt;
	public Sprite fruitSprt, fruitcutSprt, frontSpotsprt;
	public Image fruitImg, fruitcutImg;
	public CuttedFruit spote;

	public static int maxfruit = 3, maxbomb = 2;
	/**
	 * Column and row counts of each sprite sheet: an image is resized to cols times the cell width
	 * by rows times the cell height, then cut back into frames of width/cols by height/rows.
	 */
	public int maxfruitcol = 3, maxfruitrow = 5;
	public int maxcutfrtcol = 3, maxcutfrtrow = 5;
	public int maxcolSpot = 3, maxrowSpot = 1;
	public int maxcol = 2, maxrow = 1;
	/**
	 * Both are recomputed in resetAllvalue from mode and level.
	 */
	public static int timer = 100,  maxScore=300; 
	
	
	
	 protected void sizeChanged(int w, int h) {
	 Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
	 }

	/**
	 * power and player are built before resetAllvalue, which calls their resetValue and
	 * Before_GetImages.
	 */
	public Canvas_Game(Midlet m) {
		setFullScreenMode(true);
		midlet = m;
		power = new Power(this);
		player = new CuttingEdge(this);
		
		resetAllvalue();

	}

	public void resetAllvalue() {

		for (int i = 0; i < 3; i++) {
			life[i] = true;
		}

		// Common.DeviceH here is whatever was stored earlier; Before_GetImages refreshes it only
		// at the end of this method. Fruit speed has three height bands: below 320, 320 to 400,
		// and above 400. Mode 0 leaves Bomb.maxRange as it was.
		if (Locker.Current_ModeNumber == 0) {
			maxfruit = Common.generateRandom(4, 6);
			maxbomb = Common.generateRandom(2, 4);
			if (Common.DeviceH < 320)
				Fruit.speed = 3;
			else if (Common.DeviceH >= 320 && Common.DeviceH <= 400)
				Fruit.speed = 5;
			else
				Fruit.speed = 7;
		} else if (Locker.Current_ModeNumber == 1) {
			maxfruit = Common.generateRandom(4, 5);
			maxbomb = Common.generateRandom(3, 5);
			Bomb.maxRange = 5 * Common.DeviceH / 3;
			if (Common.DeviceH < 320)
				Fruit.speed = 4;
			else if (Common.DeviceH >= 320 && Common.DeviceH <= 400)
				Fruit.speed = 6;
			else
				Fruit.speed = 8;
		} else if (Locker.Current_ModeNumber == 2) {
			maxfruit = Common.generateRandom(4, 6);
			maxbomb = Common.generateRandom(4, 6);
			Bomb.maxRange = 4 * Common.DeviceH / 3;
			if (Common.DeviceH < 320)
				Fruit.speed = 5;
			else if (Common.DeviceH >= 320 && Common.DeviceH <= 400)
				Fruit.speed = 7;
			else
				Fruit.speed = 10;

		}
		// Target and timer use the same formula, for example mode 1 at level 2 gives 100 + 50 +
		// 200 = 350 for both, and mode 0 at level 0 gives 100.
		maxScore=100+50*Locker.Current_ModeNumber+100*Locker.Current_LevelNumber;
		timer=100+50*Locker.Current_ModeNumber+100*Locker.Current_LevelNumber;
		lifeNo = 2;

		isGameOn = true;
		gameover = false;
		gamePaused = false;
		levelup = false;
		fruitnumber = 0;
		score = 0;
		// The arrays are rebuilt on every reset so their lengths follow the newly drawn random
		// counts.
		fruit = new Fruit[maxfruit];
		bomb = new Bomb[maxbomb];
		for (int i = 0; i < maxfruit; i++) {
			fruit[i] = new Fruit(this);
		}
		spote = new CuttedFruit(this);
		for (int i = 0; i < maxbomb; i++) {
			bomb[i] = new Bomb(this);
		}

		// Resets run only after every entity exists.
		for (int i = 0; i < maxfruit; i++) {
			fruit[i].resetValue();
		}
		for (int i = 0; i < maxbomb; i++) {
			bomb[i].resetValue();
		}

		power.resetValue();
		player.resetvalue();

		
		// Runs last, since it loops over the arrays built above.
		Before_GetImages();
		if (GAME_MODE == PLAY_MODE)
			midlet.sound.play(Sound.Car_Sound);
	}

	/**
	 * Stores the canvas size in Common so the following entity setup and the size arithmetic in
	 * GetImages use the current screen.
	 */
	private void Before_GetImages() {
		Common.DeviceW = getWidth();
		Common.DeviceH = getHeight();
		GetRange();
		
		player.Before_GetImages();
		power.Before_GetImages();

		for (int i = 0; i < maxfruit; i++) {
			fruit[i].Before_GetImages();
		}
		for (int i = 0; i < maxbomb; i++) {
			bomb[i].Before_GetImages();
		}
	}

	/**
	 * With both ads on, MinRange is 0 and MaxRange is MaxItem + 1 = 2; each ad turned off narrows
	 * the range by one.
	 */
	private void GetRange() {
		if (isAdOn[0])
			MinRange = 0;
		else
			MinRange = 1;

		if (isAdOn[1])
			MaxRange = MaxItem + 1;
		else
			MaxRange = MaxItem;
	}

	/**
	 * Everything runs inside one try whose catch is empty, so any exception stops loading where it
	 * happens; if it comes before ImagesDumped is cleared, paint keeps drawing only the
	 * background.
	 */
	public void GetImages() {
		try {
			Image temp = Image.createImage("/images/game/common_material/pause.png");
			// The pause sheet holds two frames side by side, each AdHeight square: frame 0 is
			// drawn while running, frame 1 while paused.
			temp = Common.Resizer(temp, Midlet.AdHeight * 2, Midlet.AdHeight);
			pause = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());
		

			// Both boxes are sized in widths of the letter "A" in the midlet font: 8 by 2 for the
			// score box and 11 by 2 for the timer box.
			Boximg = Common.Resizer(Image.createImage(
					"/images/game/common_material/frame.png"), 8
					* midlet.font.stringWidth("A"), 2 * midlet.font
					.stringWidth("A"));
			Box2img = Common.Resizer(Image.createImage(
					"/images/game/common_material/frame.png"), 11
					* midlet.font.stringWidth("A"), 2 * midlet.font
					.stringWidth("A"));
			I_help = Common.Resizer(Image.createImage(
					"/images/game/common_material/help.png"), Common.DeviceW,
					Common.DeviceH);
			// Life cells are 12.5% of the width by 9.375% of the height; on 240x320 that is 30x30
			// pixels, a 60x30 sheet holding the two frames.
			lifeimg = Common
					.Resizer(Image.createImage(
							"/images/game/common_material/life.png"), maxcol
							* (int) (Common.DeviceW * 0.125), maxrow
							* (int) (Common.DeviceH * 0.09375));

			youLoseimg = Common.Resizer(Image.createImage(
					"/images/game/common_material/lose.png"), Common.DeviceW,
					(int) (Common.DeviceH * 0.334375));
			levelUpimg = Common.Resizer(Image.createImage(
					"/images/game/common_material/levelup.png"), Common.DeviceW,
					(int) (Common.DeviceH * 0.334375));
			// Only levels 0 and 1 have background, spot and fruit artwork branches here.
			if (Locker.Current_LevelNumber == 1) {

				bground = Common.Resizer(Image.createImage(
						"/images/game/common_material/bg2.png"), Common.DeviceW,
						Common.DeviceH);
				frontSpotimg = Common
						.Resizer(Image.createImage(
								"/images/game/common_material/spot22.png"),
								maxcolSpot
										* (int) (Common.DeviceW * 0.2916666666666667),
								maxrowSpot
										* (int) (Common.DeviceH * 0.21875));
				// Level 1 fruit cells are square, sized at about 5/24 of the shorter screen side,
				// so a 240-pixel short side gives cells of about 50 pixels in a 3 by 5 grid.
				if (Common.DeviceH < Common.DeviceW) {

					this.fruitImg = Common.Resizer(Image
							.createImage(
									"/images/game/common_material/fruit2.png"),
							maxfruitcol
									* (int) (Common.DeviceH * 0.2083333333333333),
							maxfruitrow
									* (int) (Common.DeviceH * 0.2083333333333333));

					this.fruitcutImg = Common.Resizer(Image
							.createImage(
									"/images/game/common_material/fruitcutting2.png"),
							maxcutfrtcol
									* (int) (Common.DeviceH * 0.2083333333333333),
							maxcutfrtrow
									* (int) (Common.DeviceH * 0.2083333333333333));
				} else {
					this.fruitImg = Common.Resizer(Image
							.createImage(
									"/images/game/common_material/fruit2.png"),
							maxfruitcol
									* (int) (Common.DeviceW * 0.2083333333333333),
							maxfruitrow
									* (int) (Common.DeviceW * 0.2083333333333333));

					this.fruitcutImg = Common.Resizer(Image
							.createImage(
									"/images/game/common_material/fruitcutting2.png"),
							maxcutfrtcol
									* (int) (Common.DeviceW * 0.2083333333333333),
							maxcutfrtrow
									* (int) (Common.DeviceW * 0.2083333333333333));
				}
			} else if (Locker.Current_LevelNumber == 0) {
				bground = Common.Resizer(Image.createImage(
						"/images/game/common_material/bg.png"), Common.DeviceW,
						Common.DeviceH);
				frontSpotimg = Common.Resizer(Image.createImage(
						"/images/game/common_material/spot2.png"), maxcolSpot
						* (int) (Common.DeviceW * 0.2916666666666667),
						maxrowSpot * (int) (Common.DeviceH * 0.21875));
				// Level 0 cells are not square: in landscape the width comes from the height and
				// the height from the width, and in portrait the reverse. On 240x320 portrait a
				// cell is about 50 wide and 320 * 0.15625 = 50 high.
				if (Common.DeviceH < Common.DeviceW) {

					this.fruitImg = Common
							.Resizer(Image.createImage(
									"/images/game/common_material/fruit.png"),
									maxfruitcol
											* (int) (Common.DeviceH * 0.2083333333333333),
									maxfruitrow
											* (int) (Common.DeviceW * 0.15625));

					this.fruitcutImg = Common.Resizer(Image.createImage(
							"/images/game/common_material/fruitcutting.png"),
							maxcutfrtcol
									* (int) (Common.DeviceH * 0.2083333333333333),
							maxcutfrtrow * (int) (Common.DeviceW * 0.15625));
				} else {
					this.fruitImg = Common
							.Resizer(Image.createImage(
									"/images/game/common_material/fruit.png"),
									maxfruitcol
											* (int) (Common.DeviceW * 0.2083333333333333),
									maxfruitrow
											* (int) (Common.DeviceH * 0.15625));

					this.fruitcutImg = Common.Resizer(Image.createImage(
							"/images/game/common_material/fruitcutting.png"),
							maxcutfrtcol
									* (int) (Common.DeviceW * 0.2083333333333333),
							maxcutfrtrow
									* (int) (Common.DeviceH * 0.15625));
				}

			}

			// Frame sizes come from dividing each resized sheet by its grid, matching the sizes
			// computed above.
			lifesprt = new Sprite(lifeimg, lifeimg.getWidth() / maxcol,
					lifeimg.getHeight() / maxrow);
			frontSpotsprt = new Sprite(frontSpotimg, frontSpotimg.getWidth() / maxcolSpot,
					frontSpotimg.getHeight() / maxrowSpot);
			fruitSprt = new Sprite(fruitImg, fruitImg.getWidth() / maxfruitcol,
					fruitImg.getHeight() / maxfruitrow);
			fruitcutSprt = new Sprite(fruitcutImg, fruitcutImg.getWidth()
					/ maxcutfrtcol, fruitcutImg.getHeight() / maxcutfrtrow);
			// Cleared as soon as this canvas's own sprites exist, so paint begins drawing even
			// while the entities below are still loading.
			ImagesDumped = false;

			player.GetImages();
			spote.GetImages();
			power.GetImages();
			
			for (int i = 0; i < maxfruit; i++) {
				fruit[i].GetImages();
			}
			for (int i = 0; i < maxbomb; i++) {
			
				bomb[i].GetImages();
			}

			

		} catch (Exception ee) {
		}
	}

	/**
	 * The timer is stopped first so no refresh tick runs against images that are being released,
	 * and ImagesDumped is set so paint stops using them.
	 */
	public void DumpImages() {

		endRefreshScreen();

		ImagesDumped = true;
		
		pause = null;
		Boximg = null;

		I_help = null;
		lifeimg = null;
		player.DumpImages();
		fruitImg = null;
		fruitcutImg = null;
		power.DumpImages();
	
		for (int i = 0; i < maxbomb; i++) {
			bomb[i].DumpImages();
		}

		youLoseimg = null;
		frontSpotimg = null;
	}

	/**
	 * Meant to follow GetImages: it puts the selection back on the game item, re-reads the canvas
	 * size, zeroes the score and starts the refresh timer.
	 */
	public void After_GetImages() {
		CurrentItem = 1;
		
Common.DeviceH = getHeight();
Common.DeviceW = getWidth();
		isGameOn = true;
		player.After_GetImages();
		fruitnumber = 0;
		score = 0;
		startRefreshScreen();
	}

	/**
	 * Only one timer can exist: calls while it runs do nothing, so a new period needs
	 * endRefreshScreen first. The first tick comes 100 ms after scheduling, and later ticks every
	 * AppTimerSpeed ms.
	 */
	public void startRefreshScreen() {
		if (refreshScreenTimer == null) {
			refreshScreenTimer = new Timer();

			refreshScreenTimer.schedule(new Canvas_GameTimer(this), 100,
					AppTimerSpeed);
		}

	}

	public void endRefreshScreen() {
		if (refreshScreenTimer != null) {
			refreshScreenTimer.cancel();
			refreshScreenTimer = null;
		}
	}

	/**
	 * The background is always drawn. Game layers go bottom to top: cut spots, then fruit, power,
	 * bombs and player, then lives, ads and status, and the pause, level-up and game-over overlays
	 * last so they cover the play field.
	 */
	protected void paint(Graphics g) {
		paint_DefaultBackground(g);
		
		if(!ImagesDumped) {
		if (Common.ScreenSize) {

			if (GAME_MODE == HELP_MODE) {
				Help_View(g);

			} else if (GAME_MODE == PLAY_MODE) {

				game_spot(g);
				Game_View(g);
				paint_Life(g);
				midlet.ShowAd(g, 0);
				midlet.ShowAd(g, 2);
				paint_AdSelection(g);

				paint_GameStatus(g);
				paint_Back(g);
				paint_Pause(g);
				paint_levelUp(g);
				paint_GameOver(g);
				paint_pause(g);
			}

		} else {

			midlet.customFonts.paint(g, "SIZE", getWidth() / 2, getHeight()/2
					- Common.FontLargeH, CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
			midlet.customFonts.paint(g, "NOT SUPPORTED", getWidth() / 2,
					getHeight()/2 + Common.FontLargeH,
					CustomFonts.HCENTER, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);

		}
		}

	}

	/**
	 * Three icons run left to right, starting 5 pixels from the left edge just below the top ad,
	 * each one sprite width apart.
	 */
	public void paint_Life(Graphics g) {
		int x = 5;
		int y = midlet.inHouseAd.getHeight() + 2;
		for (int i = 0; i < 3; i++) {
			lifesprt.setPosition(x, y);
			if (life[i]) {
				lifesprt.setFrame(0);
				lifesprt.paint(g);
			} else {
				lifesprt.setFrame(1);
				lifesprt.paint(g);
			}
			x += lifesprt.getWidth();
		}
	}

	/**
	 * Drawn at the bottom-left corner in both states; only the frame changes.
	 */
	public void paint_pause(Graphics g) {
		if (gamePaused) {
			pause.setFrame(1);
			pause.setPosition(0, Common.DeviceH - pause.getHeight());
			pause.paint(g);
		} else {
			pause.setFrame(0);
			pause.setPosition(0, Common.DeviceH - pause.getHeight());
			pause.paint(g);
		}
	}

	public void Help_View(Graphics g) {
		g.drawImage(I_help, Common.DeviceW/2, Common.DeviceH/2, Graphics.HCENTER | Graphics.VCENTER);
	

	}

	/**
	 * A cut fruit is marked by a splash drawn at its stored tempX/tempY, under the fruit layer
	 * painted next.
	 */
	public void game_spot(Graphics g) {
		for (int i = 0; i < maxfruit; i++) {
			// state 2: the fruit has been cut
			if (fruit[i].fruitState == 2)

				spote.Paint(g, fruit[i].tempX, fruit[i].tempY);
		}
	}

	public void Game_View(Graphics g) {
		for (int i = 0; i < maxfruit; i++) {
			fruit[i].Paint(g);
		}

		power.Paint(g);

		for (int i = 0; i < maxbomb; i++) {
			bomb[i].Paint(g);
		}

		player.Paint(g);

	

		
	}

	public void Result_View(Graphics g) {
	}

	private void paint_DefaultBackground(Graphics g) {
		g.drawImage(bground, 0, 0, Graphics.TOP | Graphics.LEFT);
		
	}

	public void paint_lifelost(Graphics g) {
	}

	/**
	 * The highlight goes under the top ad strip when item 0 is selected and above the bottom ad
	 * strip when the bottom ad is selected.
	 */
	private void paint_AdSelection(Graphics g) {
		if (CurrentItem == 0)
			g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight,
					Graphics.TOP | Graphics.HCENTER);
		else if (CurrentItem == MaxRange)
			g.drawImage(midlet.adSelected, Common.DeviceW / 2, Common.DeviceH
					- Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
	}

	/**
	 * The x of the score text is the string length times the width of "A", right-aligned by hand:
	 * "  12/300" is 8 characters, so with "A" 6 pixels wide it starts at DeviceW - 48. The timer
	 * box is centred above the bottom ad strip.
	 */
	private void paint_GameStatus(Graphics g) {

		g.drawImage(Boximg, Common.DeviceW, Midlet.AdHeight
				+ midlet.adSelected.getHeight(), Graphics.TOP | Graphics.RIGHT);
		g.setColor(255, 255, 255);
		String temp = "  " + fruitnumber + "/" + maxScore;
		g.drawString(temp, Common.DeviceW - temp.length()
				* midlet.font.stringWidth("A"), Midlet.AdHeight
				+ midlet.adSelected.getHeight() + Boximg.getHeight() / 16, 0);

		g.drawImage(Box2img, Common.DeviceW / 2, Common.DeviceH
				- (Midlet.AdHeight + midlet.adSelected.getHeight() + Boximg
						.getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(255, 255, 255);
		String tempTimer = "time: " + timer;
		g.drawString(tempTimer, Common.DeviceW / 2, Common.DeviceH
				- (Midlet.AdHeight + midlet.adSelected.getHeight() + Boximg
						.getHeight()), Graphics.TOP | Graphics.HCENTER);

	}

	private void paint_Touch_Buttons(Graphics g) {
		

	}

	private void paint_Back(Graphics g) {

		g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH,
				Graphics.BOTTOM | Graphics.RIGHT);

	}

	private void paint_Pause(Graphics g) {

		if (gamePaused) {
			midlet.customFonts.paint(g, "GAME", getWidth() / 2, getHeight()/2
					- CustomFonts.sprite1.getHeight(), CustomFonts.HCENTER,
					CustomFonts.VCENTER, CustomFonts.NONE, CustomFonts.FONT3);
			midlet.customFonts.paint(g, "PAUSED", getWidth() / 2, getHeight()/2,
					CustomFonts.HCENTER, CustomFonts.VCENTER, CustomFonts.NONE, CustomFonts.FONT3);

		}
	}

	private void paint_GameOver(Graphics g) {
		if (gameover) {
			g.drawImage(youLoseimg, Common.DeviceW / 2, Common.DeviceH / 2,
					Graphics.HCENTER|Graphics.VCENTER);
			midlet.customFonts.paint(g, "YOUR SCORE", getWidth() / 2, Common.DeviceH /2+ youLoseimg.getHeight() / 2,
					CustomFonts.HCENTER, CustomFonts.VCENTER, CustomFonts.NONE, CustomFonts.FONT3);
			midlet.customFonts.paint(g, "" + score, getWidth() / 2, Common.DeviceH / 2
					+ youLoseimg.getHeight() / 2 + CustomFonts.sprite1.getHeight(),
					CustomFonts.HCENTER, CustomFonts.VCENTER, CustomFonts.NONE, CustomFonts.FONT3);

		}
	}

	private void paint_levelUp(Graphics g) {
		if (levelup) {
			g.drawImage(levelUpimg, Common.DeviceW / 2, Common.DeviceH / 2,
					Graphics.HCENTER|Graphics.VCENTER);

		}
	}

	 /**
	  * Every key goes to key() in any mode once the screen size is supported; the mode branches
	  * below do nothing.
	  */
	 protected void keyPressed(int keyCode)
	 {
		 if(Common.ScreenSize){
	 key(keyCode);
		 if(GAME_MODE == PLAY_MODE) {
	
		 }
		 else if(GAME_MODE == HELP_MODE){
	
		 }
	
		 }
	 }
	/**
	 * Releases are handled only in play mode while a round is running.
	 */
	protected void keyReleased(int keyCode) {
		if (Common.ScreenSize) {
			if (GAME_MODE == PLAY_MODE) {
				if (isGameOn)
					key_Released(keyCode);
			} else if (GAME_MODE == HELP_MODE) {
			}
		}
	}


	/**
	 * Case labels must be compile-time constants, so the Common key codes are constants; KEY_NUM5
	 * acts the same as OK.
	 */
	private void key(int keyCode) {

		switch (keyCode) {

		
		case Common.OK_KEY:
			this.handleOkPressed();
			break;
		case Common.UP_KEY:
			handleUpPressed();
			break;
		case Common.DOWN_KEY:
			handleDownPressed();
			break;
		case Common.LEFT_KEY:
			handleLeftPressed();
			break;
		case Common.RIGHT_KEY:
			handleRightPressed();
			break;
		case Common.LEFT_SOFT_KEY:
			leftSoftKeyPressed();
			break;
		case Common.RIGHT_SOFT_KEY:
			rightSoftKeyPressed();
			break;
		
			case Canvas.KEY_NUM5:
			{
				
				handleOkPressed();
			}
				break;
			}
	}

	/**
	 * Items 0 and 2 both open the ad; item 1 reaches the player only while the round runs.
	 */
	private void handleOkPressed() {
		if (CurrentItem == 0)
			midlet.ClickAd();
		else if (CurrentItem == 1)
		{
			if (isGameOn) {
				player.handleOkPressed();
			}

		} else if (CurrentItem == 2)
			midlet.ClickAd();

	}

	private void handleLeftPressed() {
	}

	private void handleRightPressed() {
		if (isGameOn)
			player.handleRightPressed();
	}

	/**
	 * Unlike right, up and down reach the player even when isGameOn is false.
	 */
	private void handleDownPressed() {
		player.handleDownPressed();
	}

	private void handleUpPressed() {

		player.handleUpPressed();
		
	}

	/**
	 * Stops the engine sound before leaving for the level screen.
	 */
	private void rightSoftKeyPressed() {
		midlet.sound.stop(Sound.Car_Sound);
		midlet.Display_Canvas_MemoryCleaner(Midlet.LEVEL_SCREEN);

	}

	private void leftSoftKeyPressed() {
		PauseOnOff();

	}

	private void key_Released(int keyCode) {
		switch (keyCode) {

	
		case Common.UP_KEY:
			handleUpReleased();
			break;
		case Common.DOWN_KEY:
			handleDownReleased();
			break;
		case Common.LEFT_KEY:
			handleLeftReleased();
			break;
		case Common.RIGHT_KEY:
			handleRightReleased();
			break;
		case Common.OK_KEY:
			handleOkReleased();
			break;

		}

	}

	private void handleRightReleased() {

		if (isGameOn) {

			player.handleRightReleased();
		}
	}

	private void handleLeftReleased() {

		if (isGameOn) {

		}

	}

	private void handleDownReleased() {

		if (isGameOn) {
			player.handleDownReleased();
		}

	}

	private void handleUpReleased() {

		if (isGameOn) {
			player.handleUpReleased();
		}

	}

	private void handleOkReleased() {

		if (isGameOn) {

			player.handleOkReleased();
		}
	}

	/**
	 * gamePaused and isGameOn are always flipped together here, together with the sound, so a
	 * resume restarts both play and audio.
	 */
	private void PauseOnOff() {
		if(!gamePaused)
		{
			gamePaused=true;
			isGameOn=false;
			midlet.sound.stop(Sound.Car_Sound);
		}
		else
		{
			gamePaused=false;
			isGameOn=true;
			midlet.sound.play(Sound.Car_Sound);
		}
	}

	/**
	 * Hit regions are tested in order and the first match wins: back button at the bottom right,
	 * pause button at the bottom left, top ad strip, remaining bottom strip, then the player while
	 * the round runs. After that, taps in the area between the ad strips close an opened ad,
	 * restart after game over, or move on after a level-up.
	 */
	protected void pointerPressed(int x, int y) {
		if (Common.ScreenSize) {
			if (GAME_MODE == PLAY_MODE) {
				if (x > (Common.DeviceW - midlet.backButton.getWidth())
						&& y > (Common.DeviceH - Midlet.AdHeight)) {
					midlet.Display_Canvas_MemoryCleaner(5);

					resetAllvalue();
					midlet.sound.stop(Sound.Car_Sound);

				}
				
				else if (x < pause.getWidth()
						&& y > (Common.DeviceH - Midlet.AdHeight)) {
					// Toggles only while a round is running or already paused, so taps on the
					// pause button do nothing after game over, level-up or an opened ad, unless
					// the game was paused first.
					if (isGameOn || gamePaused)
						PauseOnOff();
				} else if (y < Midlet.AdHeight) {
					adson();
					midlet.ClickAd();
					midlet.sound.stop(Sound.Car_Sound);
				} else if (y > (Common.DeviceH - Midlet.AdHeight)
						&& (x > pause.getWidth() && x < (Common.DeviceW - midlet.backButton
								.getWidth()))) {
					adson();
					midlet.ClickAd();
					midlet.sound.stop(Sound.Car_Sound);
				} else if (isGameOn)
					player.pointerPressed(x, y);
				else if (adsOn && y < Common.DeviceH - midlet.inHouseAd.getHeight() && y>midlet.inHouseAd.getHeight() && x < Common.DeviceW && x>0) {
					adsOn=false;
					// Play resumes only when no other stop applies: an ad opened during a pause
					// leaves isGameOn false after it closes.
					isGameOn = !gamePaused && !gameover && !levelup;
				} else if (gameover && (x < Common.DeviceW &&x>0) && y<(Common.DeviceH - midlet.inHouseAd.getHeight()) && y>midlet.inHouseAd.getHeight()) {
					midlet.sound.stop(Sound.Car_Sound);
					midlet.Display_Canvas_MemoryCleaner(5);

					resetAllvalue();
				} else if (levelup && (x < Common.DeviceW && x>0) && y < Common.DeviceH - midlet.inHouseAd.getHeight() && y>midlet.inHouseAd.getHeight()) {
					midlet.sound.stop(Sound.Car_Sound);
					// Mode 0 goes back to the level screen after a level-up; the other modes go to
					// screen 5, the same target as restart after game over.
					if (Locker.Current_ModeNumber == 0)
						midlet.Display_Canvas_MemoryCleaner(Midlet.LEVEL_SCREEN);
					else if (Locker.Current_ModeNumber != 0)
						midlet.Display_Canvas_MemoryCleaner(5);
					resetAllvalue();
				}
			} else if (GAME_MODE == HELP_MODE) {
			}
		}
	}

	/**
	 * In help mode any release switches to play mode, shows the game screen, resets the round and
	 * starts the engine sound.
	 */
	protected void pointerReleased(int x, int y) {
		if (Common.ScreenSize) {
			if (GAME_MODE == PLAY_MODE) {
				if (isGameOn) {

					player.pointerReleased(x, y);
				}
			} else if (GAME_MODE == HELP_MODE) {
				GAME_MODE = PLAY_MODE;
				midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
				resetAllvalue();
				midlet.sound.play(Sound.Car_Sound);
			}
		}
	}

	/**
	 * Drags skip the screen-size and mode checks and go to the player whenever a round is running.
	 */
	protected void pointerDragged(int x, int y) {
		if (isGameOn)
			player.pointerDragg(x, y);
	}

	protected void hideNotify() {

		super.hideNotify();

	}

	protected void showNotify() {

		super.showNotify();
	}

	/**
	 * Stops the round and sound, then records progress through Locker with the current level and
	 * mode.
	 */
	public void levelup() {
		levelup = true;
		isGameOn = false;
		midlet.sound.stop(Sound.Car_Sound);
		Locker.Locker_Update_Mode(Locker.Current_LevelNumber,
				Locker.Current_ModeNumber);
	}

	/**
	 * Halts play so taps reach the ad-closing branch of pointerPressed.
	 */
	public void adson() {
		adsOn = true;
		isGameOn = false;
	}

	public void GameOver() {
		gameover = true;
		isGameOn = false;
		midlet.sound.stop(Sound.Car_Sound);
	}

	public void resetGame() {

	}

	/**
	 * The period drops in steps of 5 only while it is above 40, so from the default 45 it can fall
	 * once, to 40; the timer is recreated because its period cannot change once scheduled.
	 */
	public void SpeedIncreaser() {
		if (AppTimerSpeed > 40) {
			endRefreshScreen();

			AppTimerSpeed -= 5;
			startRefreshScreen();
		}

	}

	/**
	 * Score is always 10 times the running fruit count, for example 7 fruits make 70, and each new
	 * best is written to Rms as a string at once.
	 */
	public void Score_Keeper(int add) {
		fruitnumber += add;
		score = fruitnumber * 10;
		if (score > highScore) {
			highScore = score;
			Rms.Set("highScore", "" + highScore);
		}

	}

	/**
	 * A missing record gives a high score of 0; a stored value is trimmed before parsing.
	 */
	public void Fetch_highScore() {

		String temp = Rms.Get("highScore");
		if (temp != null) {
			highScore = Integer.parseInt(temp.trim());
		} else
			highScore = 0;

		System.out.println(highScore);
	}

	/**
	 * Any call ends the round at once; the life flags are not consulted.
	 */
	public void Life_Checker() {

		GameOver();

	}

	/**
	 * Entities advance only while the round runs, but the repaint happens on every tick so pause
	 * and end overlays stay on screen; serviceRepaints waits for paint to finish, so each tick
	 * draws one frame before the next begins.
	 */
	public void refreshScreen() {
		if (isGameOn) {

			for (int i = 0; i < maxfruit; i++) {
				fruit[i].refreshScreen();
			}

			player.refreshScreen();
			power.refreshScreen();

			for (int i = 0; i < maxbomb; i++) {
				bomb[i].refreshScreen();
			}

		}
		repaint();
		serviceRepaints();
		
	}

}
