package com.evdavel;

import com.evdavel.essentials.Canvas_PreMenu;
import com.evdavel.essentials.Midlet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Test harness: starts the real Midlet in MicroEmulator's headless mode inside the test's JVM and
 * drives it by keys and touches, as the phone does.
 */
public final class Phone {

    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, OK = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** The addresses the program asked the phone to open. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public static Midlet midlet;

    private Phone() {
    }

    /** Starts the program and waits for its splash image, behind the start ad and the logo. */
    public static Midlet start() {
        System.setProperty("java.awt.headless", "true");
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                String prefix = "MIDlet requests that the device handle the following URL: ";
                if (text != null && text.startsWith(prefix)) {
                    requests.add(text.substring(prefix.length()));
                }
            }
        });
        Thread phone = new Thread(new Runnable() {
            public void run() {
                Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "com.evdavel.essentials.Midlet"});
            }
        });
        phone.setDaemon(true);
        phone.start();
        waitFor("the splash", new Callable<Boolean>() {
            public Boolean call() {
                return current() instanceof Canvas_PreMenu && ((Canvas_PreMenu) current()).ShowSplash;
            }
        });
        midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        return midlet;
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return MIDletBridge.getMIDletAccess() == null || display() == null ? null : display().getCurrent();
    }

    public static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        settle();
    }

    public static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    /** Lets the phone's event queue handle what was sent. */
    public static void settle() {
        pause(150);
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to 20 s for the condition; fails the test if it does not come. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                // not there yet
            }
            pause(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until the program has asked the phone to open count addresses; returns them all. */
    public static List<String> requests(final int count) {
        waitFor(count + " requests", new Callable<Boolean>() {
            public Boolean call() {
                return requests.size() >= count;
            }
        });
        settle();
        return requests;
    }

    /** One of the game's sound players, by its field name in Sound. */
    public static Player player(String name) throws Exception {
        java.lang.reflect.Field field = midlet.sound.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (Player) field.get(midlet.sound);
    }

    /** The colour of a placeholder image, as Image.getRGB gives it. */
    public static int colour(String resource) throws Exception {
        return pixel(Image.createImage(resource), 0, 0);
    }

    /** The colour of one pixel of an image. */
    public static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    /** Waits until the given screen is shown. */
    public static void waitForScreen(final Displayable screen) {
        waitFor(screen.getClass().getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                return current() == screen && screen.isShown();
            }
        });
        settle();
    }
}
