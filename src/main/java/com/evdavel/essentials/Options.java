/*
 * Shows a looping, upward-scrolling page of three text blocks (about, help and disclaimer) and
 * sends key and touch input either back to the menu or to an ad click. Each paint call wraps every
 * block into rows and stacks the rows from 50 pixels above the bottom edge. All rows are shifted
 * up by ReduceHieghtBy, which grows by one per paint while Canvas_Menu.CURRENT_SCREEN is
 * OPTION_SCREEN. reset() seeds that offset with Midlet.AdHeight. Leaving the page only changes the
 * shared static screen id on Canvas_Menu.
 */
package com.evdavel.essentials;

import Main.Common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Options  {

    /**
     * Owning menu canvas; it supplies the midlet, the per-band ad flags and the menu cursor.
     */
    Canvas_Menu MS;

    int Aboutj;
    int Abouty ;

    int Helpj;
    int Helpy ;

    int Disclaimerj;
    int Disclaimery;

      /**
       * Scroll offset in pixels, subtracted from every row's y; a larger value moves the whole
       * text further up.
       */
      int ReduceHieghtBy=0;


    String AboutText =   "[ABOUT U S] ! ! Speed Boa t ! Race ! Version 1.0. 0 ! B y ! Example Studio";
    String HelpText=    "[ HELP  ] ! ! 1. Launch application by clicking the app ico n. ! 2. Press left/right key or press screen to take turn s. ! 3. Collect coins to make scor e. ! 4. Take boost to increase speed";
    String Disclaimer=   "[ DISCLAIMER  ] ! This is app is just for fun and ententainmen t. !We take no responsibility of the data within.";    
    
    String[] AboutArry;
    String[] Helparray;
    String[] DisclaimerArray;


    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public Options(Canvas_Menu MS) {
        this.MS = MS;
    
    
    }

    public void reset() {
        ReduceHieghtBy=Midlet.AdHeight;
    }
    public void paint(Graphics g) {

        // The wrap width is the device width minus four of these 8% margins, so 68% of the width;
        // for example, a 240 px screen gives WidthSPACE 19 and a wrap width of 164.
        int WidthSPACE = (int) ((Common.DeviceW)* 0.08);
         // Rows are rebuilt on every paint, so an edit to any text field shows on the next frame.
         AboutArry = Common.Text_Row_Conversion(AboutText, font, Common.DeviceW - 4*WidthSPACE);
        Helparray = Common. Text_Row_Conversion(HelpText, font, Common.DeviceW - 4*WidthSPACE);
        DisclaimerArray = Common.Text_Row_Conversion(Disclaimer, font, Common.DeviceW - 4*WidthSPACE);







        // about
    
        Abouty = (Common.DeviceH - 50) ;

        // The about block starts 50 px above the bottom edge, before the scroll offset is
        // subtracted.
        Aboutj = 0;
        g.setColor(25, 25, 25);
        // Clipping keeps the text out of the top and bottom ad bands, each Midlet.AdHeight tall;
        // the full clip is restored at the end.
        g.setClip(0,  Midlet.AdHeight, Common.DeviceW, Common.DeviceH-(2*Midlet.AdHeight));
       
        while (Aboutj < AboutArry.length) {
            g.drawString(AboutArry[Aboutj], (Common.DeviceW / 2), Abouty-ReduceHieghtBy,Graphics.HCENTER | Graphics.TOP);
            Abouty += font.getHeight();
            Aboutj++;
        }

  // help

        Helpy = Abouty + (Aboutj * AboutArry.length);

        // Help begins below the about rows plus a gap of Aboutj times the row count; after the
        // loop Aboutj equals the row count, so 4 about rows give a 16 px gap.
        Helpj = 0;




          while (Helpj < Helparray.length) {
          // The first help row is the heading and is centred; every later row is left-aligned at x
          // = 2.
          if(Helpj == 0){
              
              g.drawString(Helparray[Helpj], (Common.DeviceW / 2), Helpy-ReduceHieghtBy, Graphics.HCENTER | Graphics.TOP);
          }
          else
          {
            g.drawString(Helparray[Helpj], 2, Helpy-ReduceHieghtBy, Graphics.LEFT | Graphics.TOP);

          }
            Helpy += font.getHeight();
            Helpj++;
        }

        //disclaimer
        Disclaimery = Helpy + (Helpj * Helparray.length);
        // The disclaimer starts below the help rows, using the same squared-row-count gap.
        Disclaimerj = 0;
        while (Disclaimerj < DisclaimerArray.length) {
            if(Disclaimerj == 0){

              g.drawString(DisclaimerArray[Disclaimerj], (Common.DeviceW / 2), Disclaimery-ReduceHieghtBy, Graphics.HCENTER | Graphics.TOP);
          }
          else
          {
            g.drawString(DisclaimerArray[Disclaimerj], 2, Disclaimery-ReduceHieghtBy, Graphics.LEFT | Graphics.TOP);

          }
         
            Disclaimery += font.getHeight();
            Disclaimerj++;
        }

        // scroll the text while the options screen is shown
        if(Canvas_Menu.CURRENT_SCREEN == Canvas_Menu.OPTION_SCREEN)
        ReduceHieghtBy+=1;


        // Disclaimery now sits one row below the last disclaimer row; once that point, minus the
        // offset, rises above y = 50, the offset drops to 0 and the text starts again from the
        // bottom.
        if((Disclaimery)-ReduceHieghtBy <50)
            {

            ReduceHieghtBy=0;
            Abouty = (Common.DeviceH - 50) ;
            }

        // The clip is reset to the full screen so that anything drawn after this method is not cut
        // to the middle band.
        g.setClip(0,0,Common.DeviceW,Common.DeviceH);

        
    }

  public void OptionkeyPressed(int keyCode) {
      
        switch (keyCode) {
            case Common.RIGHT_SOFT_KEY:
                gotoMenuScreen();
                break;
            case Common.OK_KEY:
                HandleOK();
            default:
                break;
        }
       

    }
   
    void HandleOK(){
        MS.midlet.ClickAd();
    
    }
    public void keyReleased(int keyCode) {                                      
    }

    public void pointerPressed(int x, int y) {
      
    }

    public void pointerReleased(int x, int y) {
        // The back button is tested first, as a rectangle the size of its image in the
        // bottom-right corner, so a tap there wins over the bottom ad band.
        if (x > Common.DeviceW - MS.midlet.imageBackButton.getWidth() && y > Common.DeviceH - MS.midlet.imageBackButton.getHeight()) {
            gotoMenuScreen();
        } else if (y < Midlet.AdHeight && MS.AdOnChecker[0]) {
            MS.midlet.ClickAd();
        } else if (y >= Common.DeviceH - Midlet.AdHeight && MS.AdOnChecker[1]) {
            MS.midlet.ClickAd();
        }
    }

    private void gotoMenuScreen() {
       
        Canvas_Menu.CURRENT_SCREEN = Canvas_Menu.MENU_SCREEN;
        // Once the screen id changes, paint stops advancing the scroll offset, so the page keeps
        // its position until reset() runs.
        MS.CurrentItemY=1;

       
    }
}
