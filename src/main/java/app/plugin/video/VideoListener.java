/*
 * Implemented by the caller and handed to VideoPlayer.setListener.
 */
package app.plugin.video;

/**
 * Hears the end of a video: played to its end, or its player dismissed.
 */
public interface VideoListener {

    void onComplete();

    void onDismiss();
}
