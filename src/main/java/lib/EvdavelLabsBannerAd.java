/*
 * Sets up the Vserv ad engine with an app id, asks for an ad at once, and starts a Timer whose
 * BannerAdTimer asks again at intervals. Received ads land in the static fields adImg or strAd,
 * where MyCanvas.paint reads the image. As the AdClickHandler, it acts on the most recently
 * requested ad when a click comes in.
 */
package lib;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;
import vInAppAdEngine.VservManager;

public class EvdavelLabsBannerAd implements VservAdListener, AdClickHandler {

    private Timer timer;
    private MIDlet midlet;
    private VservAd vservAd;
    private String appId = "YOUR_APP_ID";
    public static Image adImg;
    public static String strAd;

    public EvdavelLabsBannerAd(MIDlet midlet, String appId) {
        this.midlet = midlet;
        this.appId = appId;

        // The app id passed in goes to VservManager under the key "appId", and this must happen
        // before the first VservAd is created and asked for an ad.
        Hashtable initParams = new Hashtable();
        initParams.put("appId", this.appId);
        new VservManager(this.midlet, initParams);
        vservAd = new VservAd(this);
        vservAd.requestAd();

        if (this.timer == null) {
            this.timer = new Timer();
            //start after 1/10 of a second
            timer.schedule(new BannerAdTimer(this), 100, 100);
        }

        System.out.println("Sucessfully Inialized");

    }

    public void vservAdReceived(Object vAd) {

        System.out.println("Ad Found");
        // Only "image" and "text" types are stored; they go into static fields, so the latest ad
        // replaces the earlier one for every reader.
        if (((VservAd) vAd).getAdType().equals("image")) {
            adImg = (Image) ((VservAd) vAd).getAd();
            System.out.println("adImg :" + adImg);
        } else if (((VservAd) vAd).getAdType().equals("text")) {
            strAd = (String) ((VservAd) vAd).getAd();
        }
    }

    public void vservAdFailed(Object vAd) {
        System.out.println("Ad Not Found");
    }

    public void requestAd() {
        System.out.println("Ad Requested");
        // A new VservAd replaces the field each time, so clickAd always acts on the newest
        // request.
        vservAd = new VservAd(this);
        vservAd.requestAd();
    }

    public void clickAd() {

        // When the ad has no action of its own, a fixed web address is opened through
        // platformRequest instead.
        if (vservAd.hasAction) {
            vservAd.handleAdAction();
        } else {
            try {
                midlet.platformRequest("http://studio.example");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }
}
