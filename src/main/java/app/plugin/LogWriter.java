/*
 * One-method interface; what writing the tag means is left to the implementation.
 */
package app.plugin;

/**
 * Writes a log entry for a screen or step, named by its tag; set on WebLauncher.logWriter by a
 * platform that keeps such a log.
 */
public interface LogWriter {

    public void a(String tag);
}
