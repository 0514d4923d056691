/*
 * Callback interface for clip playback: start, stop, and completion only when the clip reaches its
 * end.
 */
package app.engine.core.sound;

/**
 * Follows the playing of a clip.
 */
public interface SoundListener {

    void onStart(SoundEvent event);

    void onStop(SoundEvent event);

    /**
     * The clip has played to its end (it was not stopped).
     */
    void onCompletion(SoundEvent event);
}
