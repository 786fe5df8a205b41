/*
 * Starts the midlet and checks that midlet.cpm is the first screen shown. It then presses OK and
 * checks the state after the switch to midlet.cm: the menu screen is current, images are not
 * dumped and touch mode is off.
 */
package com.evdavel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evdavel.essentials.Canvas_Menu;
import com.evdavel.essentials.Midlet;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheSplashAndOkOpensTheMenu() {
        Midlet midlet = Phone.start();
        assertSame(midlet.cpm, Phone.current());

        Phone.key(Phone.OK);
        Phone.waitForScreen(midlet.cm);
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);
        assertFalse(Canvas_Menu.ImagesDumped);
        // TouchPad stays false because only keys were used; MenuTest shows that a tap on the
        // splash sets it.
        assertFalse(Midlet.TouchPad);
    }
}
