package lib;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Full-screen ad: shows the ad view (MyCanvas) for AdTime ms, then calls the MIDlet back. The start
 * ad opens the app, a mid billboard returns to the app and the exit ad ends it.
 */
public class EvdavelLabsFullScreenAd {

    public static final int START_AD = 1;
    public static final int MID_AD = 2;
    public static final int EXIT_AD = 3;
    public static int AdTime = 1500;
    /** The app is built once, after the first start ad. */
    private static boolean constructed = false;

    private MIDlet midlet;
    private EvdavelLabsFullScreenAdListener listener;
    private MyCanvas adCanvas;
    private Timer timer = new Timer();

    public EvdavelLabsFullScreenAd(MIDlet midlet, String appId) {
        this.midlet = midlet;
        this.listener = (EvdavelLabsFullScreenAdListener) midlet;
        adCanvas = new MyCanvas(new EvdavelLabsBannerAd(midlet, appId));
        showAd(START_AD);
    }

    public void showMidBillboard() {
        showAd(MID_AD);
    }

    public void exitApp() {
        showAd(EXIT_AD);
    }

    public void resumeMainApp(Displayable displayable) {
        Display.getDisplay(midlet).setCurrent(displayable);
    }

    private void showAd(final int adType) {
        Display.getDisplay(midlet).setCurrent(adCanvas);
        timer.schedule(new TimerTask() {
            public void run() {
                adDone(adType);
            }
        }, AdTime);
    }

    private void adDone(int adType) {
        if (adType == START_AD) {
            if (!constructed) {
                constructed = true;
                listener.constructorMainApp();
            }
            listener.startMainApp();
        } else if (adType == MID_AD) {
            listener.resumeMainApp();
        } else if (adType == EXIT_AD) {
            midlet.notifyDestroyed();
        }
    }
}
