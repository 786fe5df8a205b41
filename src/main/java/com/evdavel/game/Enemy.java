/*
 * Moves a single enemy car sprite diagonally across the screen and respawns it after it passes the
 * left edge. GetImages must run first, cutting a scaled sheet into a 3 by 3 grid of frames.
 * After_GetImages then picks a start point and frame from Common.generateRandom, and refreshScreen
 * calls it again on each respawn. playScoreAnim hides the car, adds 100 to the board's score,
 * plays sound 3 and starts a rising "100" label that refreshScreen lifts and Paint draws.
 */
package com.evdavel.game;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy {

    public Canvas_Game canvas_Game;
    public Sprite S_Enemy;
    private int MaxCol = 3;
    private int MaxRow = 3;
    private int StartX, StartY, Direction;
    private int CurrentFrame, AnimX, AnimY;
    public boolean isAnimOn;

    public Enemy(Canvas_Game cg) {
        canvas_Game = cg;
    }

    public void Before_GetImages() {
    }

    public void GetImages() {
        try {
            // Each frame is scaled to tempSize / 4, so with tempSize 240 the sheet becomes 180 by
            // 180 and each frame 60 by 60.
            Image temp = Common.Resizer(Image.createImage("/images/game/game_Play/enemy.png"), Midlet.tempSize / 4 * MaxCol, Midlet.tempSize / 4 * MaxRow);
            S_Enemy = new Sprite(temp, temp.getWidth() / MaxCol, temp.getHeight() / MaxRow);
            S_Enemy.setPosition(2 * Common.DeviceW, 2 * Common.DeviceH);
            System.out.println("ENEMY CARS GET IMAGE");
        } catch (IOException ex) {
            System.out.println("ERROR ENEMY CARS GET IMAGE");
        }
    }

    public void DumpImages() {
        S_Enemy = null;
        System.out.println("DUMPED ENEMY CARS IMAGE");
    }

    public void After_GetImages(int random) {
        int ran = Common.generateRandom(0, 20);
        // An even draw places the car one sprite width further left and keeps to even frames: an
        // odd pick is lowered by one, so 5 gives frame 4, and an even pick is used as is.
        if (ran % 2 == 0) {
            StartX = Midlet.tempSize + random - S_Enemy.getWidth();
            ran = Common.generateRandom(0, 9);
            if (ran % 2 != 0) {
                CurrentFrame = ran - 1;
            } else if (ran == 9) {
                CurrentFrame = ran - 1;
            } else {
                CurrentFrame = ran;
            }

        } else {
            // An odd draw starts at tempSize + random and uses odd frames: an even pick other than
            // 8 is raised by one (2 gives 3), 9 falls back to 8, and 8 or any other odd pick is
            // used as is.
            StartX = Midlet.tempSize + random;
            ran = Common.generateRandom(0, 9);
            if (ran % 2 == 0 && ran != 8) {
                CurrentFrame = ran + 1;
            } else if (ran == 9) {
                CurrentFrame = ran - 1;
            } else {
                CurrentFrame = ran;
            }
        }

        // Because random is added to StartX and subtracted here, a larger random moves the spawn
        // point up and right by the same amount, along the diagonal the car travels.
        StartY = (Common.DeviceH - Midlet.tempSize - S_Enemy.getHeight()) / 2 - random;
        AnimX = 0;
        AnimY = 0;
        isAnimOn = false;
        S_Enemy.setVisible(true);
    }

    public void Paint(Graphics g) {
        S_Enemy.setFrame(CurrentFrame);
        // StartX is the car's horizontal center, so the sprite's top-left corner is placed half a
        // width to its left.
        S_Enemy.setPosition(StartX - S_Enemy.getWidth() / 2, StartY);
        S_Enemy.paint(g);
        // The score text is drawn only while it rises after playScoreAnim.
        if (AnimY > 0)
            canvas_Game.midlet.customFonts.paint(g, "100", AnimX, AnimY , CustomFonts.RIGHT, CustomFonts.TOP, CustomFonts.NONE, CustomFonts.FONT2);
    }
    //<editor-fold defaultstate="collapsed" desc="Keys">

    public void keyPressed(int keyCode) {
        switch (keyCode) {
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
            case Common.OK_KEY:
                handleOkPressed();
                break;
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyPressed();
                break;
            case Common.LEFT_SOFT_KEY:
                leftSoftKeyPressed();
                break;
        }
    }

    public void keyReleased(int keyCode) {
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
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyReleased();
                break;
            case Common.LEFT_SOFT_KEY:
                leftSoftKeyReleased();
                break;
        }
    }

    public void handleOkPressed() {
    }

    public void handleUpPressed() {
    }

    public void handleDownPressed() {
    }

    public void handleRightPressed() {
    }

    public void handleLeftPressed() {
    }

    public void rightSoftKeyPressed() {
    }

    public void leftSoftKeyPressed() {
    }

    public void handleOkReleased() {
    }

    public void handleUpReleased() {
    }

    public void handleDownReleased() {
    }

    public void handleRightReleased() {
    }

    public void handleLeftReleased() {
    }

    public void rightSoftKeyReleased() {
    }

    public void leftSoftKeyReleased() {
    }
//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Touch Keys">

    public void pointerPressed(int x, int y) {
        menuPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        // Touches inside the top or bottom AdHeight strips are ignored here.
        if (y >= Midlet.AdHeight && y <= Common.DeviceH - Midlet.AdHeight) {
            menuReleased(x, y);
        }
    }

    void menuPressed(int x, int y) {
    }

    void menuReleased(int x, int y) {
    }
    //</editor-fold>

    public void playScoreAnim() {
        // Only the first call per spawn scores; later calls do nothing until After_GetImages
        // clears isAnimOn.
        if (!isAnimOn) {
            isAnimOn = true;
            AnimX = StartX;
            AnimY = StartY;
            canvas_Game.game_Play.board.Score_Keeper(100);
            canvas_Game.midlet.sound.play(3);
            S_Enemy.setVisible(false);
        }
    }

    public void refreshScreen() {
        // Moves the car down and left by 5% of tempSize per refresh, which is 12 pixels when
        // tempSize is 240.
        StartX -= (int) (Midlet.tempSize * 0.05);
        StartY += (int) (Midlet.tempSize * 0.05);
        if (StartX <= -S_Enemy.getWidth()) {
            // Respawns once the car is a full width past the left edge, with an offset drawn
            // between tempSize and 1.25 times tempSize.
            After_GetImages(Common.generateRandom(Midlet.tempSize, Midlet.tempSize + (int) (Midlet.tempSize * 0.25)));
        }

        if (AnimY > 0) {
            // The label rises by 2% of the screen height per refresh, 6 pixels on a 320-pixel
            // screen, and is no longer drawn once AnimY is not positive.
            AnimY -= (int) (Common.DeviceH * 0.02);
        }
    }
}
