package lib;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;
import vInAppAdEngine.VservManager;

/**
 * Class to include vserv advertising
 */
public class EvdavelLabsBannerAd implements VservAdListener{

	/**
	 * Shared by all instances and read by MyCanvas.paint. Stays null until an image ad arrives,
	 * and later ads overwrite it.
	 */
	public static Image adImg;
	public static String strAd;
	private MIDlet midlet;
	private VservAd vservAd;
	private Timer timer;
	private String appId="YOUR_APP_ID";//Application id at the ad service
	/**
	 * constructor
	 * @param midlet: The object of MIDlet Class of your project
	 * @param String ViserveKey: The vserv key
	 */
	public EvdavelLabsBannerAd(MIDlet midlet,String ViserveKey) {
		this.midlet=midlet;
		this.appId= ViserveKey;
		Hashtable h = new Hashtable();
		h.put("appId", appId);
		// Registers the app id with the ad engine before the first ad request below.
		new  VservManager(midlet,h);
		vservAd = new VservAd(this);
		vservAd.requestAd();
		if (timer == null) {
			timer = new Timer();
			// Repeating task bound to this instance, first run after 100 ms, then every 100 ms.
			timer.schedule(new BannerAdTimer(this), 100, 100);
		}
		System.out.println("Sucessfully Inialized");
	}

	public void vservAdReceived(Object vAd) {
		// Just show Ad, no further cmd is needed
		System.out.println("Ad Found");
		// Only "image" and "text" ads are kept; any other type leaves earlier values in place.
		if (((VservAd) vAd).getAdType().equals("image")) {
			adImg = (Image) ((VservAd) vAd).getAd();
			System.out.println("adImg :"+adImg);
		}  else if (((VservAd) vAd).getAdType().equals("text")) {
			strAd = (String) ((VservAd) vAd).getAd();
		}
	}

	public void vservAdFailed(Object vAd) {
		//just cancel the ad display, again no further cmd is needed.
		System.out.println("Ad Not Found");
	}

	public void requestAd(){
		System.out.println("Ad Requested");
		// Replaces the held ad, so clickAd acts on the latest request.
		vservAd = new VservAd(this);
		vservAd.requestAd();
	}
	public void clickAd(String url)
    {
         if(vservAd.hasAction)
         {
                  //first way to do action
                  vservAd.handleAdAction();
         }
         else
         {
                  //second way to do action
               try {
				// Used only when the ad has no action of its own. A failed request is just
				// printed.
				this.midlet.platformRequest(url);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
         }
    }
}
