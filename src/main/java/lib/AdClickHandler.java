package lib;

/**
 * Takes the clicks on the full-screen ad view (MyCanvas).
 */
public interface AdClickHandler {

    public void clickAd();
}
