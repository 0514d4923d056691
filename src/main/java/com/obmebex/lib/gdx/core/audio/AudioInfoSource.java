/*
 * Supplies a whole array of audio entries in one call.
 */
package com.obmebex.lib.gdx.core.audio;

/**
 * A set of audio entries (game type, event, audio name, type, volume) that the audio info manager
 * can take in.
 */
public interface AudioInfoSource {

    JadeAudioInfo[] getAllInfos();
}
