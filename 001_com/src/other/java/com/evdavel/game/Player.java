/*
 * Holds the player hooks that Canvas_Game calls for image loading, painting, key and touch events,
 * and per-tick updates; every hook is empty except loading and dumping its one image.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Player {

    public Canvas_Game canvas_Game;
    public Image Dummy;

    public Player(Canvas_Game cg) {
        canvas_Game = cg;
    }

    public void Before_GetImages() {
    }

    public void GetImages() {
        try {
            // Loads the same pause image at the same 2×AdHeight by AdHeight size the canvas uses;
            // only IOException is caught here.
            Dummy = Common.Resizer(Image.createImage("/images/game/common_material/pause.png"), Midlet.AdHeight * 2, Midlet.AdHeight);
            System.out.println("PLAYER GET IMAGE");
        } catch (IOException ex) {
            System.out.println("ERROR PLAYER GET IMAGE");
        }
    }

    public void DumpImages() {
        // Clearing the reference lets the image be garbage-collected when the canvas dumps its
        // images.
        Dummy = null;
        System.out.println("DUMPED PLAYER IMAGE");
    }

    public void After_GetImages() {
    }

    public void Paint(Graphics g) {
    }

    public void handleOkPressed() {
    }

    public void handleUpPressed() {
    }

    public void handleDownPressed() {
    }

    public void handleRightPressed() {
    }

    public void handleOkReleased() {
    }

    public void handleRightReleased() {
    }

    public void handleUpReleased() {
    }

    public void handleDownReleased() {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void refreshScreen() {
    }
}
