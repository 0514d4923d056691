/*
 * Contract for receiving analytics events, each with a tag and optional parameters.
 */
package lib.framework.core.app;

import com.obmebex.gdx.log.LogParam;

/**
 * Receives the app's analytics events.
 */
public interface AnalyticsSink {

    void track(String tag, String event, LogParam... params);
}
