/*
 * Plays the race through the real screens. Each test starts a fresh game: it goes back to
 * midlet.cm if needed, then presses OK past midlet.cls into the game, which opens paused. Tests
 * move traffic, coins and nitrous by writing posX and posY, then poll until the running game loop
 * has reacted. DrawAll.STATE and the static MainCar and DrawableObjects fields are shared by the
 * loop and the tests and persist between tests. So a test that changes one, such as AppTimerSpeed,
 * must put it back.
 */
package com.evdavel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evdavel.Phone;
import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Rms;
import com.evdavel.resource_manager.Sound;

import Main.Common;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import lib.MyCanvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The race, played from the level selector by keys and touches.
 */
public class GameTest {

    static Midlet midlet;
    static DrawAll game;

    /**
     * Starts once for the whole class and presses OK past the splash to reach midlet.cm.
     */
    @BeforeClass
    public static void startAndPlay() {
        midlet = Phone.start();
        game = midlet.cg;
        Phone.key(Phone.OK);
        Phone.waitForScreen(midlet.cm);
    }

    /**
     * If a previous test left the game up, this first waits for the game itself to be current, so
     * the right soft key reaches it and not a screen shown over it.
     */
    @Before
    public void aNewGameOnScreen() {
        Phone.requests.clear();
        if (Phone.current() != midlet.cm) {
            Phone.waitForScreen(game);
            Phone.key(Phone.RIGHT_SOFT);
            Phone.waitForScreen(midlet.cm);
        }
        Phone.key(Phone.OK);
        Phone.waitForScreen(midlet.cls);
        Phone.key(Phone.OK);
        Phone.waitForScreen(game);
    }

    static DrawableObjects objects() {
        return game.drawableObjects;
    }

    /** Takes the traffic, coins and nitrous far above the screen. */
    static void clearRoad() {
        // Moves every car and every item of the three coin rows and the nitrous row; tests that
        // need one item place it afterwards.
        for (OtherCars car : objects().otherItems) {
            car.posY = -5000;
        }
        for (Points[] row : new Points[][] {objects().points_1, objects().points_2, objects().points_3, objects().nitrous_1}) {
            for (Points item : row) {
                item.posY = -5000;
            }
        }
    }

    /**
     * A tap at the centre while paused resumes; the assert catches a tap that missed.
     */
    static void resume() {
        Phone.tap(Common.DeviceW / 2, Common.DeviceH / 2);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
    }

    /** Puts the item over the player's car and waits until the program has seen it. */
    static void putOnThePlayer(Points item, int x) {
        item.posX = x;
        // Just below the car's top edge, inside its sprite height, so the two overlap.
        item.posY = objects().player.posY + 10;
    }

    static void waitFor(String what, Callable<Boolean> condition) {
        Phone.waitFor(what, condition);
    }

    @Test
    public void theGameOpensPausedOverTheSceneAndOkOrATapResumes() throws Exception {
        // Pixel checks on one painted frame: the pause image at the centre, the player's car near
        // its lower left, the road left of the car, the smiley and life icons at the right under
        // the top ad band, and the frame at the top-left corner.
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Image screen = Image.createImage(Common.DeviceW, Common.DeviceH);
        game.paint(screen.getGraphics());
        MainCar car = objects().player;
        assertEquals(Phone.colour("/images/game/pause.png"), Phone.pixel(screen, Common.DeviceW / 2, Common.DeviceH / 2));
        assertEquals(Phone.colour("/images/game/player.png"), Phone.pixel(screen, car.posX + 2, car.posY + car.spritePlayer.getHeight() - 2));
        assertEquals(Phone.colour("/images/game/road.png"), Phone.pixel(screen, 2, car.posY + 2));
        assertEquals(Phone.colour("/images/game/smiley.png"), Phone.pixel(screen, Common.DeviceW - 2, Midlet.AdHeight + 2));
        assertEquals(Phone.colour("/images/game/life.png"), Phone.pixel(screen, Common.DeviceW - 2, Midlet.AdHeight + objects().spriteAnimation.getHeight() + 2));
        assertEquals(Phone.colour("/images/game/frame.png"), Phone.pixel(screen, 1, Midlet.AdHeight + 1));

        // Blast_Sound is stopped first, so STARTED after OK proves that resuming restarts it.
        Phone.player("Blast_Sound").stop();
        Phone.key(Phone.OK);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        assertEquals(Player.STARTED, Phone.player("Blast_Sound").getState());
        Phone.key(Phone.LEFT_SOFT);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        resume();
    }

    @Test
    public void keysAndTouchesSteerAndTheCarStaysOnTheScreen() {
        resume();
        clearRoad();
        final MainCar car = objects().player;
        final int start = car.posX;
        // keyPressed alone keeps the key held down through the wait until keyReleased is called.
        Phone.display().keyPressed(Phone.LEFT);
        waitFor("the car to go left", new Callable<Boolean>() {
            public Boolean call() {
                return car.posX < start - 10;
            }
        });
        Phone.display().keyReleased(Phone.LEFT);
        // settle lets the release be handled before MOVE_STATE is read; 0 means the car is not
        // moving.
        Phone.settle();
        assertEquals(0, MainCar.MOVE_STATE);

        // A press held near the right edge steers right, and held for 2.5 seconds it drives the
        // car to the right edge.
        Phone.display().pointerPressed(Common.DeviceW - 10, Common.DeviceH / 2);
        Phone.settle();
        assertEquals(MainCar.MOVE_RIGHT, MainCar.MOVE_STATE);
        Phone.pause(2500);
        // The car may pass the edge by at most one move, speed plus nosSpeed, and must end within
        // 10 pixels of it.
        assertTrue(car.posX <= Common.DeviceW - car.spritePlayer.getWidth() + DrawableObjects.speed + DrawableObjects.nosSpeed);
        assertTrue(car.posX > Common.DeviceW - car.spritePlayer.getWidth() - 10);
        Phone.display().pointerReleased(Common.DeviceW - 10, Common.DeviceH / 2);
        Phone.settle();
        assertEquals(0, MainCar.MOVE_STATE);
    }

    @Test
    public void theRoadAndTrafficComeDownAndBackFromTheTopAndStopWhilePaused() {
        resume();
        final OtherCars car = objects().otherItems[0];
        final Points coin = objects().points_2[1];
        final int road = objects().road.posY;
        // Both items start near the bottom with collision set. When they come back at the top,
        // collision must be cleared, and the road must have moved meanwhile.
        car.posY = Common.DeviceH - 5;
        car.collision = true;
        coin.posY = Common.DeviceH - 5;
        coin.collision = true;
        waitFor("the car and the coin back at the top", new Callable<Boolean>() {
            public Boolean call() {
                return car.posY < 0 && coin.posY < 0;
            }
        });
        assertFalse(car.collision);
        assertFalse(coin.collision);
        assertNotEquals(road, objects().road.posY);

        // After pausing, a 300 ms wait must leave the car and the road where they were.
        Phone.key(Phone.LEFT_SOFT);
        int carY = car.posY;
        int roadY = objects().road.posY;
        Phone.pause(300);
        assertEquals(carY, car.posY);
        assertEquals(roadY, objects().road.posY);
    }

    @Test
    public void aCoinCountsOnceWithItsSoundAndALaugh() throws Exception {
        resume();
        clearRoad();
        // Stopped first, so STARTED afterwards shows the coin played CuttingSound.
        Phone.player("CuttingSound").stop();
        final int score = DrawableObjects.score;
        MainCar car = objects().player;
        putOnThePlayer(objects().points_1[0], car.posX + car.spritePlayer.getWidth() / 2);
        waitFor("the coin", new Callable<Boolean>() {
            public Boolean call() {
                return DrawableObjects.score == score + 1;
            }
        });
        assertEquals(Player.STARTED, Phone.player("CuttingSound").getState());
        waitFor("the laugh", new Callable<Boolean>() {
            public Boolean call() {
                return DrawableObjects.frameNoSmiley == DrawableObjects.SMILEY_LAUGH;
            }
        });
        // The extra 300 ms and the second check show the same coin is not counted again while it
        // still overlaps the car.
        Phone.pause(300);
        assertEquals(score + 1, DrawableObjects.score);
    }

    @Test
    public void nitrousBoostsTheCarWhileItsBarLasts() {
        resume();
        clearRoad();
        final MainCar car = objects().player;
        putOnThePlayer(objects().nitrous_1[0], car.posX + car.spritePlayer.getWidth() / 2);
        waitFor("the boost", new Callable<Boolean>() {
            public Boolean call() {
                // The boost is seen as CAR_NITROUS with nosSpeed 1, and the car's frame switches
                // to 1.
                return MainCar.CAR_STATE == MainCar.CAR_NITROUS && DrawableObjects.nosSpeed == 1;
            }
        });
        assertEquals(1, car.frameI);
        // The road is cleared again so no other nitrous item reaches the car while the bar is
        // measured.
        clearRoad();
        int bar = DrawableObjects.nosWidth;
        Phone.pause(1000);
        assertTrue(DrawableObjects.nosWidth < bar);
        // Polls up to 400 times, 20 ms apart, so for at least 8 seconds, checking that the bar
        // never goes negative; the message shows bar, state and count_nos if it does.
        for (int i = 0; i < 400 && MainCar.CAR_STATE == MainCar.CAR_NITROUS; i++) {
            assertTrue("bar " + DrawableObjects.nosWidth + " state " + DrawAll.STATE + " count " + DrawableObjects.count_nos, DrawableObjects.nosWidth >= 0);
            Phone.pause(20);
        }
        // Once the boost ends, state, speed and frame are back to normal and the bar is at most 1
        // wide.
        assertEquals(MainCar.CAR_NORMAL, MainCar.CAR_STATE);
        assertEquals(0, DrawableObjects.nosSpeed);
        assertEquals(0, car.frameI);
        assertTrue(DrawableObjects.nosWidth <= 1);
    }

    /** Runs a car into the player once. */
    static void crash(final OtherCars car) {
        // Sends the car off the bottom and waits for it to come back at the top, so its collision
        // flag is cleared before reuse, as the recycling test shows.
        car.posY = Common.DeviceH;
        waitFor("the car back at the top", new Callable<Boolean>() {
            public Boolean call() {
                return car.posY < 0;
            }
        });
        MainCar player = objects().player;
        // Then places it over the player's centre and waits until collision is set.
        car.posX = player.posX + player.spritePlayer.getWidth() / 2;
        car.posY = player.posY;
        waitFor("the crash", new Callable<Boolean>() {
            public Boolean call() {
                return car.collision;
            }
        });
        // settle lets the game handle the hit before callers read lives and state.
        Phone.settle();
    }

    @Test
    public void crashesTakeHeartsThenEndTheGameAndABeatenHighScoreIsKept() throws Exception {
        resume();
        clearRoad();
        // PowerSound is stopped so that STARTED after the first crash proves the crash played it.
        Phone.player("PowerSound").stop();
        crash(objects().otherItems[1]);
        assertFalse(DrawableObjects.life[0]);
        assertTrue(DrawableObjects.life[1]);
        assertEquals(Player.STARTED, Phone.player("PowerSound").getState());
        // Four more crashes, five in all, still leave the game running, so the sixth crash is the
        // one that ends it.
        for (int i = 1; i < 5; i++) {
            crash(objects().otherItems[1]);
        }
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        // A score 37 above the high score must become the new HIGH_SCORE and be stored in the
        // record store as text.
        final int high = DrawableObjects.HIGH_SCORE + 37;
        DrawableObjects.score = high;
        crash(objects().otherItems[1]);
        assertEquals(DrawAll.GAME_OVER, DrawAll.STATE);
        assertEquals(high, DrawableObjects.HIGH_SCORE);
        assertEquals("" + high, Rms.Get("HIGH_SCORE"));

        // OK after game over starts a new game, and HIGH_SCORE must still hold the new value
        // afterwards.
        Phone.key(Phone.OK);
        Phone.waitForScreen(game);
        assertEquals(high, DrawableObjects.HIGH_SCORE);
    }

    @Test
    public void okAfterGameOverStartsANewGameAfterTheBillboard() {
        resume();
        clearRoad();
        // Game over is set directly. OK must then show a MyCanvas billboard, then a new paused
        // game with score 1, life[0] restored and the first car above the screen.
        DrawableObjects.score = 42;
        DrawableObjects.life[0] = false;
        DrawAll.STATE = DrawAll.GAME_OVER;
        Phone.key(Phone.OK);
        assertTrue(Phone.current() instanceof MyCanvas);
        Phone.waitForScreen(game);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(1, DrawableObjects.score);
        assertTrue(DrawableObjects.life[0]);
        assertTrue(objects().otherItems[0].posY < 0);
    }

    @Test
    public void theLeftSoftKeyAndThePauseButtonTogglePause() {
        resume();
        // The left soft key and a tap at the bottom-left both toggle pause.
        Phone.key(Phone.LEFT_SOFT);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Phone.key(Phone.LEFT_SOFT);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        Phone.tap(1, Common.DeviceH - 1);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Phone.tap(1, Common.DeviceH - 1);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
    }

    @Test
    public void theRightSoftKeyAndTheBackButtonStopTheSoundAndGoToTheMenu() throws Exception {
        resume();
        // Leaving by the right soft key stops Blast_Sound, which drops to PREFETCHED, and passes
        // through memoryCleaner before midlet.cm.
        assertEquals(Player.STARTED, Phone.player("Blast_Sound").getState());
        Phone.key(Phone.RIGHT_SOFT);
        assertEquals(Player.PREFETCHED, Phone.player("Blast_Sound").getState());
        Phone.waitForScreen(midlet.memoryCleaner);
        Phone.waitForScreen(midlet.cm);

        // Calls the @Before method directly to start a second game, then tries the back button at
        // the bottom-right corner.
        aNewGameOnScreen();
        Phone.tap(Common.DeviceW - 1, Common.DeviceH - 1);
        Phone.waitForScreen(midlet.cm);
    }

    @Test
    public void upAndDownSelectTheAdRowsWhichPauseAndOkClicksTheAd() {
        resume();
        // UP selects the top ad row and pauses, and OK there adds a request. Two DOWNs reach the
        // bottom ad row with the game still paused, and OK adds a second request. UP and OK then
        // resume the game.
        Phone.key(Phone.UP);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Phone.key(Phone.OK);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Phone.key(Phone.OK);
        assertEquals(2, Phone.requests(2).size());
        assertEquals("http://studio.example", Phone.requests.get(0));
        Phone.key(Phone.UP);
        Phone.key(Phone.OK);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
    }

    @Test
    public void aHundredPointsOrTwoMinutesShowTheBillboardAndTheGameComesBackPaused() {
        resume();
        clearRoad();
        int speed = DrawableObjects.speed;
        // A score of 200 must show the billboard and raise speed by exactly one.
        DrawableObjects.score = 200;
        waitFor("the billboard", new Callable<Boolean>() {
            public Boolean call() {
                return Phone.current() instanceof MyCanvas;
            }
        });
        assertEquals(speed + 1, DrawableObjects.speed);
        Phone.waitForScreen(game);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);

        resume();
        // 1.2 seconds later, the same score has shown no second billboard and added no second
        // speed-up.
        Phone.pause(1200);
        assertSame(game, Phone.current());
        assertEquals(speed + 1, DrawableObjects.speed);
        // AppTimerSpeed is raised so the two-minute timer runs out within the test; the finally
        // block puts it back to 50 for later tests.
        Midlet.AppTimerSpeed = 12000;
        try {
            waitFor("the two-minute billboard", new Callable<Boolean>() {
                public Boolean call() {
                    return Phone.current() instanceof MyCanvas;
                }
            });
        } finally {
            Midlet.AppTimerSpeed = 50;
        }
        Phone.waitForScreen(game);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        // After the timed billboard, DisplayableMidWrapper must again hold the game.
        assertSame(game, midlet.DisplayableMidWrapper);
    }

    @Test
    public void aSoundThatDidNotLoadIsSkipped() throws Exception {
        // Sets the private Blast_Sound field to null by reflection; play and stop must then return
        // without throwing. The loaded player is put back in finally.
        Field blast = Sound.class.getDeclaredField("Blast_Sound");
        blast.setAccessible(true);
        Object loaded = blast.get(midlet.sound);
        blast.set(midlet.sound, null);
        try {
            midlet.sound.play(Sound.Blast);
            midlet.sound.stop();
        } finally {
            blast.set(midlet.sound, loaded);
        }
    }

    @Test
    public void theRoadIsSplitIntoFourLanesWithTheCoinsAnEighthOfALaneRight() {
        // Lane i's track is i * DeviceW / 4 plus half the car's width, and each coin sits a
        // further lane / 8 to the right. For example, DeviceW 240 and a car 30 wide give tracks
        // 15, 75, 135 and 195, and coins 22, 82, 142 and 202.
        int lane = Common.DeviceW / 4;
        int half = objects().player.spritePlayer.getWidth() / 2;
        assertEquals(Common.DeviceW, DrawAll.GAME_AREA);
        for (int i = 0; i < 4; i++) {
            assertEquals(i * lane + half, MainCar.trackArray[i]);
            assertEquals(i * lane + half + lane / 8, MainCar.trackArrayCoin[i]);
        }
    }

    @Test
    public void theCarSnapsBackAtBothEdges() {
        MainCar car = objects().player;
        // At posX 0 a left move snaps the car to 1. One pixel past the right limit, a right move
        // snaps it to DeviceW - width - 1. goStraight then stops the car moving for later tests.
        car.posX = 0;
        car.goLeft();
        car.move();
        assertEquals(1, car.posX);
        car.posX = Common.DeviceW - car.spritePlayer.getWidth() + 1;
        car.goRight();
        car.move();
        assertEquals(Common.DeviceW - car.spritePlayer.getWidth() - 1, car.posX);
        car.goStraight();
    }

    @Test
    public void aHighScoreThatIsNotBeatenStaysStored() {
        // Calls GAME_OVER directly with all lives gone and a score of 10, below a stored 500, so
        // both the field and the record store must keep 500.
        clearRoad();
        Rms.Set("HIGH_SCORE", "500");
        DrawableObjects.HIGH_SCORE = 500;
        DrawableObjects.score = 10;
        for (int i = 0; i < DrawableObjects.life.length; i++) {
            DrawableObjects.life[i] = false;
        }
        DrawAll.STATE = DrawAll.RESUME_STATE;
        objects().GAME_OVER();
        assertEquals(DrawAll.GAME_OVER, DrawAll.STATE);
        assertEquals(500, DrawableObjects.HIGH_SCORE);
        assertEquals("500", Rms.Get("HIGH_SCORE"));
    }
}
