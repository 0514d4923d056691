/*
 * One-method interface the host implements to record page names.
 */
package app.plugin;

/**
 * Counts the pages that the player opens.
 */
public interface StatPlugin {

    void logPage(String page);
}
