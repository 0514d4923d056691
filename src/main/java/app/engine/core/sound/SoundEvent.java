/*
 * An event that carries the clip a SoundListener callback is about; the clip is fixed when the
 * event is built.
 */
package app.engine.core.sound;

import lib.framework.core.scene.AudioClip;

/**
 * What a sound listener is told: which clip started, stopped or completed.
 */
public class SoundEvent {

    private final AudioClip clip;

    public SoundEvent(AudioClip clip) {
        this.clip = clip;
    }

    public AudioClip getClip() {
        return clip;
    }
}
