/*
 * From the menu, two RIGHT presses and OK show a MyCanvas screen first, and the test then waits
 * until the started midlet is no longer MIDletBridge's current one.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertTrue;

import com.evdavel.Phone;

import java.util.concurrent.Callable;

import lib.MyCanvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitShowsTheExitAdThenEndsTheMidlet() {
        final Midlet midlet = Phone.start();
        Phone.key(Phone.OK);
        Phone.waitForScreen(midlet.cm);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.OK);
        assertTrue(Phone.current() instanceof MyCanvas);
        // Polls because the midlet ends some time after the key is handled; the identity compare
        // also holds if no midlet is current afterwards.
        Phone.waitFor("the end of the Midlet", new Callable<Boolean>() {
            public Boolean call() {
                return MIDletBridge.getCurrentMIDlet() != midlet;
            }
        });
    }
}
