package app.plugin;

/**
 * Reports screen views and free-form events.
 */
public interface EventTracker {

    public void track(String screenName, String category, boolean isScreen);

    public void trackEvent(String... events);

}
