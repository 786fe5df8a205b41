package Main;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Common {

    public static int DeviceW = 240;
    public static int DeviceH = 320;
    
    /**
     * These start out equal to the device size and are replaced by the sprite frame sizes once a
     * CustomFonts instance has been built.
     */
    public static int FontSmallW = DeviceW;
    public static int FontSmallH = DeviceH;
    public static int FontLargeW = DeviceW;
    public static int FontLargeH = DeviceH;
   
    
    /**
     * Negative values are the navigation and soft-key codes; the digit, '*' and '#' keys use their
     * character codes, so 48 is '0'.
     */
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int ASTERIC_KEY = 42;
    public static final int HASH_KEY = 35;
    public static final int CLEAR_KEY = -8;
    public static final int Q_ZERO_KEY = 109;
    public static final int Q_ONE_KEY = 114;
    public static final int Q_TWO_KEY = 116;
    public static final int Q_THREE_KEY = 121;
    public static final int Q_FOUR_KEY = 102;
    public static final int Q_FIVE_KEY = 103;
    public static final int Q_SIX_KEY = 104;
    public static final int Q_SEVEN_KEY = 118;
    public static final int Q_EIGHT_KEY = 98;
    public static final int Q_NINE_KEY = 110;


    public static final String COMPANY_LINK = "http://sampleworks.example";
    public static final String COMPANY_FACEBOOK_LINK =
            "https://www.facebook.com/pages/Sample-Works/100000000000000";
    public static final String COMPANY_TWITTER_LINK = "https://twitter.com/SampleWorks";
    public static final String COMPANY_POLICY_LINK =
            "http://sampleworks.example/privacy-policy.html";
    public static final String COMPANY_MORE_LINK =
            "http://sampleworks.example/privacy-policy.html";

    public static String AdsIDBanner = "";
    public static String AdsIDBillboard = "";
    public static String AdsIDWrapper = "";

    public static boolean isSoundEnable = true;
    public static boolean isAdsOn = true;
    public static boolean isAutoOn = true;
    public static boolean isOVI = true;

    public static String VendorsName = "Example Games";
    /**
     * Set by OrientationChecker and true when either offscreen dimension matches the maximum.
     */
    public static boolean ScreenSize = true;

    public static void OrientationChecker(int MAX_SCREEN_WIDTH, int MAX_SCREEN_HEIGHT,
                                          int CURRENT_OFFSCREEN_WIDTH, int CURRENT_OFFSCREEN_HEIGHT) {
        // One matching dimension is enough: a 240x320 maximum with a 240x400 offscreen gives true,
        // while 320x240 against 240x320 gives false.
        if (MAX_SCREEN_WIDTH == CURRENT_OFFSCREEN_WIDTH ||
            MAX_SCREEN_HEIGHT == CURRENT_OFFSCREEN_HEIGHT)
            ScreenSize = true;
        else
            ScreenSize = false;
    }

    /**
     * Returns a value from min up to but not including max, so (1, 100) yields 1..99; equal bounds
     * make the modulus zero and throw ArithmeticException.
     */
    public static int generateRandom(int min, int max) {
        Random rand = new Random();
        int ans = 0;
        int x = Math.abs(rand.nextInt());
        ans = min + (x % (max - min));

        return ans;
    }

    /**
     * Prints the draw, then returns true for draws 21..49 when isBoss (29 of the 99 possible
     * values) and for 21..59 otherwise (39 of 99).
     */
    public static boolean toDo(boolean isBoss) {
        int todo = generateRandom(1, 100);
        System.out.println("to DO :" + todo);
        if (isBoss) {
            if (todo > 20 && todo < 50) {
                return true;

            } else
                return false;
        } else {
            if (todo > 20 && todo < 60)
                return true;
            else
                return false;
        }
    }
    
    // Bilinear resize in 1/16 pixel fixed point, colours weighted by alpha
    public static Image Resizer(Image image , int width , int height){
    	int[] in   = new int [image.getHeight() * image.getWidth()];
        image.getRGB(in, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Destination pixels are ARGB, stored row by row with a stride of width.
        int[] out    = new int [width * height];

        // source x of every destination column
        int srcImageW = image.getWidth();
        int[] srcX = new int[width];
        // Subtraction binds tighter than the shift, so this is (srcImageW - 1) << 4, the last
        // source column in 1/16 units.
        int maxX = srcImageW - 1 << 4;
        for (int x = 0; x < width; x++) {
            // Maps the centre of destination column x to source space in 1/16 pixels and moves
            // back half a source pixel (the 8): with srcImageW 10 and width 5, x = 0 gives 80/5 -
            // 8 = 8 (column 0.5) and x = 4 gives 720/5 - 8 = 136 (column 8.5).
            srcX[x] = (((x << 1) + 1) * srcImageW << 3) / width - 8;
            // When enlarging, the first columns fall below zero: srcImageW 2 and width 8 give 16/8
            // - 8 = -6 for x = 0, which is clamped to 0.
            if (srcX[x] < 0)
                srcX[x] = 0;
            else if (srcX[x] > maxX)
                srcX[x] = maxX;
        }

        // source y of every destination row
        int srcImageH = image.getHeight();
        int[] srcY = new int[height];
        int maxY = srcImageH - 1 << 4;
        for (int y = 0; y < height; y++) {
            srcY[y] = (((y << 1) + 1) * srcImageH << 3) / height - 8;
            if (srcY[y] < 0)
                srcY[y] = 0;
            else if (srcY[y] > maxY)
                srcY[y] = maxY;
        }

        int[] pointX  = new int[2];
        int[] pointY  = new int[2];
        int[] factorX = new int[2];
        int[] factorY = new int[2];

        for (int y = 0; y < height; y++) {
            // The high bits pick the upper row and the low four bits its share; srcY 136 gives row
            // 8 with both rows weighted 8.
            pointY[0] = srcY[y] >>> 4;
            factorY[1] = srcY[y] & 0xf;
            factorY[0] = 16 - factorY[1];
            // A zero fraction reuses the same row; its zero weight makes the loop below skip it,
            // so a value clamped to maxY never reads past the last row.
            pointY[1] = factorY[1] == 0 ? pointY[0] : pointY[0] + 1;

            for (int x = 0; x < width; x++) {
                pointX[0] = srcX[x] >>> 4;
                factorX[1] = srcX[x] & 0xf;
                factorX[0] = 16 - factorX[1];
                pointX[1] = factorX[1] == 0 ? pointX[0] : pointX[0] + 1;

                int weightSum = 0;
                int alphaSum = 0;
                int alpha = 0;
                int red = 0;
                int green = 0;
                int blue = 0;

                for (int j = 0; j < 2; j++) {
                    for (int k = 0; k < 2; k++) {
                        // The two X factors and the two Y factors each add up to 16, so weightSum
                        // is always 256 and dropping zero-weight taps leaves it unchanged.
                        if (factorY[j] != 0 && factorX[k] != 0) {
                            int weight = factorX[k] * factorY[j];
                            weightSum += weight;
                            // The row stride is the source width, which matches the scan length
                            // passed to getRGB.
                            int color = in[pointX[k] + pointY[j] * image.getWidth()];
                            int a = color >>> 24;
                            // Transparent taps add weight but no colour, so they lower the alpha
                            // without pulling the colour towards black.
                            if (a != 0) {
                                int alphaWeight = a * weight;
                                alphaSum += alphaWeight;
                                int r = color >>> 16 & 0xff;
                                int g = color >>> 8 & 0xff;
                                int b = color & 0xff;
                                // Colour is an alpha-weighted average: one opaque red tap and one
                                // transparent tap of weight 128 each give red
                                // 255*128*255/(255*128) = 255 and alpha 32640/256 = 127.
                                red += alphaWeight * r;
                                green += alphaWeight * g;
                                blue += alphaWeight * b;
                            }
                        }
                    }
                }

                // When every tap is transparent, the pixel stays 0, which is transparent black.
                if (alphaSum > 0) {
                    alpha = alphaSum / weightSum;
                    red /= alphaSum;
                    green /= alphaSum;
                    blue /= alphaSum;
                }
                out[x + y * width] = alpha << 24 | red << 16 | green << 8 | blue;
            }
        }

        return Image.createRGBImage(out,width,height,true);

    }

    /**
     * Splits s at spaces into lines whose width under f fits in width. A "!" written straight
     * after a space forces a break: the word before it ends the current line and the mark is
     * dropped. A single word wider than width gets a line of its own, and an empty s gives an
     * empty array.
     */
    public static String[] Text_Row_Conversion(String s, Font f, int width) {
        String now = "";
        String mark = "!";
        Vector r = new Vector();
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int p = s.indexOf(' ');
        // Without any space the whole string is one token and the loop runs once.
        if (p == -1) p = s.length();
        int lineLen = 0;
        int spaceLen = f.stringWidth(" ");
        while (p != -1) {
            String token = s.substring(start, p);
            // now holds the character after the current space; at the end of the string it is
            // empty.
            now = p < s.length() - 1 ? s.substring(p + 1, p + 2) : "";
            int tokenLen = f.stringWidth(token);
            // lineLen is the width of the text in sb plus the token being tried; a space is
            // counted only when sb already holds text.
            lineLen += tokenLen;
            if (sb.length() > 0) {
                lineLen += spaceLen;
            }
            // With width 50, a space of 5 and two 30-pixel words, the second word makes lineLen
            // 65, so the first word is sent out as a line and the second starts a new one at 30.
            if ((sb.length() > 0 && lineLen > width) || mark.equalsIgnoreCase(now)) {
                // On a mark the token is added before the line is sent out, so it closes that
                // line; otherwise the token opens the next line.
                if (mark.equalsIgnoreCase(now))
                    sb.append(token);
                r.addElement(sb.toString());
                sb.setLength(0);
                lineLen = tokenLen;
                if (!mark.equalsIgnoreCase(now))
                    sb.append(token);
            } else {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(token);
            }
            // Reaching the end of the string means the last token has just been handled.
            if (p == s.length()) break;
            // Skips both the space and the mark character.
            if (mark.equalsIgnoreCase(now))
                start = p + 2; //+2 to skip Mark
            else
                start = p + 1;
            p = s.indexOf(' ', start);
            if (p == -1) p = s.length();
        }
        // Sends out whatever text is left after the last token.
        if (sb.length() > 0) {
            r.addElement(sb.toString());
        }
        String[] res = new String[r.size()];
        r.copyInto(res);
        return res;
    }

    public static Image Image_GreyScale(Image srcImageStr) {

        int width = srcImageStr.getWidth();
        int height = srcImageStr.getHeight();
        int[] rgb = new int[width * height];
        srcImageStr.getRGB(rgb, 0, width, 0, 0, width, height);
        int ALPHA, RED, GREEN, BLUE, GREY;

        for (int i = 0; i < rgb.length; i++) {

            // The unsigned shift keeps alpha in 0..255.
            ALPHA    = rgb[i] >>> 24;
            RED      = (rgb[i] >> 16) & 0xff;
            GREEN    = (rgb[i] >> 8) & 0xff;
            BLUE     =  rgb[i] & 0xff;

            // Each product is divided on its own, so white becomes 76 + 150 + 28 = 254 rather than
            // 255; the & 0xff below therefore never changes the value.
            GREY     =  ((RED   *  30)/100 +
                        (GREEN *  59)/100 +
                        (BLUE  *  11)/100);
            GREY = GREY & 0xff;

            RED      =  GREY;
            GREEN    =  GREY;
            BLUE     =  GREY;

            rgb[i]   =  ((ALPHA << 24)|(RED << 16)|(GREEN << 8)|BLUE);

        }

        return Image.createRGBImage(rgb, width, height, true);

    }

}
