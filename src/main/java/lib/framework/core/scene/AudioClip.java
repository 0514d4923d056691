/*
 * Wraps either a libGDX Sound or a Music and keeps the play, pause, volume and looping state that
 * libGDX does not report for sounds. Music is driven through its own player and reports completion
 * through its own listener. A sound is controlled through the id returned by its last play or
 * loop, so the calls that take an id reach only the most recent playback. An optional
 * SoundListener hears when the clip starts, when a stop ends playback and, for music only, when it
 * completes.
 */
package lib.framework.core.scene;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import app.engine.core.sound.SoundEvent;
import app.engine.core.sound.SoundListener;

/**
 * A sound or a piece of music of a game, with the state the launcher needs to pause it with the
 * game and resume it afterwards.
 */
public class AudioClip {

    private final Sound sound;

    /**
     * The constructor used decides which of sound and music is set; the other stays null.
     */
    private final Music music;

    /** Id of the last play of the sound; -1 when it has not been played. */
    private long soundId = -1;

    /**
     * Set by play and cleared by stop and by music completion. For a sound, nothing clears it when
     * the sound ends on its own.
     */
    private boolean playing;

    private boolean paused;

    /**
     * Last volume given to play or setVolume. play() reuses it, so a clip replays at its previous
     * level.
     */
    private float volume = 1f;

    private boolean looping;

    private SoundListener listener;

    public AudioClip(Sound sound) {
        this.sound = sound;
        this.music = null;
    }

    public AudioClip(Music music) {
        this.sound = null;
        this.music = music;
        // Completion resets the state just as stop does, but the listener gets onCompletion
        // instead of onStop.
        music.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music finished) {
                playing = false;
                paused = false;
                if (listener != null) {
                    listener.onCompletion(new SoundEvent(AudioClip.this));
                }
            }
        });
    }

    /**
     * The listener is told when the clip starts and stops; only music reports its completion.
     */
    public void setListener(SoundListener listener) {
        this.listener = listener;
    }

    public Sound getSound() {
        return sound;
    }

    public Music getMusic() {
        return music;
    }

    public void play() {
        play(volume);
    }

    public void play(float volume) {
        this.volume = volume;
        if (music != null) {
            music.setVolume(volume);
            // The stored flag is applied on every play, so a looping change made while stopped
            // still takes effect.
            music.setLooping(looping);
            music.play();
        } else {
            // Each play of a sound starts a new instance and keeps only its id, so earlier
            // instances can no longer be paused, stopped or changed through this clip.
            soundId = looping ? sound.loop(volume) : sound.play(volume);
        }
        playing = true;
        // Playing again clears a pause without resuming the old playback.
        paused = false;
        if (listener != null) {
            listener.onStart(new SoundEvent(this));
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (music != null) {
            music.setLooping(looping);
        } else if (soundId != -1) {
            sound.setLooping(soundId, looping);
        }
    }

    /**
     * A sound counts as playing until it is stopped or paused, as libGDX does not tell when a
     * sound has ended; music asks the player.
     */
    public boolean isPlaying() {
        if (music != null) {
            return music.isPlaying();
        }
        return playing && !paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (music != null) {
            music.pause();
        } else if (soundId != -1) {
            sound.pause(soundId);
        }
        // Set even before any play; resume then finds no id and only clears the flag.
        paused = true;
    }

    public void resume() {
        // Only a paused clip resumes, so resume never starts a clip that is stopped.
        if (!paused) {
            return;
        }
        if (music != null) {
            music.play();
        } else if (soundId != -1) {
            sound.resume(soundId);
        }
        paused = false;
    }

    public void stop() {
        if (music != null) {
            music.stop();
        } else if (soundId != -1) {
            sound.stop(soundId);
        }
        // onStop fires only if the clip was playing, so a second stop in a row sends no event.
        boolean wasPlaying = playing;
        playing = false;
        paused = false;
        if (wasPlaying && listener != null) {
            listener.onStop(new SoundEvent(this));
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (music != null) {
            music.setVolume(volume);
        } else if (soundId != -1) {
            sound.setVolume(soundId, volume);
        }
    }
}
