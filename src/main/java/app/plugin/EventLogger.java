/*
 * Analytics sink for plain events, timed events, events with string parameters, and errors.
 */
package app.plugin;

import java.util.Map;

public interface EventLogger {
	
	public void logEvent(String event);
	
	public void logTimed(String eventId, String label, String value, long duration);
	
	public void logWithParams(String eventId, Map<String, String> params);
	
	public void logError(Throwable throwable);

}
