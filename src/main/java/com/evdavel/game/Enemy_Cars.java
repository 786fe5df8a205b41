/*
 * Animates one enemy car that travels from the top of the screen down a lane, growing as it comes
 * to suggest it approaching. GetImages builds a table of progressively larger copies of the chosen
 * car image. On each refresh while Generate is set, Move advances the position and the table index
 * together. Before_GetImages picks the car image, and CurrentRoad, which is set directly, picks
 * left, middle or right drift. Regenerate restarts the run from the top centre with drawing on,
 * and After_GetImages resets it with drawing off.
 */
package com.evdavel.game;

import Main.Common;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemy_Cars {

    /**
     * Frame count, replaced in GetImages by (int)(DeviceH*0.10)/2, e.g. 16 on a 320 px screen; it
     * also sets the size of each movement step.
     */
    public int MaxAnimation = 20;
    public int CurrentCar;
    public int CurrentRoad;
    public int CurrentAnim;
    public int CarX;
    public int CarY;
    public Image[] Cars;
    public boolean Generate = false;

    public void Before_GetImages(int car) {
        CurrentCar = car;
    }

    public void GetImages() {

        MaxAnimation = (int) (Common.DeviceH * 0.10) / 2;
        Cars = new Image[MaxAnimation];
        int Carsize;
        // Same Carsize rule as the player car, so both cars scale together.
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
            Image temp;
            if (CurrentCar == 0) {
                // The source image is first scaled to a square of 0.176 times Carsize (92 px for
                // Carsize 528), and every frame is scaled from that copy. Any CurrentCar other
                // than 0 or 1 loads enemy3.
                temp = Common.Resizer(Image.createImage("/images/game/enemy1.png"), (int) (Carsize * 0.176), (int) (Carsize * 0.176));
            } else if (CurrentCar == 1) {
                temp = Common.Resizer(Image.createImage("/images/game/enemy2.png"), (int) (Carsize * 0.176), (int) (Carsize * 0.176));
            } else {
                temp = Common.Resizer(Image.createImage("/images/game/enemy3.png"), (int) (Carsize * 0.176), (int) (Carsize * 0.176));
            }
            // Frame i is a square of Carsize*(0.060+0.006*i): with Carsize 528 and 16 frames, 31
            // px for the first and 79 px for the last. CurrentCar must be 0, 1 or 2 here, or the
            // table stays unfilled.
            for (int i = 0; i < MaxAnimation; i++) {
                if (CurrentCar == 0) {
                    Cars[i] = Common.Resizer(temp, (int) (Carsize * (0.060 + (i * 0.006))), (int) (Carsize * (0.060 + (i * 0.006))));
                } else if (CurrentCar == 1) {
                    Cars[i] = Common.Resizer(temp, (int) (Carsize * (0.060 + (i * 0.006))), (int) (Carsize * (0.060 + (i * 0.006))));
                } else if (CurrentCar == 2) {
                    Cars[i] = Common.Resizer(temp, (int) (Carsize * (0.060 + (i * 0.006))), (int) (Carsize * (0.060 + (i * 0.006))));
                }
            }
        } catch (IOException ex) {
            System.out.println("CARS GETIMAGES ERROR");
        }
    }

    public void DumpImages() {
        for (int i = 0; i < MaxAnimation; i++) {
            Cars[i] = null;
        }
        System.out.println("DUMPED ENEMY CARS IMAGES");
    }

    public void After_GetImages() {
        CurrentAnim = 0;
        Generate = false;
        // Lane 0 starts one small-frame width left of centre, lane 2 one width right, and lane 1
        // at centre; any other value keeps the previous CarX.
        if (CurrentRoad == 0) {
            CarX = (Common.DeviceW / 2) - (Cars[0].getWidth());
        } else if (CurrentRoad == 1) {
            CarX = (Common.DeviceW / 2);
        } else if (CurrentRoad == 2) {
            CarX = (Common.DeviceW / 2) + (Cars[0].getWidth());
        }
        CarY = 0;
    }

    public void Paint(Graphics g) {
        if (Generate) {
            // Cars are centred on CarX, CarY, so a growing frame expands around the car's track.
            g.drawImage(Cars[CurrentAnim], CarX, CarY, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    public void key(int key) {
        switch (key) {
            case Common.OK_KEY:
                handleOkPressed();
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
            case Common.RIGHT_SOFT_KEY:
                rightSoftKeyPressed();
                break;
        }
    }

    public void handleOkPressed() {
    }

    public void handleLeftPressed() {
    }

    public void handleRightPressed() {
    }

    public void handleDownPressed() {
    }

    public void handleUpPressed() {
    }

    public void rightSoftKeyPressed() {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void refreshScreen() {
        Move();
    }

    public void Regenerate() {
        CurrentAnim = 0;
        CarY = 0;
        Generate = true;

        // Every lane restarts at the horizontal centre; the drift in Move is what separates them.
        if (CurrentRoad == 0) {
            CarX = (Common.DeviceW / 2);
        } else if (CurrentRoad == 1) {
            CarX = (Common.DeviceW / 2);
        } else if (CurrentRoad == 2) {
            CarX = (Common.DeviceW / 2);
        }
        System.out.println(Generate);
    }

    public void Move() {
        // Only steps while Generate is set, and Generate stays set until After_GetImages clears
        // it.
        if (Generate) {
            if (CurrentRoad == 0) {
                MoveLeft();
            } else if (CurrentRoad == 1) {
                MoveStraight();
            } else if (CurrentRoad == 2) {
                MoveRight();
            }
            System.out.println(CurrentRoad);
        }
    }

    void MoveLeft() {

        Common.generateRandom((int) (Common.DeviceW * .05) * 3 / 4, Common.DeviceW / MaxAnimation / 2);
        // Drifts left by DeviceW/MaxAnimation/2 per step, which is 7 px for a 240 px wide screen
        // and 16 frames.
        CarX = CarX - (Common.DeviceW / MaxAnimation / 2);

        // Falls DeviceH/MaxAnimation per step, so after MaxAnimation steps the car has covered
        // about the screen height (16 steps of 20 px on 320). That is the same step at which
        // CurrentAnim wraps back to the smallest frame.
        CarY = CarY + (Common.DeviceH / MaxAnimation);
        if (CurrentAnim < MaxAnimation - 1) {
            CurrentAnim = CurrentAnim + 1;
        } else {
            CurrentAnim = 0;
        }
    }

    void MoveStraight() {
        // The middle lane only descends.
        CarY = CarY + (Common.DeviceH / MaxAnimation);
        if (CurrentAnim < MaxAnimation - 1) {
            CurrentAnim = CurrentAnim + 1;
        } else {
            CurrentAnim = 0;
        }
    }

    void MoveRight() {

        Common.generateRandom((int) (Common.DeviceW * .05) * 3 / 4, Common.DeviceW / MaxAnimation / 2);
        // Mirror of MoveLeft, drifting right by the same step.
        CarX = CarX + (Common.DeviceW / MaxAnimation / 2);

        CarY = CarY + (Common.DeviceH / MaxAnimation);
        if (CurrentAnim < MaxAnimation - 1) {
            CurrentAnim = CurrentAnim + 1;
        } else {
            CurrentAnim = 0;
        }
    }
}
