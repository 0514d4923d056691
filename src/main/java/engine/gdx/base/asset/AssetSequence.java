/*
 * Plays AssetRefs in order. next starts the first existing clip and installs a listener whose
 * completion calls next again. index is -1 when idle; play and stop first detach the current
 * clip's listener, so a stale completion cannot advance the sequence.
 */
package engine.gdx.base.asset;

import app.engine.core.sound.SoundEvent;
import app.engine.core.sound.SoundListener;
import lib.framework.core.scene.AudioClip;

/**
 * Sounds played one after the other; the listener hears the start of the first, the stop, and
 * the completion of the last.
 */
public class AssetSequence {

    private final AssetRef[] frames;

    private SoundListener listener;

    private int index = -1;

    public AssetSequence(AssetRef[] frames) {
        this.frames = frames;
    }

    public AssetRef[] getFrames() {
        return frames;
    }

    public void setListener(SoundListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return index >= 0;
    }

    public void play() {
        stopCurrent();
        index = -1;
        // onStart fires on every play. If no frame has a clip, onCompletion follows at once from
        // the same call.
        if (listener != null) {
            listener.onStart(new SoundEvent(null));
        }
        next();
    }

    public void stop() {
        boolean wasPlaying = isPlaying();
        stopCurrent();
        index = -1;
        // onStop is reported only when something was playing, so stopping an idle sequence stays
        // silent.
        if (wasPlaying && listener != null) {
            listener.onStop(new SoundEvent(null));
        }
    }

    private void stopCurrent() {
        if (index >= 0 && index < frames.length) {
            AudioClip clip = frames[index].getClip();
            if (clip != null) {
                clip.setListener(null);
                clip.stop();
            }
        }
    }

    /**
     * Plays the next sound that exists; after the last the sequence is complete.
     */
    private void next() {
        index++;
        while (index < frames.length) {
            final AudioClip clip = frames[index].getClip();
            if (clip != null) {
                clip.setListener(new SoundListener() {
                    @Override
                    public void onStart(SoundEvent event) {
                    }

                    @Override
                    public void onStop(SoundEvent event) {
                    }

                    @Override
                    public void onCompletion(SoundEvent event) {
                        clip.setListener(null);
                        next();
                    }
                });
                clip.play();
                return;
            }
            // Frames whose clip is null are skipped. Example: with three frames and the second
            // missing, completing frame 0 sets index 1, which is skipped to 2, and frame 2 plays.
            index++;
        }
        index = -1;
        if (listener != null) {
            listener.onCompletion(new SoundEvent(null));
        }
    }
}
