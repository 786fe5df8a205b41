/*
 * Draws text from bitmap glyph sheets arranged as 10 columns by 7 rows of frames, one frame for
 * each character of charMap in order. The constructor scales the sheets to the shorter side of the
 * given resolution with Common.Resizer, builds one small sprite and two large ones, and publishes
 * their cell sizes to Common. paint first works out a top-left origin in the static posX/posY
 * through setOrigin or setOriginRotated, then steps a sprite along the string one cell per
 * character. The sprites, images and origin are static, so every instance draws with the sheets of
 * the most recently built instance.
 */
package Main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CustomFonts {

    /**
     * These anchor codes belong to this class and are not the Graphics anchor constants.
     */
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int HCENTER = 5;
    public static final int VCENTER = 6;
    public static final int NONE = 0;
    /**
     * 0, 5 and 6 match Sprite.TRANS_NONE, TRANS_ROT90 and TRANS_ROT270, so transform can be passed
     * straight to setTransform.
     */
    public static final int ROT_90 = 5;
    public static final int ROT_270 = 6;

    public static final int FONTSMALL = 1;
    public static final int FONT2 = 2;
    public static final int FONT3 = 3;

    /**
     * Defaults that the constructor replaces with cell sizes taken from the scaled sheets.
     */
    public static int Font1_CELLH = 8;
    public static int Font1_CELLW = 6;
    public static int Font2_3_CELLH = 8;
    public static int Font2_3_CELLW = 6;
    public static int MaxRow = 7;
    public static int MaxCol = 10;
    public static Sprite sprite;
    public static Sprite sprite1;
    public static Sprite sprite2;
    public static Image Font_Image;
    public static Image Font_Image1;
    public static Image Font_Image2;
    /**
     * The 70 characters fill the 7x10 grid, and a character's position is its frame number;
     * indexOf returns -1 for any other character, which setFrame rejects with
     * IndexOutOfBoundsException.
     */
    private static String charMap = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!* @,;()";
    private static int posX;
    private static int posY;

    public CustomFonts(int FontCreationResolutionW , int FontCreationResolutionH) {
        try {
        	int tempValue;
        	int tempWidth;
        	int tempHeight;
        	
            if (FontCreationResolutionH < FontCreationResolutionW)
            	tempValue =  FontCreationResolutionH;
            else
            	tempValue =  FontCreationResolutionW;
            
            
            // Small sheet: cells of a thirtieth of the shorter side. For 240 that is 8, giving an
            // 80x56 sheet of 8x8 cells.
            tempWidth = (int)(tempValue*.1D/3D*MaxCol);
            tempHeight = (int)(tempValue*.1D/3D*MaxRow);
            
            // Rounds down to a multiple of the grid so cells divide evenly: a shorter side of 320
            // gives 106 trimmed to 100 and 74 trimmed to 70, so cells are 10x10.
            if( tempWidth % MaxCol != 0 ) tempWidth -= (tempWidth % MaxCol);
            if( tempHeight % MaxRow != 0 ) tempHeight -= (tempHeight % MaxRow);
            
            Font_Image = Common.Resizer( Image.createImage("/images/CustomizedFonts/font1.png") ,  tempWidth , tempHeight );
            
            // Large sheets use cells of a twentieth of the shorter side plus 3, so 240 gives
            // 15-pixel cells and a 150x105 sheet.
            tempWidth = (int)((tempValue*.1D/2D+3D)*MaxCol);
            tempHeight = (int)((tempValue*.1D/2D+3D)*MaxRow);
            
            if( tempWidth % MaxCol != 0 ) tempWidth -= (tempWidth % MaxCol);
            if( tempHeight % MaxRow != 0 ) tempHeight -= (tempHeight % MaxRow);
            
            Font_Image1 = Common.Resizer( Image.createImage("/images/CustomizedFonts/font1.png") ,  tempWidth , tempHeight );
            // The second sheet is scaled to the same size, so sprite1 and sprite2 share
            // Font2_3_CELLW and Font2_3_CELLH.
            Font_Image2 = Common.Resizer( Image.createImage("/images/CustomizedFonts/font2.png") ,  tempWidth , tempHeight );

            Font1_CELLW = Font_Image.getWidth() / MaxCol;
            Font1_CELLH = Font_Image.getHeight() / MaxRow;
            sprite = new Sprite(Font_Image, Font1_CELLW, Font1_CELLH);

            Font2_3_CELLW = Font_Image1.getWidth() / MaxCol;
            Font2_3_CELLH = Font_Image1.getHeight() / MaxRow;
            sprite1 = new Sprite(Font_Image1, Font2_3_CELLW, Font2_3_CELLH);
            sprite2 = new Sprite(Font_Image2, Font2_3_CELLW, Font2_3_CELLH);

            // Sprite.getWidth and getHeight return the frame size, so Common receives cell sizes
            // and not sheet sizes.
            Common.FontSmallW = sprite.getWidth();
            Common.FontSmallH = sprite.getHeight();

            Common.FontLargeW = sprite1.getWidth();
            Common.FontLargeH = sprite1.getHeight();


        } catch (Exception e) {
            // If loading fails, the fields keep their earlier values.
            System.out.println("CUSTOM FONT ERROR");
        }
    }

    /**
     * Other transform values skip the origin step and reuse posX/posY from the previous call. Any
     * FontType other than FONTSMALL is positioned with the large cells, and a FontType outside
     * 1..3 draws nothing.
     */
    public void paint(final Graphics graphics , final String text , final int x , final int y , final int xAnchor , final int yAnchor , final int transform , final int FontType) {
        if (transform == NONE) {
            if (FontType == FONTSMALL) {
                setOrigin(text.length(), x, y, xAnchor, yAnchor,Font1_CELLW ,  Font1_CELLH);
            } else
                setOrigin(text.length(), x, y, xAnchor, yAnchor,Font2_3_CELLW ,  Font2_3_CELLH);
        } else if (transform == ROT_90 || transform == ROT_270) {
            if (FontType == FONTSMALL)
                setOriginRotated(text.length(), x, y, xAnchor, yAnchor,Font1_CELLW ,  Font1_CELLH);
            else
                setOriginRotated(text.length(), x, y, xAnchor, yAnchor,Font2_3_CELLW ,  Font2_3_CELLH);
        }
        if(FontType == FONTSMALL){
    		for (int i = 0; i < text.length(); i++) {
    	        final char ch = text.charAt(i);
    	        final int charIndex = charMap.indexOf(ch);
    	        // ROT_90 stacks characters downwards from posY, while ROT_270 places character i
    	        // at (length - i) cells, so the first character sits lowest.
    	        if (transform == NONE)
    	            sprite.setRefPixelPosition(posX + ((i) * Font1_CELLW), posY);
    	        else if (transform == ROT_90)
    	            sprite.setRefPixelPosition(posX, posY + ((i) * Font1_CELLW));
    	        else if (transform == ROT_270)
    	            sprite.setRefPixelPosition(posX, posY + ((text.length() - (i)) * Font1_CELLW));
    	        // The frame must be set on every pass because all characters share one sprite.
    	        sprite.setFrame(charIndex);
    	        sprite.setTransform(transform);
    	        sprite.paint(graphics);
    	    }
        }
        else if(FontType == FONT2){
        	for (int i = 0; i < text.length(); i++) {
        		 final char ch = text.charAt(i);
        	        final int charIndex = charMap.indexOf(ch);
        	        if (transform == CustomFonts.NONE)
        	            sprite1.setRefPixelPosition(posX + (i * Font2_3_CELLW), posY);
        	        else if (transform == CustomFonts.ROT_90)
        	            sprite1.setRefPixelPosition(posX, posY + (i * Font2_3_CELLW));
        	        else if (transform == CustomFonts.ROT_270)
        	            sprite1.setRefPixelPosition(posX, posY + ((text.length() - i) * Font2_3_CELLW));
        	        sprite1.setFrame(charIndex);
        	        sprite1.setTransform(transform);
        	        sprite1.paint(graphics); 
        	}
        }
        else if(FontType == FONT3){
        	for (int i = 0; i < text.length(); i++) {
       		 final char ch = text.charAt(i);
       	        final int charIndex = charMap.indexOf(ch);
       	        if (transform == CustomFonts.NONE)
       	            sprite2.setRefPixelPosition(posX + (i * Font2_3_CELLW), posY);
       	        else if (transform == CustomFonts.ROT_90)
       	            sprite2.setRefPixelPosition(posX, posY + (i * Font2_3_CELLW));
       	        else if (transform == CustomFonts.ROT_270)
       	            sprite2.setRefPixelPosition(posX, posY + ((text.length() - i) * Font2_3_CELLW));
       	        sprite2.setFrame(charIndex);
       	        sprite2.setTransform(transform);
       	        sprite2.paint(graphics); 
        	}
        }

    }

    /**
     * Turns the anchors into a top-left corner: BOTTOM goes up one cell height and RIGHT goes left
     * by the full text width. "ABC" with 8-pixel cells, HCENTER at x = 100, gives posX 88. An
     * anchor that is not recognised leaves the earlier value in place.
     */
    private static void setOrigin(final int length, final int x, final int y, final int xAnchor, final int yAnchor, final int FontCW, final int FontCH ) {
        if (yAnchor == TOP)
            posY = y;
        else if (yAnchor == BOTTOM)
            posY = y - FontCH;
        else if (yAnchor == VCENTER)
            posY = y - (FontCH / 2);

        if (xAnchor == LEFT)
            posX = x;
        else if (xAnchor == RIGHT)
            posX = x - (length * FontCW);
        else if (xAnchor == HCENTER)
            posX = x - ((length * FontCW) / 2);
    }

    /**
     * Rotated text runs vertically, so the text length times the cell width applies along y and a
     * single cell height applies along x.
     */
    private static void setOriginRotated(final int length, final int x, final int y, final int xAnchor, final int yAnchor, final int FontCW, final int FontCH ) {
        if (yAnchor == TOP)
            posY = y;
        else if (yAnchor == BOTTOM)
            posY = y - (length * FontCW);
        else if (yAnchor == VCENTER)
            posY = y - ((length * FontCW) / 2);

        if (xAnchor == LEFT)
            posX = x;
        else if (xAnchor == RIGHT)
            posX = x - FontCH;
        else if (xAnchor == HCENTER)
            posX = x - (FontCH / 2);
    }


}
