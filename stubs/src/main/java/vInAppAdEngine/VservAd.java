package vInAppAdEngine;

/**
 * Stand-in for the vserv ad SDK's ad: there is no ad network here, so every request reports
 * failure to its listener, no ad is held and there is no ad action.
 */
public class VservAd {

    public boolean hasAction = false;
    private VservAdListener listener;
    private String adType;
    private Object ad;

    public VservAd(VservAdListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        listener.vservAdFailed(this);
    }

    public String getAdType() {
        return adType;
    }

    public Object getAd() {
        return ad;
    }

    public void handleAdAction() {
    }
}
