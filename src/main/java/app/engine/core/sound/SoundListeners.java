/*
 * Static helpers that a SoundListener can call from onStart or onStop to log the event at debug
 * level, with the listener's simple class name and the clip.
 */
package app.engine.core.sound;

import com.badlogic.gdx.Gdx;

/**
 * What listeners do with the events they do not handle themselves: they note them in the debug
 * log.
 */
public class SoundListeners {

    private static final String TAG = "Sound";

    public static void onStart(SoundListener listener, SoundEvent event) {
        // The clip appears in the log through its toString.
        Gdx.app.debug(TAG, "start, listener:" + listener.getClass().getSimpleName() + ", clip:" + event.getClip());
    }

    public static void onStop(SoundListener listener, SoundEvent event) {
        Gdx.app.debug(TAG, "stop, listener:" + listener.getClass().getSimpleName() + ", clip:" + event.getClip());
    }
}
