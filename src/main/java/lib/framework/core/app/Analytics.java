/*
 * Routes analytics events through a public static sink that starts out as a LogSink. Assigning
 * another sink to the field redirects every later event.
 */
package lib.framework.core.app;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.log.LogParam;

/**
 * Holds the sink that analytics events go to. Until a host sets its own, events are written to
 * the libGDX log.
 */
public class Analytics {

    public static AnalyticsSink sink = new LogSink();

    /**
     * Writes events to the log.
     */
    public static class LogSink implements AnalyticsSink {

        @Override
        public void track(String tag, String event, LogParam... params) {
            // Without a libGDX application there is nowhere to log, so the event is dropped.
            if (Gdx.app == null) {
                return;
            }
            StringBuilder builder = new StringBuilder(event);
            for (LogParam param : params) {
                builder.append(", ").append(param);
            }
            // The event comes first, followed by each parameter after a comma, all at debug level.
            Gdx.app.debug(tag, builder.toString());
        }
    }
}
