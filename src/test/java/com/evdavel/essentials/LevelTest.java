/*
 * Drives play from the menu through the loading screen to the level selector and into the game,
 * and checks the level locks read from the record store into Locker.level_lock. One midlet is
 * started for the whole class. Before each test it returns to midlet.cm and resets the stored
 * locks, so the tests do not depend on their order.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evdavel.Phone;
import com.evdavel.resource_manager.Locker;
import com.evdavel.resource_manager.Rms;

import Main.Common;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Play, the loading screen, the level selector and the level locks kept in the record store.
 */
public class LevelTest {

    static Midlet midlet;

    @BeforeClass
    public static void startOnTheMenu() {
        midlet = Phone.start();
        Phone.key(Phone.OK);
        Phone.waitForScreen(midlet.cm);
    }

    /**
     * Locks 1 and 2 are reset to 0 before each test. level_lock0 is left as stored, and the
     * lock-reading test shows level 0 opens whatever is stored for it.
     */
    @Before
    public void backOnTheMenu() {
        if (Phone.current() != midlet.cm) {
            Phone.key(Phone.RIGHT_SOFT);
            Phone.waitForScreen(midlet.cm);
        }
        Rms.Set("level_lock1", "0");
        Rms.Set("level_lock2", "0");
    }

    /**
     * Presses OK, then waits for memoryCleaner and then for cls, so the assertions run only once
     * loading has finished.
     */
    private static void play() {
        Phone.key(Phone.OK);
        Phone.waitFor("the loading screen", new Callable<Boolean>() {
            public Boolean call() {
                return Phone.current() == midlet.memoryCleaner;
            }
        });
        Phone.waitForScreen(midlet.cls);
    }

    @Test
    public void playLoadsTheLevelSelectorInPlaceOfTheMenu() {
        Rms.Set("level_lock2", "1");
        play();
        assertTrue(Canvas_Menu.ImagesDumped);
        assertNull(midlet.cm.menuicons);
        assertTrue(midlet.cls.menuicons != null);
        // With lock2 set to 1 before play, the selector reads {1, 0, 1}: level 0 is open, level 1
        // stays locked from the reset and level 2 is opened.
        assertArrayEquals(new int[] {1, 0, 1}, Locker.level_lock);
    }

    @Test
    public void okOnALockedLevelDoesNothingAndOnAnOpenOneStartsTheGame() {
        play();
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.OK);
        // A fixed pause rather than a wait, because the check is that nothing happens: cls must
        // still be current after a second.
        Phone.pause(1000);
        assertSame(midlet.cls, Phone.current());

        Phone.key(Phone.LEFT);
        Phone.key(Phone.OK);
        Phone.waitForScreen(midlet.cg);
        assertEquals(Midlet.GAME_SCREEN, Midlet.CURRENT_SCREEN);
    }

    @Test
    public void theRightSoftKeyAndTheBackButtonGoBackToTheMenu() {
        play();
        Phone.key(Phone.RIGHT_SOFT);
        Phone.waitForScreen(midlet.cm);

        play();
        // The bottom-right corner pixel is where the back button is tapped.
        Phone.tap(Common.DeviceW - 1, Common.DeviceH - 1);
        Phone.waitForScreen(midlet.cm);
    }

    @Test
    public void levelZeroIsAlwaysOpenAndOnlyAStoredOneOpensTheOthers() {
        Rms.Set("level_lock0", "0");
        Rms.Set("level_lock1", " 1 ");
        Rms.Set("level_lock2", "2");
        Locker.Locker_Fetch_Level_Data();
        // Worked case: lock0 "0" still reads 1, lock1 " 1 " with spaces reads 1, and lock2 "2"
        // reads 0. So a value opens a level only if it is 1 once trimmed.
        assertArrayEquals(new int[] {1, 1, 0}, Locker.level_lock);
    }

    @Test
    public void rmsGetOfAMissingKeyIsEmptyAndSetAddsThenReplaces() {
        // A missing key reads as the empty string, not null.
        assertEquals("", Rms.Get("never_set"));
        Rms.Set("HIGH", "7");
        assertEquals("7", Rms.Get("HIGH"));
        Rms.Set("HIGH", "12");
        assertEquals("12", Rms.Get("HIGH"));
    }
}
