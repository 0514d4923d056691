package app.plugin;

/**
 * Reports screen views and free-form events.
 */
public interface EventTracker {

    public void track(String screenName, String category, boolean isScreen);

    public void trackEvent(String... events);

    /**
     * A purchase started in the payment dialog: its payment mode, the product and whether coins
     * were applied to it.
     */
    public void purchase(String paymentMode, String productId, boolean useCoins);

}
