/*
 * Controls the player car: a three-frame sprite sized from the screen, placed at the bottom
 * centre, that slides left or right while a key or touch is held. Press handlers set Moving and
 * switch the sprite to its left or right frame. Release handlers restore Moving_Center and the
 * centre frame. refreshScreen steps playerX according to Moving, and Paint draws the sprite at
 * playerX, playerY. GetImages must run before the other methods, since they all read the sprite it
 * creates.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player {

    public Sprite player;
    public int MaxPlayerSpriteCol = 3;
    public int MaxPlayerSpriteRow = 1;
    public int playerY;
    public int playerX;
    /**
     * One-element frame sequences select a single column of the sprite sheet: 0 for centre, 1 for
     * right, 2 for left.
     */
    public int[] Frame_Left = {2};
    public int[] Frame_Center = {0};
    public int[] Frame_Right = {1};
    public boolean move;
    public int Moving_Left = 0;
    public int Moving_Center = 1;
    public int Moving_Right = 2;
    public int Moving;

    public void Before_GetImages() {
    }

    public void GetImages() {
        int Carsize;
        // Carsize is based on the smaller screen side (the width when both sides are equal). It is
        // doubled above the 400 or 320 threshold and multiplied by 2.2 at or below it.
        if (Common.DeviceH < Common.DeviceW) {
            if (Common.DeviceH > 400) {
                Carsize = 2 * Common.DeviceH;
            } else {
                Carsize = (int) (Common.DeviceH * 2.2);
            }
        } else {
            if (Common.DeviceW > 320) {
                Carsize = 2 * Common.DeviceW;
            } else {
                Carsize = (int) (Common.DeviceW * 2.2);
            }
        }
        try {
            // Each frame is a square of Carsize times (0.05 + 0.005 per unit of
            // (int)(DeviceH*0.10)/2). For a 240x320 screen, Carsize is 528 and the factor is 0.13,
            // so frames are 68 px and the sheet is 204x68.
            Image temp = Common.Resizer(Image.createImage("/images/game/player.png"), MaxPlayerSpriteCol * (int) (Carsize * (0.05 + (((int) (Common.DeviceH * 0.10) / 2) * 0.005))), MaxPlayerSpriteRow * (int) (Carsize * (0.05 + (((int) (Common.DeviceH * 0.10) / 2) * 0.005))));
            player = new Sprite(temp, temp.getWidth() / MaxPlayerSpriteCol, temp.getHeight() / MaxPlayerSpriteRow);
            player.setFrameSequence(Frame_Center);
        } catch (IOException ex) {
            System.out.println("PLAYER GET IMAGE");
        }
    }

    public void DumpImages() {
        player = null;
        System.out.println("DUMPED GAME IMAGES");
    }

    public void After_GetImages() {
        playerX = (Common.DeviceW / 2) - (player.getWidth() / 2);
        // Places the car on the bottom edge, above the ad band and the extra ad space.
        playerY = Common.DeviceH - Midlet.AdHeight - Midlet.ExtraAdSpace - player.getHeight();
        move = true;
        Moving = Moving_Center;
    }

    public void Paint(Graphics g) {
        player.setPosition(playerX, playerY);
        player.paint(g);
    }

    public void handleOkPressed() {
    }

    public void handleLeftPressed() {
        Moving = Moving_Left;
        player.setFrameSequence(Frame_Left);
    }

    public void handleRightPressed() {
        Moving = Moving_Right;
        player.setFrameSequence(Frame_Right);
    }

    public void handleOkReleased() {
    }

    public void handleLeftReleased() {
        Moving = Moving_Center;
        player.setFrameSequence(Frame_Center);
    }

    public void handleRightReleased() {
        Moving = Moving_Center;
        player.setFrameSequence(Frame_Center);
    }

    public void pointerPressed(int x, int y) {
        // A touch left or right of the exact middle column steers. A touch on that column, or
        // inside the top or bottom AdHeight band, changes nothing.
        if ((x < (Common.DeviceW / 2)) && (y > Midlet.AdHeight) && (y < Common.DeviceH - Midlet.AdHeight)) {
            Moving = Moving_Left;
            player.setFrameSequence(Frame_Left);
        } else if ((x > (Common.DeviceW / 2)) && (y > Midlet.AdHeight) && (y < Common.DeviceH - Midlet.AdHeight)) {
            Moving = Moving_Right;
            player.setFrameSequence(Frame_Right);
        }
    }

    public void pointerReleased(int x, int y) {
        Moving = Moving_Center;
        player.setFrameSequence(Frame_Center);
    }

    public void refreshScreen() {
        if (Moving == Moving_Left) {
            moveLeft();
        } else if (Moving == Moving_Right) {
            moveRight();
        }
        // With a one-frame sequence, nextFrame wraps to the same frame, so the shown frame only
        // changes through setFrameSequence.
        player.nextFrame();
    }

    public void moveLeft() {
        // Steps a third of the sprite width per refresh (22 px for a 68 px car) while playerX is
        // still positive. The check comes before the step, so the final step can take playerX
        // below 0.
        if (playerX > 0) {
            playerX = playerX - (player.getWidth() / 3);
        }
    }

    public void moveRight() {
        // Mirrors moveLeft, stepping only while the sprite's right edge is left of the screen's
        // right edge.
        if (playerX < Common.DeviceW - player.getWidth()) {
            playerX = playerX + (player.getWidth() / 3);
        }
    }
}
