/*
 * Runs the in-game screen. It owns a score board, a background, a player and a fixed array of
 * enemies, and passes each lifecycle call (Before_GetImages, GetImages, After_GetImages,
 * DumpImages, Paint, refreshScreen) to each of them in turn. While isGameOn is true, keys and
 * touches set the static Steering value and are forwarded to the board and player, and
 * refreshScreen tests each enemy against the player for a fatal or scoring contact. After a fatal
 * hit, input is ignored and refreshScreen counts ticks until it switches Canvas_Game into result
 * mode. GetImages must run before Paint or pointerPressed, since both read S_Arrow.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Game_Play {

    /**
     * Back-reference used to reach the midlet's sound player and to switch Canvas_Game between
     * modes.
     */
    public Canvas_Game canvas_Game;
    public ScoreBoard board;
    public Background background;
    public Player player;
    public int MaxEnemies = 2;
    /**
     * enemy is sized from MaxEnemies once, when this initialiser runs, and every loop in this
     * class is bounded by MaxEnemies, so the two must stay equal.
     */
    public Enemy[] enemy = new Enemy[MaxEnemies];
    public Sprite S_Arrow;
    public Image I_game_Over,  I_blast;
    public static int MaxLeftRightSpeed,  MaxDownSpeed;
    /**
     * Steering holds the current direction command and is static, so one value is shared by every
     * Game_Play and read as Game_Play.Steering; the other names are its six codes, 0 through 5.
     */
    public static int Steering,  Steering_OFF = 0,  Steering_LEFT = 1,  Steering_RIGHT = 2,  Steering_UP = 3,  Steering_DOWN = 4,  Steering_JUMP = 5;
    public boolean isGameOn;
    /**
     * frameMax and FrameCount time the pause between a fatal collision and the switch to result
     * mode.
     */
    int frameMax,  FrameCount;

    /**
     * Only builds the parts; no images are loaded until GetImages.
     */
    public Game_Play(Canvas_Game cg) {
        this.canvas_Game = cg;
        board = new ScoreBoard(cg);
        background = new Background();
        player = new Player(cg);
        for (int i = 0; i < MaxEnemies; i++) {
            enemy[i] = new Enemy(cg);
        }
    }

    public void Before_GetImages() {
        board.Before_GetImages();
        background.Before_GetImages();
        player.Before_GetImages();
        for (int i = 0; i < MaxEnemies; i++) {
            enemy[i].Before_GetImages();
        }
    }

    public void GetImages() {
        try {
            board.GetImages();
            background.GetImages();
            player.GetImages();
            for (int i = 0; i < MaxEnemies; i++) {
                enemy[i].GetImages();
            }
            // The arrow is scaled to a square a fifth of the screen width, e.g. 48×48 on a
            // 240-pixel-wide screen; the one sprite is drawn twice, mirrored for the left button.
            Image temp = Common.Resizer(Image.createImage("/images/game/game_Play/arrow.png"), (int) (Common.DeviceW * 0.2), (int) (Common.DeviceW * 0.2));
            S_Arrow = new Sprite(temp);
            // The game-over image is a full tempSize square and the blast a quarter of tempSize on
            // each side.
            I_game_Over = Common.Resizer(Image.createImage("/images/game/game_Play/game_Over.png"), Midlet.tempSize, Midlet.tempSize);
            I_blast = Common.Resizer(Image.createImage("/images/game/game_Play/blast.png"), Midlet.tempSize / 4, Midlet.tempSize / 4);
            System.out.println("GAME HELP GET IMAGE");
        } catch (IOException ex) {
            // A failed load is only logged, so every image after the failing one stays unset.
            System.out.println("ERROR GAME HELP GET IMAGE");
        }
    }

    public void DumpImages() {
        board.DumpImages();
        background.DumpImages();
        player.DumpImages();
        for (int i = 0; i < MaxEnemies; i++) {
            enemy[i].DumpImages();
        }
        // Clearing these drops this object's references to the images; GetImages must run again
        // before Paint or pointerPressed.
        S_Arrow = null;
        I_game_Over = null;
        I_blast = null;
    }

    public void After_GetImages() {
        // Both speed limits are an eighth of the screen width, e.g. 30 on a 240-pixel screen, and
        // are reset with Steering on every start.
        MaxLeftRightSpeed = MaxDownSpeed = Common.DeviceW / 8;
        Steering = Steering_OFF;

        board.After_GetImages();
        background.After_GetImages();
        player.After_GetImages();
        for (int i = 0; i < MaxEnemies; i++) {
            // ran is tempSize for enemy 0 and 1.5×tempSize for enemy 1, and the value passed in is
            // drawn between ran and ran+tempSize; with tempSize 200 that gives 200–400 and
            // 300–500.
            int ran = Midlet.tempSize + (int) (Midlet.tempSize * (i * 0.5));
            enemy[i].After_GetImages(Common.generateRandom(ran, ran + Midlet.tempSize));
        }
        // Set last, so input and refreshScreen only become active once every part has been reset.
        isGameOn = true;
    }

    /**
     * Order matters: the play layers first, then the black mask over them, then the board and
     * touch arrows on top so they stay visible outside the play square.
     */
    public void Paint(Graphics g) {
        background.Paint(g);
        player.Paint(g);
        for (int i = 0; i < MaxEnemies; i++) {
            enemy[i].Paint(g);
        }

        //black out everything around the central play square
        paint_Background(g);
        board.Paint(g);
        paint_Touch_Buttons(g);
        if (!isGameOn) {
            paint_GameOver(g);
        }

    }

    private void paint_Background(Graphics g) {
        g.setColor(0, 0, 0);
        // The mask leaves a tempSize square centred on screen uncovered: on 240×320 with tempSize
        // 200 the top band is 60 high, the bottom starts at y 260, the left band is 20 wide and
        // the right band starts at x 220.
        g.fillRect(0, 0, Common.DeviceW, (Common.DeviceH / 2) - (Midlet.tempSize / 2));//top
        g.fillRect(0, (Common.DeviceH / 2)+(Midlet.tempSize / 2), Common.DeviceW, Common.DeviceH);//bottom
        g.fillRect(0, 0, (Common.DeviceW / 2) - (Midlet.tempSize / 2), Common.DeviceH);//left
        g.fillRect((Common.DeviceW / 2)+(Midlet.tempSize / 2), 0, Common.DeviceW, Common.DeviceH);//right
    }

    private void paint_GameOver(Graphics g) {
        // The blast is centred on the player's start point.
        g.drawImage(I_blast, player.StartX, player.StartY, Graphics.HCENTER | Graphics.VCENTER);
    }

    private void paint_Touch_Buttons(Graphics g) {
        // Arrows appear only on touch devices and only in play mode.
        if (Midlet.TouchPad && (Canvas_Game.CURRENT_MODE == Canvas_Game.PLAY_MODE)) {
            //right arrow
            S_Arrow.setTransform(Sprite.TRANS_NONE);
            // The right arrow sits flush with the right edge, vertically centred; pointerPressed
            // tests the same rectangles.
            S_Arrow.setPosition(Common.DeviceW - S_Arrow.getWidth(), (Common.DeviceH - S_Arrow.getHeight()) / 2);
            S_Arrow.paint(g);
            //left arrow
            S_Arrow.setTransform(Sprite.TRANS_MIRROR);
            S_Arrow.setPosition(0, (Common.DeviceH - S_Arrow.getHeight()) / 2);
            S_Arrow.paint(g);
        }
    }



    //KEY FUNCTIONS
    public void keyPressed(int keyCode) {
        // While isGameOn is false every key is ignored.
        if (isGameOn) {
            switch (keyCode) {
                case Common.RIGHT_SOFT_KEY:
                    rightSoftKeyPressed();
                    break;
                case Common.LEFT_SOFT_KEY:
                    leftSoftKeyPressed();
                    break;
                case Common.OK_KEY:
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
                default:
                    break;
            }
            // Every key, matched by the switch or not, also reaches the board and the player.
            board.keyPressed(keyCode);
            player.keyPressed(keyCode);
        }
    }

    public void keyReleased(int keyCode) {
        if (isGameOn) {
            // Releasing any direction or OK key turns Steering off, so if a second key is still
            // held, the release of the first one still stops steering.
            switch (keyCode) {
                case Common.RIGHT_SOFT_KEY:
                    rightSoftKeyReleased();
                    break;
                case Common.LEFT_SOFT_KEY:
                    leftSoftKeyReleased();

                    break;
                case Common.OK_KEY:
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
            board.keyReleased(keyCode);
            player.keyReleased(keyCode);

        }
    }

    //TRIGGERS PRESSED
    public void handleOkPressed() {
        Steering = Steering_JUMP;
    }

    public void handleUpPressed() {
        Steering = Steering_UP;
    }

    public void handleDownPressed() {
        Steering = Steering_DOWN;
    }

    public void handleRightPressed() {
        Steering = Steering_RIGHT;
    }

    public void handleLeftPressed() {
        Steering = Steering_LEFT;
    }

    public void rightSoftKeyPressed() {
    }

    public void leftSoftKeyPressed() {
    }

    //TRIGGERS RELEASED
    public void handleOkReleased() {
        Steering = Steering_OFF;
    }

    public void handleUpReleased() {
        Steering = Steering_OFF;
    }

    public void handleDownReleased() {
        Steering = Steering_OFF;
    }

    public void handleRightReleased() {
        Steering = Steering_OFF;
    }

    public void handleLeftReleased() {
        Steering = Steering_OFF;
    }

    public void rightSoftKeyReleased() {
    }

    public void leftSoftKeyReleased() {
        // The left soft key release pauses the game and stops sound 1.
        Canvas_Game.CURRENT_MODE = Canvas_Game.PAUSE_MODE;
        canvas_Game.midlet.sound.stop(1);
    }

    //MIDLET TOUCH FUNCTIONS
    public void pointerPressed(int x, int y) {
        if (isGameOn) {
            // The bottom-left square of side 2×AdHeight is left to pointerReleased, which treats
            // it as the pause button; presses there do nothing here.
            if ((x >= (2 * Midlet.AdHeight) || y <= Common.DeviceH - (2 * Midlet.AdHeight))) {//outside the pause corner
                //right
                if (x > Common.DeviceW - S_Arrow.getWidth() && y > (Common.DeviceH - S_Arrow.getHeight()) / 2 && y < (Common.DeviceH + S_Arrow.getHeight()) / 2) {
                    handleRightPressed();
                //left
                } else if (x < S_Arrow.getWidth() && y > (Common.DeviceH - S_Arrow.getHeight()) / 2 && y < (Common.DeviceH + S_Arrow.getHeight()) / 2) {
                    handleLeftPressed();
                //up or down: ignored
                } else if ((x > (Common.DeviceW - S_Arrow.getWidth()) / 2 && x < (Common.DeviceW + S_Arrow.getWidth()) / 2 && y < S_Arrow.getHeight())||
                        (x > (Common.DeviceW - S_Arrow.getWidth()) / 2 && x < (Common.DeviceW + S_Arrow.getWidth()) / 2 && y > Common.DeviceH - S_Arrow.getHeight())){

                } else {
                    // Of the remaining touches, the bottom-right 2×AdHeight square goes to the
                    // board and anywhere else fires the player's OK action.
                    if (x > Common.DeviceW - (2 * Midlet.AdHeight) && y > Common.DeviceH - (2 * Midlet.AdHeight)) {
                        board.pointerPressed(x, y);
                    } else {
                        player.handleOkPressed();
                    }
                }
            }
        }

    }

    public void pointerReleased(int x, int y) {
        if (isGameOn) {
            // A release in the bottom-left corner pauses; any other release turns Steering off,
            // ending a held arrow press, and the board sees every release either way.
            if ((x < (2 * Midlet.AdHeight) && y > Common.DeviceH - (2 * Midlet.AdHeight))) {//pause X
                Canvas_Game.CURRENT_MODE = Canvas_Game.PAUSE_MODE;
                canvas_Game.midlet.sound.stop(1);
            } else {
                Steering = Steering_OFF;
            }
            board.pointerReleased(x, y);
        }
    }


    /** The method refreshes the screen to draw plays&animation*/
    public void refreshScreen() {
        if (isGameOn) {
           
            background.refreshScreen();
            board.refreshScreen();
            player.refreshScreen();
            
            for (int i = 0; i < MaxEnemies; i++) {
                enemy[i].refreshScreen();
                // Touching an enemy ends the game unless the enemy's current frame is 0, 3, 4 or
                // 5; in those frames contact instead starts its score animation.
                if(player.S_player.collidesWith(enemy[i].S_Enemy, true) && enemy[i].S_Enemy.getFrame()!=0 && enemy[i].S_Enemy.getFrame()!=3 && enemy[i].S_Enemy.getFrame()!=4 && enemy[i].S_Enemy.getFrame()!=5)
                {
                    // Later enemies in the same loop are still refreshed and tested after this.
                    isGameOn = false;
                    canvas_Game.midlet.sound.stop(1);
                    canvas_Game.midlet.sound.play(2);
                }
                else if(player.S_player.collidesWith(enemy[i].S_Enemy, true))
                {
                    enemy[i].playScoreAnim();
                }
            }
        } else {
            //wait about 3 secs after death then get into result mode
            frameMax = 3000 / Canvas_Game.AppTimerSpeed;
            // frameMax turns three seconds into ticks, e.g. 3000/50 = 60 ticks at a 50 ms timer;
            // FrameCount is reset before leaving so the next game counts from zero.
            if (FrameCount < frameMax) {
                FrameCount++;
            } else {
                FrameCount = 0;
                Canvas_Game.CURRENT_MODE = Canvas_Game.RESULT_MODE;
                canvas_Game.midlet.sound.stop(1);
            }
        }
    }
}
