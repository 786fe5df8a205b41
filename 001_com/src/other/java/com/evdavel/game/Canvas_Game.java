/*
 * Runs a full-screen J2ME game canvas that first shows a help image and, after any key or touch
 * release, switches to play mode. In play mode a Player receives input and per-tick updates, and
 * the canvas draws ads, the high score, and back and pause controls over it. Images must be loaded
 * with GetImages, and a round is started with After_GetImages, which starts a java.util.Timer
 * whose Canvas_GameTimer task calls refreshScreen every AppTimerSpeed milliseconds. Key focus in
 * CurrentItem moves between the top ad, the game and the bottom ad, and focusing an ad pauses
 * play. Mode, score, high score and the running flag are static, so the timer task reads them
 * directly.
 */
package com.evdavel.game;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Rms;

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
     * Static; the first release in help mode sets it to PLAY_MODE, and nothing in this class sets
     * it back to HELP_MODE.
     */
    public static int GAME_MODE = HELP_MODE;
    //Item 0 is the top ad, item MaxItem + 1 the bottom ad
    public int CurrentItem = 1, MaxItem = 1, MinRange, MaxRange;
    //AnimeTimer
    public Timer refreshScreenTimer = null;
    /**
     * Index 0 is the top ad and index 1 the bottom ad; GetRange reads them to decide whether focus
     * can land on those slots, and the pointer handlers read them to decide whether a touch in the
     * top or bottom AdHeight strip belongs to an ad.
     */
    public boolean isAdOn[] = {true, true};
    /**
     * Stays true until GetImages loads the canvas images and becomes true again after DumpImages;
     * while it is true, paint draws only the black background.
     */
    public boolean ImagesDumped = true;
    public static Image I_highScore, I_help;
    /**
     * Static so Canvas_GameTimer reads the same values; After_GetImages resets score and life,
     * while highScore is kept in Rms.
     */
    public static int score = 0, highScore = 0, life = 5;
    /**
     * Period of the refresh timer in milliseconds; SpeedIncreaser lowers it in steps of 5, down to
     * 40.
     */
    public static int AppTimerSpeed = 60;
    public Sprite pause;
    public static boolean isGameOn = true, isPlayerAlive;
    public Player player;

    /**
     * Passes the previously stored device size together with the new one to Common's orientation
     * check.
     */
    protected void sizeChanged(int w, int h) {
        Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
    }


    public Canvas_Game(Midlet m) {
        // Full-screen mode is set before Before_GetImages reads getWidth and getHeight, so the
        // stored size is that of the full-screen canvas.
        setFullScreenMode(true);
        midlet = m;
        player = new Player(this);
        Before_GetImages();
    }

    private void Before_GetImages() {
        Common.DeviceW = getWidth();
        Common.DeviceH = getHeight();
        GetRange();
        player.Before_GetImages();
    }

    /**
     * With both ads on, focus ranges over 0..2 (top ad, game, bottom ad); with both off it is
     * pinned to 1, because each disabled ad removes one end of the range.
     */
    private void GetRange() {
        if (isAdOn[0]) {
            MinRange = 0;
        } else {
            MinRange = 1;
        }
        if (isAdOn[1]) {
            MaxRange = MaxItem + 1;
        } else {
            MaxRange = MaxItem;
        }
    }

    public void GetImages() {
        try {
            // Requested at twice AdHeight wide by AdHeight high and split into two frames of half
            // its width: paint_pause shows frame 0 while running and frame 1 while paused.
            Image temp = Common.Resizer(Image.createImage("/images/game/common_material/pause.png"), Midlet.AdHeight * 2, Midlet.AdHeight);
            pause = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());
            // The frame is sized from the width of one "A" in the midlet font, 5 widths wide and 2
            // high.
            I_highScore = Common.Resizer(Image.createImage("/images/game/common_material/frame.png"), 5 * midlet.font.stringWidth("A"), 2 * midlet.font.stringWidth("A"));
            I_help = Common.Resizer(Image.createImage("/images/game/common_material/help.png"), Common.DeviceW, Common.DeviceH);
            // Reached only after the three canvas images load; if any of them throws, the catch
            // leaves ImagesDumped as it was.
            ImagesDumped = false;
            player.GetImages();
            System.out.println("LOADED GAME IMAGES");
        } catch (Exception ee) {
            System.out.println("CANVAS GAME IMAGE ERROR");
        }
    }

    public void DumpImages() {
        // The refresh timer is stopped first, so no timed refreshScreen runs while the images are
        // cleared.
        endRefreshScreen();
        ImagesDumped = true;
        pause = null;
        I_highScore = null;
        I_help = null;
        player.DumpImages();
        System.out.println("DUMPED GAME IMAGES");
    }

    public void After_GetImages() {
        // Resets focus to the game item, rereads the screen size, and resets life, score and the
        // alive and running flags; the timer is started last, so its first tick sees the fresh
        // round.
        CurrentItem = 1;
        Common.DeviceH = getHeight();
        Common.DeviceW = getWidth();
        isGameOn = true;
        player.After_GetImages();
        life = 5;
        score = 0;
        isPlayerAlive = true;
        startRefreshScreen();
    }

    public void startRefreshScreen() {
        // The null check allows one timer at a time, and a call while one is running does nothing,
        // so SpeedIncreaser ends the timer before restarting it.
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new java.util.Timer();
            // The first tick comes after 100 ms, then one every AppTimerSpeed ms; the period is
            // read only here, so a change needs a restart.
            refreshScreenTimer.schedule(new Canvas_GameTimer(this), 100, AppTimerSpeed);
        }
    }

    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
    }

    protected void paint(Graphics g) {
        // The black fill runs on every frame, even before images load; everything else needs
        // ImagesDumped false and Common.ScreenSize true.
        paint_DefaultBackground(g);
        if (!ImagesDumped) {
            if (Common.ScreenSize) {
                if (GAME_MODE == HELP_MODE) {
                    Help_View(g);
                } else if (GAME_MODE == PLAY_MODE) {
                    // The drawing order sets the layering: the game first, then the ads, the focus
                    // highlight, the status, the back button, the pause and game-over texts, and
                    // the pause sprite last, on top of everything.
                    Game_View(g);
                    midlet.ShowAd(g, 0);
                    midlet.ShowAd(g, 2);
                    paint_AdSelection(g);
                    paint_GameStatus(g);
                    paint_Back(g);
                    paint_Pause(g);
                    paint_GameOver(g);
                    paint_pause(g);
                }
            } else {
                g.drawString("SIZE NOT SUPPORTED", Common.DeviceW / 2, Common.DeviceH / 2, Graphics.BASELINE | Graphics.HCENTER);
            }

        }
    }

    public void paint_pause(Graphics g) {
        // The sprite is anchored at the bottom-left corner, and pointerReleased treats a touch
        // within its width in the bottom AdHeight strip as the pause toggle.
        if (!isGameOn) {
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
        g.drawImage(I_help, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void Game_View(Graphics g) {

        player.Paint(g);

    }

    public void Result_View(Graphics g) {
    }

    private void paint_DefaultBackground(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, Common.DeviceW, Common.DeviceH);
    }

    public void paint_lifelost(Graphics g) {
    }

    private void paint_AdSelection(Graphics g) {
        // Highlights the ad that has key focus: item 0 draws the marker just below the top ad
        // strip, MaxRange draws it just above the bottom strip, and the game item draws nothing.
        if (CurrentItem == 0) {
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.HCENTER | Graphics.TOP);
        } else if (CurrentItem == MaxRange) {
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    private void paint_GameStatus(Graphics g) {
        // The frame sits at the right edge, just below the top ad strip and the height of its
        // highlight marker.
        g.drawImage(I_highScore, Common.DeviceW, Midlet.AdHeight + midlet.adSelected.getHeight(), Graphics.RIGHT | Graphics.TOP);
        g.setColor(255, 255, 255);
        String temp = "" + highScore;
        // The number is right-aligned by hand, starting one "A" width per digit left of the edge;
        // for example, a high score of 120 starts 3 widths from the right.
        g.drawString(temp, Common.DeviceW - temp.length() * midlet.font.stringWidth("A"), Midlet.AdHeight + midlet.adSelected.getHeight() + (I_highScore.getHeight() / 16), Graphics.LEFT | Graphics.TOP);
    }

    private void paint_Touch_Buttons(Graphics g) {
    }

    private void paint_Back(Graphics g) {
        g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.RIGHT | Graphics.BOTTOM);
    }

    private void paint_Pause(Graphics g) {
        if (!isGameOn) {
            // "GAME" is raised by one CustomFonts.sprite1 height so that the two words stack at
            // the screen centre; paint_GameOver uses the same positions.
            midlet.customFonts.paint(g, "GAME", getWidth() / 2, getHeight() / 2 - CustomFonts.sprite1.getHeight(), CustomFonts.HCENTER, CustomFonts.VCENTER, CustomFonts.NONE, CustomFonts.FONT3);
            midlet.customFonts.paint(g, "PAUSED", getWidth() / 2, getHeight() / 2, CustomFonts.HCENTER, CustomFonts.VCENTER, CustomFonts.NONE, CustomFonts.FONT3);
        }

    }

    private void paint_GameOver(Graphics g) {
        if (!isPlayerAlive) {
            midlet.customFonts.paint(g, "GAME", getWidth() / 2, getHeight() / 2 - CustomFonts.sprite1.getHeight(), CustomFonts.HCENTER, CustomFonts.VCENTER, CustomFonts.NONE, CustomFonts.FONT3);
            midlet.customFonts.paint(g, "OVER", getWidth() / 2, getHeight() / 2, CustomFonts.HCENTER, CustomFonts.VCENTER, CustomFonts.NONE, CustomFonts.FONT3);
        }

    }


    protected void keyPressed(int keyCode) {
        // key runs in every mode, so presses act even on the help screen; the mode branches after
        // it do nothing.
        if (Common.ScreenSize) {
            key(keyCode);
            if (GAME_MODE == PLAY_MODE) {
                if (isGameOn) {
                }
            } else if (GAME_MODE == HELP_MODE) {
            }
        }
    }

    protected void keyReleased(int keyCode) {
        if (Common.ScreenSize) {
            if (GAME_MODE == PLAY_MODE) {
                if (isGameOn) {
                    key_Released(keyCode);
                }
            } else if (GAME_MODE == HELP_MODE) {
                // Releasing any key on the help screen starts play, and that release is not passed
                // on.
                GAME_MODE = PLAY_MODE;
            }
        }
    }

    private void key(int keyCode) {
        switch (keyCode) {
            case Common.OK_KEY:
            case Common.FIVE_KEY:
                handleOkPressed();
                break;
            case Common.RIGHT_KEY:
                handleRightPressed();
                break;
            case Common.LEFT_KEY:
                handleLeftPressed();
                break;
            case Common.DOWN_KEY:
                handleDownPressed();
                break;
            case Common.UP_KEY:
                handleUpPressed();
                break;
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyPressed();
                break;
            case Common.LEFT_SOFT_KEY:
                leftSoftKeyPressed();
                break;

            default:
                break;
        }
    }

    private void handleOkPressed() {
        // Item 1 is the game and reaches the player only while running; items 0 and 2 open the ad.
        if (CurrentItem == 0) {
            midlet.ClickAd();
        } else if (CurrentItem == 1) {
            if (isGameOn) {
                player.handleOkPressed();
            }
        } else if (CurrentItem == 2) {
            midlet.ClickAd();
        }
    }


    private void handleLeftPressed() {
        // Left moves focus forward and wraps; with both ads on it goes 1 → 2 → 0 → 1. Landing on
        // an ad pauses play, and returning to item 1 resumes it, even after a soft-key pause.
        CurrentItem++;
        if (CurrentItem > MaxRange) {
            CurrentItem = MinRange;
        }
        if (CurrentItem == 0 || CurrentItem == MaxItem + 1) {
            isGameOn = false;
        } else {
            isGameOn = true;
        }
    }

    private void handleRightPressed() {
        if (isGameOn) {
            player.handleRightPressed();
        }
    }


    /**
     * Up and down presses reach the player even while paused, unlike right and OK.
     */
    private void handleDownPressed() {
        player.handleDownPressed();
    }

    private void handleUpPressed() {
        player.handleUpPressed();
    }

    private void rightSoftKeyPressed() {
        // The right soft key leaves for the level screen through the midlet.
        midlet.Display_Canvas_MemoryCleaner(Midlet.LEVEL_SCREEN);
    }


    private void leftSoftKeyPressed() {
        PauseOnOff();
    }

    private void key_Released(int keyCode) {
        switch (keyCode) {
            case Common.OK_KEY:
            case Common.FIVE_KEY:
                handleOkReleased();
                break;
            case Common.RIGHT_KEY:
                handleRightReleased();
                break;
            case Common.LEFT_KEY:
                handleLeftReleased();
                break;
            case Common.DOWN_KEY:
                handleDownReleased();
                break;
            case Common.UP_KEY:
                handleUpReleased();
                break;

            default:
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

    private void PauseOnOff() {
        // Toggles the shared running flag that paint, the input handlers and the timer task all
        // read.
        if (isGameOn) {
            isGameOn = false;
        } else {
            isGameOn = true;
        }
    }

    protected void pointerPressed(int x, int y) {
        if (Common.ScreenSize) {
            if (GAME_MODE == PLAY_MODE) {
                // A press reaches the player only while running, and only outside the top ad strip
                // (when that ad is on), outside the back button's bottom-right corner, and outside
                // the bottom ad strip (when that ad is on).
                if (!(y < Midlet.AdHeight && isAdOn[0])) {
                    if (!(x > (Common.DeviceW - midlet.backButton.getWidth()) && y > (Common.DeviceH - Midlet.AdHeight))) {
                        if (!(y > (Common.DeviceH - Midlet.AdHeight) && isAdOn[1])) {
                            if (isGameOn) {
                                player.pointerPressed(x, y);
                            }
                        }
                    }
                }
            } else if (GAME_MODE == HELP_MODE) {
            }
        }
    }

    protected void pointerReleased(int x, int y) {
        if (Common.ScreenSize) {
            if (GAME_MODE == PLAY_MODE) {
                // The checks run in order, so in the bottom AdHeight strip the back button and
                // then the pause button take precedence over the bottom ad. A touch on either ad
                // pauses play and moves key focus to that ad before opening it.
                if (y < Midlet.AdHeight && isAdOn[0]) {
                    isGameOn = false;
                    CurrentItem = MinRange;
                    midlet.ClickAd();
                } else if (x > (Common.DeviceW - midlet.backButton.getWidth()) && y > (Common.DeviceH - Midlet.AdHeight)) {
                    midlet.Display_Canvas_MemoryCleaner(Midlet.LEVEL_SCREEN);
                } else if (x < pause.getWidth() && y > (Common.DeviceH - Midlet.AdHeight)) {
                    PauseOnOff();
                } else if (y > (Common.DeviceH - Midlet.AdHeight) && isAdOn[1]) {
                    isGameOn = false;
                    CurrentItem = MaxRange;
                    midlet.ClickAd();
                } else {
                    if (isGameOn) {
                        // Releases in the play area go to the player's release handler.
                        player.pointerReleased(x, y);
                    }
                }
            } else if (GAME_MODE == HELP_MODE) {
                GAME_MODE = PLAY_MODE;
            }
        }
    }


    protected void hideNotify() {
        super.hideNotify();
    }

    protected void showNotify() {
        super.showNotify();
    }

    //Game Logic
    public void GameOver() {

        // Shows the midlet's billboard; the timer reaches this through Life_Checker once the
        // player has been dead for its delay.
        midlet.showMidBillboard();
    }

    public void resetGame() {
        System.out.println("GAME RESTORED");
    }

    public void SpeedIncreaser() {
        // From the starting value of 60 the period goes 55, 50, 45, 40 and then stays, since 40 is
        // not above 40; the timer is recreated so the new period takes effect.
        if (AppTimerSpeed > 40) {
            endRefreshScreen();
            AppTimerSpeed -= 5;
            startRefreshScreen();
        }
    }

    public void Score_Keeper(int add) {
        // The timer calls this with 1 on every running tick, so the score counts ticks.
        score += add;
        if (score > highScore) {
            highScore = score;
            // The new best is written to Rms each time it grows, which during a record run means
            // on every tick.
            Rms.Set("highScore", "" + highScore);
        }
        // Each multiple of 500 triggers a speed-up; with the timer's steps of 1, each multiple is
        // reached once.
        if (score % 500 == 0) {
            SpeedIncreaser();

        }
    }

    public void Fetch_highScore() {
        // Reads the value Score_Keeper stored under "highScore"; a non-numeric value makes
        // parseInt throw NumberFormatException.
        String temp = Rms.Get("highScore").trim();
        if (temp != null) {

            highScore = Integer.parseInt(temp);

        } else {
            highScore = 0;
        }
        System.out.println(highScore);

    }

    public void Life_Checker() {
        GameOver();
    }

    public void refreshScreen() {
        // The player advances only while running, but the repaint always happens, so the pause and
        // game-over texts stay on screen; serviceRepaints waits until paint has finished before
        // the tick returns.
        if (isGameOn) {
            player.refreshScreen();
        }
        repaint();
        serviceRepaints();
    }
}
