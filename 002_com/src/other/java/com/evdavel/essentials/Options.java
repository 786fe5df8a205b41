/*
 * Shows a scrolling credits-style page of about, help and disclaimer text for the menu canvas, and
 * routes its keys and taps. Each paint rewraps the three texts to the screen width and draws them
 * in sequence from near the bottom of the screen. While the menu's current screen is the option
 * screen, each paint also raises the text one pixel by growing ReduceHieghtBy, so it scrolls
 * upward frame by frame. Once the last line comes within 50 pixels of the top, the offset returns
 * to zero and the scroll restarts. The right soft key and the back button return to the menu,
 * while OK and ad strip taps forward to the MIDlet's ad click.
 */
package com.evdavel.essentials;

import Main.Common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Options {
Canvas_Menu MS;
int Aboutj,Abouty,Helpj,Helpy,Disclaimerj,Disclaimery;
/**
 * Upward scroll offset in pixels, subtracted from every line's y; reset starts it at the ad height
 * and paint increments it.
 */
int ReduceHieghtBy=0;

String AboutText="[ABOUT U S] ! ! Mahabhara t ! The Battl" +
                 " e ! Version 1.0. " +
                 "0 ! B y ! Sample Games";

String HelpText="[ HELP  ] ! ! 1. Launch application by clicking the app ico" +
                " n. ! 2. Select Play to begi n. ! 3. Target the Monster using 2,8,4,6" +
                " keys or tap scree n. ! 4.Kill as many Monsters as you ca n. ! 5. Touch or press 5 to shoot" ;

String Disclaimer="[ DISCLAIMER  ] ! This is app is just for fun and ententainmen t. !" +
                  "We take no responsibility of the data within.";
String[] AboutArry;
String[] Helparray;
String[] DisclaimerArray;
Font font=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

public Options(Canvas_Menu MS) {
  this.MS=MS;
}

public void reset() {
  ReduceHieghtBy=Midlet.AdHeight;
}

public void paint(Graphics g) {
  // Each side margin is 8% of the width and four of them are removed, so on a 240-pixel screen
  // WidthSPACE is 19 and text wraps at 164 pixels.
  int WidthSPACE=(int) (Common.DeviceW*0.08);
  AboutArry=Common.Text_Row_Conversion(AboutText,font,Common.DeviceW-4*WidthSPACE);
  Helparray=Common.Text_Row_Conversion(HelpText,font,Common.DeviceW-4*WidthSPACE);
  DisclaimerArray=Common.Text_Row_Conversion(Disclaimer,font,Common.DeviceW-4*WidthSPACE);

  Abouty=Common.DeviceH-50;
  Aboutj=0;
  g.setColor(0, 0, 0);
  // Limits drawing to the band between the top and bottom ad strips so scrolled text never covers
  // them; the full-screen clip is restored at the end of paint.
  g.setClip(0,Midlet.AdHeight,Common.DeviceW,Common.DeviceH-2*Midlet.AdHeight);
  while (Aboutj<AboutArry.length) {
    g.drawString(AboutArry[Aboutj], Common.DeviceW / 2, Abouty-ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
    Abouty += font.getHeight();
    Aboutj++;
  }

  Helpy=Abouty+AboutArry.length*Aboutj;
  Helpj=0;

  while (Helpj<Helparray.length) {
    // Only the heading row is centred; the remaining rows are left aligned two pixels from the
    // edge.
    if (Helpj==0) {
      g.drawString(Helparray[Helpj], Common.DeviceW / 2, Helpy-ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
    } else {
      g.drawString(Helparray[Helpj], 2, Helpy-ReduceHieghtBy, 0);
    }
    Helpy += font.getHeight();

    Helpj++;
  }

  Disclaimery=Helpy+Helparray.length*Helpj;
  Disclaimerj=0;

  while (Disclaimerj<DisclaimerArray.length) {
    if (Disclaimerj==0) {
      g.drawString(DisclaimerArray[Disclaimerj], Common.DeviceW / 2, Disclaimery-ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
    } else {
      g.drawString(DisclaimerArray[Disclaimerj], 2, Disclaimery-ReduceHieghtBy, 0);
    }
    Disclaimery += font.getHeight();
    Disclaimerj++;
  }

  if (Canvas_Menu.CURRENT_SCREEN==Canvas_Menu.OPTION_SCREEN)  ReduceHieghtBy++;
  // Disclaimery now sits just below the last disclaimer line, so this fires once the whole text
  // has scrolled up to within 50 pixels of the top.
  if (Disclaimery-ReduceHieghtBy<50) {
    ReduceHieghtBy=0;
    Abouty=Common.DeviceH-50;
  }
  g.setClip(0, 0, Common.DeviceW, Common.DeviceH);
}

public void OptionkeyPressed(int keyCode) {
  switch (keyCode) {
  case Common.RIGHT_SOFT_KEY:
    gotoMenuScreen();
    break;

  case Common.OK_KEY:
    HandleOK();
    break;

  default:
    break;
  }
}

void HandleOK() {
  MS.midlet.ClickAd();
}

public void keyReleased(int keyCode) {
}

public void pointerPressed(int x,int y) {
}

public void pointerReleased(int x,int y) {
  // The back button region is checked first, so a tap in the bottom-right corner goes back even
  // when the bottom ad strip is active there.
  if ((x>Common.DeviceW-MS.midlet.imageBackButton.getWidth()) && (y>Common.DeviceH-MS.midlet.imageBackButton.getHeight())) {
    gotoMenuScreen();
  } else if (y<Midlet.AdHeight && MS.AdOnChecker[0]) {
    MS.midlet.ClickAd();
  } else if (y>=Common.DeviceH-Midlet.AdHeight && MS.AdOnChecker[1]) {
    MS.midlet.ClickAd();
  }
}

private void gotoMenuScreen() {
  // Sets the menu canvas's static screen id to the menu and its selected row to 1.
  Canvas_Menu.CURRENT_SCREEN=Canvas_Menu.MENU_SCREEN;
  MS.CurrentItemY=1;
}
}
