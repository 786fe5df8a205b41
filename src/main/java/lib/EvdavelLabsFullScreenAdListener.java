package lib;

/**
 * Called back by EvdavelLabsFullScreenAd when its ad is done.
 */
public interface EvdavelLabsFullScreenAdListener {

    /** After the first start ad only: builds the app. */
    public void constructorMainApp();

    /** After every start ad. */
    public void startMainApp();

    /** After a mid billboard. */
    public void resumeMainApp();
}
