/*
 * Tests the menu reached by a tap on the splash, which also turns on touch mode. It covers icon
 * movement by keys and taps, the sound toggle and its click sound, the ad rows and the addresses
 * the phone is asked to open, and the options screen. It also covers the text wrapping, bitmap
 * font anchors and arrow image sizes the menu uses. All tests share one midlet and one
 * Canvas_Menu. The @Before step empties the request list, leaves options, returns to the icon row
 * and turns sound on, so each test starts the same way whatever ran before.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evdavel.Phone;
import com.evdavel.resource_manager.SettingsManager;

import Main.Common;
import Main.CustomFonts;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import lib.MyCanvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu and its options screen, reached from the splash by a tap.
 */
public class MenuTest {

    static Midlet midlet;
    static Canvas_Menu menu;

    @BeforeClass
    public static void tapThroughTheSplash() {
        midlet = Phone.start();
        menu = midlet.cm;
        Phone.tap(Common.DeviceW / 2, Common.DeviceH / 2);
        Phone.waitForScreen(menu);
    }

    @Before
    public void onTheIconRow() {
        Phone.requests.clear();
        if (Canvas_Menu.CURRENT_SCREEN == Canvas_Menu.OPTION_SCREEN) {
            Phone.key(Phone.RIGHT_SOFT);
        }
        // Row 1 is the icon row; the wrap test below shows rows 0 and 2 are the ad rows.
        while (menu.CurrentItemY != 1) {
            Phone.key(Phone.DOWN);
        }
        // A test that fails part-way may leave sound off, and that would silence the click sound
        // other tests check.
        if (!SettingsManager.soundOn) {
            SettingsManager.toggleSoundOn();
        }
    }

    /**
     * Moves one step per key until CurrentItemX equals item. The menu stops at 0 and 6, so an item
     * outside that range would loop forever.
     */
    private static void goToItem(int item) {
        while (menu.CurrentItemX > item) {
            Phone.key(Phone.LEFT);
        }
        while (menu.CurrentItemX < item) {
            Phone.key(Phone.RIGHT);
        }
    }

    @Test
    public void aTapOnTheSplashOpensTheMenuWithTouchKeys() {
        assertTrue(Midlet.TouchPad);
        assertSame(menu, Phone.current());
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);
    }

    @Test
    public void leftAndRightStopAtTheEndsWithTheClickSound() throws Exception {
        Player click = Phone.player("CuttingSound");
        // Eight presses are more than the seven items 0 to 6, so the position must clamp at the
        // end rather than wrap.
        for (int i = 0; i < 8; i++) {
            Phone.key(Phone.LEFT);
        }
        assertEquals(0, menu.CurrentItemX);
        // The click is stopped first, so STARTED at the end proves a later press played it again.
        click.stop();
        for (int i = 0; i < 8; i++) {
            Phone.key(Phone.RIGHT);
        }
        assertEquals(6, menu.CurrentItemX);
        assertEquals(Player.STARTED, click.getState());
    }

    @Test
    public void upAndDownWrapOverTheAdRowsAndTheIcons() {
        // Worked case from row 1: UP goes to 0, UP again wraps to 2, DOWN wraps from 2 to 0, and
        // DOWN returns to 1.
        Phone.key(Phone.UP);
        assertEquals(0, menu.CurrentItemY);
        Phone.key(Phone.UP);
        assertEquals(2, menu.CurrentItemY);
        Phone.key(Phone.DOWN);
        assertEquals(0, menu.CurrentItemY);
        Phone.key(Phone.DOWN);
        assertEquals(1, menu.CurrentItemY);
    }

    @Test
    public void touchesMoveOnTheArrowsSelectInTheCentreAndClickTheAdBands() {
        goToItem(2);
        // The tap row is half an arrow image's height above the bottom ad band. From item 2, one
        // tap at the right edge reaches 3 and two taps at the left edge reach 1.
        int arrowY = Common.DeviceH - Midlet.AdHeight - Canvas_Menu.direction.getHeight() / 2;
        Phone.tap(Common.DeviceW - 1, arrowY);
        assertEquals(3, menu.CurrentItemX);
        Phone.tap(0, arrowY);
        Phone.tap(0, arrowY);
        assertEquals(1, menu.CurrentItemX);

        // The top and bottom pixel rows lie in the ad bands, so each tap there adds one request;
        // the second must be the fallback address.
        Phone.tap(Common.DeviceW / 2, 1);
        Phone.tap(Common.DeviceW / 2, Common.DeviceH - 1);
        assertEquals(2, Phone.requests(2).size());
        assertEquals("http://studio.example", Phone.requests.get(1));

        goToItem(3);
        // A tap at the centre selects the current item, here 3, which turns sound off.
        Phone.tap(Common.DeviceW / 2, Common.DeviceH / 2);
        assertFalse(SettingsManager.soundOn);
    }

    @Test
    public void theSoundItemFlipsTheSettingShowsItsOffIconAndSilencesTheClicks() throws Exception {
        goToItem(3);
        Phone.key(Phone.OK);
        assertFalse(SettingsManager.soundOn);
        Phone.waitFor("the sound-off icon", new Callable<Boolean>() {
            public Boolean call() {
                // Frame 7 of menuicons is the sound-off icon. It is polled rather than asserted at
                // once, because the frame may change after the key returns.
                return menu.menuicons.getFrame() == 7;
            }
        });
        Player click = Phone.player("CuttingSound");
        // With sound off, moving must not start the click, so the stopped player stays PREFETCHED.
        click.stop();
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.LEFT);
        assertEquals(Player.PREFETCHED, click.getState());

        // OK on the same item turns sound back on.
        Phone.key(Phone.OK);
        assertTrue(SettingsManager.soundOn);
    }

    @Test
    public void facebookTwitterAndPrivacyPolicyAskThePhoneToOpenTheirAddresses() {
        // Items 4, 5 and 6 each add one request, and the requests are checked in that order.
        for (int item = 4; item <= 6; item++) {
            goToItem(item);
            Phone.key(Phone.OK);
        }
        assertEquals(3, Phone.requests(3).size());
        assertTrue(Phone.requests.get(0).contains("facebook.com"));
        assertTrue(Phone.requests.get(1).contains("twitter.com"));
        assertTrue(Phone.requests.get(2).endsWith("privacy-policy.html"));
    }

    @Test
    public void theAdRowsShowTheInHouseAdAndOkOnThemOpensTheFallbackAddress() throws Exception {
        // Paints into an off-screen image so pixels can be read. The top-left pixel and a
        // bottom-centre pixel, both inside the ad bands, must match the in-house ad image's
        // colour.
        Image screen = Image.createImage(Common.DeviceW, Common.DeviceH);
        menu.paint(screen.getGraphics());
        int inHouseAd = Phone.colour("/images/essentials/inHouseAd.png");
        assertEquals(inHouseAd, Phone.pixel(screen, 1, 1));
        assertEquals(inHouseAd, Phone.pixel(screen, Common.DeviceW / 2, Common.DeviceH - 2));

        // From row 1, UP reaches row 0 and the next UP wraps to row 2, so OK is pressed on both ad
        // rows; the first request is the fallback address.
        Phone.key(Phone.UP);
        Phone.key(Phone.OK);
        Phone.key(Phone.UP);
        Phone.key(Phone.OK);
        assertEquals(2, Phone.requests(2).size());
        assertEquals("http://studio.example", Phone.requests.get(0));
    }

    @Test
    public void optionsShowTheBillboardThenScrollTheHelpAndGoBack() throws Exception {
        goToItem(1);
        Phone.key(Phone.OK);
        // Choosing options shows a MyCanvas billboard first, and the menu then returns in its
        // OPTION_SCREEN state.
        Phone.waitFor("the billboard", new Callable<Boolean>() {
            public Boolean call() {
                return Phone.current() instanceof MyCanvas;
            }
        });
        Phone.waitForScreen(menu);
        assertEquals(Canvas_Menu.OPTION_SCREEN, Canvas_Menu.CURRENT_SCREEN);
        // ReduceHieghtBy is read twice, half a second apart; a change shows the help text scrolls
        // without any key.
        int scroll = scroll();
        Phone.pause(500);
        assertNotEquals(scroll, scroll());

        // OK on the options screen asks for the fallback address, and the right soft key returns
        // to the menu screen.
        Phone.key(Phone.OK);
        assertEquals("http://studio.example", Phone.requests(1).get(0));
        Phone.key(Phone.RIGHT_SOFT);
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);

        // Setting the state directly skips the billboard; the tap then checks that the
        // bottom-right back button also leaves options.
        Canvas_Menu.CURRENT_SCREEN = Canvas_Menu.OPTION_SCREEN;
        Phone.tap(Common.DeviceW - 1, Common.DeviceH - 1);
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);
    }

    @Test
    public void aMarkWordNearTheEndStillBreaksTheLineAndNoWordIsLost() {
        Font font = Font.getDefaultFont();
        // A word that starts with '!' marks a line break: the mark is dropped and that word starts
        // a new row, even when it is the last word, as in "Go !x". A width of 1000 is wide enough
        // that no other break happens.
        assertArrayEquals(new String[] {"Race", "Go on"}, Common.Text_Row_Conversion("Race !Go on", font, 1000));
        assertArrayEquals(new String[] {"Go", "x"}, Common.Text_Row_Conversion("Go !x", font, 1000));
    }

    @Test
    public void bitmapTextWithABottomOrCentreAnchorIsDrawnAboveOrAroundIt() throws Exception {
        Image image = Image.createImage(40, 60);
        Graphics g = image.getGraphics();
        int colour = Phone.colour("/images/CustomizedFonts/font1.png");
        // With BOTTOM at y 20 the glyph lies above 20, so the pixel at 20 - cell has the font
        // colour and the one at 20 does not.
        int cell = CustomFonts.Font1_CELLH;
        midlet.customFonts.paint(g, "A", 0, 20, CustomFonts.LEFT, CustomFonts.BOTTOM, CustomFonts.NONE, CustomFonts.FONTSMALL);
        assertEquals(colour, Phone.pixel(image, 1, 20 - cell));
        assertNotEquals(colour, Phone.pixel(image, 1, 20));
        // With VCENTER at y 45 the glyph spans about half a cell each way. For a cell of 10 it
        // checks that 40 is inked and 50 is not; for a cell of 11 it checks 40 and 51.
        midlet.customFonts.paint(g, "A", 0, 45, CustomFonts.LEFT, CustomFonts.VCENTER, CustomFonts.NONE, CustomFonts.FONTSMALL);
        assertEquals(colour, Phone.pixel(image, 1, 45 - cell / 2));
        assertNotEquals(colour, Phone.pixel(image, 1, 45 + (cell + 1) / 2));
    }

    @Test
    public void anOddBigIconSizeIsRoundedUpToEvenForTheArrows() {
        // DeviceW and DeviceH are static values used by every later test, so the finally block
        // restores them and reloads the images.
        int width = Common.DeviceW;
        int height = Common.DeviceH;
        Common.DeviceW = 320;
        Common.DeviceH = 239;
        try {
            menu.GetImages();
            int icon = menu.menuicons.getWidth();
            // At 320 by 239 the icon width comes out odd, and the arrow width must be half of it
            // rounded up. For example, an icon 45 wide gives an arrow 23 wide.
            assertEquals(1, icon % 2);
            assertEquals((icon + 1) / 2, Canvas_Menu.direction.getWidth());
        } finally {
            Common.DeviceW = width;
            Common.DeviceH = height;
            menu.GetImages();
        }
    }

    /**
     * Reads the private OScreen field by reflection to get its Options object's ReduceHieghtBy, so
     * renaming either one breaks this helper only at run time.
     */
    private static int scroll() throws Exception {
        Field options = Canvas_Menu.class.getDeclaredField("OScreen");
        options.setAccessible(true);
        return ((Options) options.get(menu)).ReduceHieghtBy;
    }
}
