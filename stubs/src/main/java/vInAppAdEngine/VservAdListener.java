package vInAppAdEngine;

/**
 * Stand-in for the vserv ad SDK: told whether an ad request gave an ad.
 */
public interface VservAdListener {

    public void vservAdReceived(Object vservAd);

    public void vservAdFailed(Object vservAd);
}
