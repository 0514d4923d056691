/*
 * Implemented by the host and held in WebLauncher.instance; it shows the page at the URL under the
 * given title.
 */
package app.plugin;

/**
 * Opens a web page inside the app, under a title.
 */
public interface WebPageOpener {

    void openWebPage(String title, String url);
}
