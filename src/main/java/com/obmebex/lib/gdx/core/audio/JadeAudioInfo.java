/*
 * Holds one audio setting as public fields and turns the volume text into a float on construction.
 */
package com.obmebex.lib.gdx.core.audio;

import com.obmebex.gdx.proguard.Duplicable;

public class JadeAudioInfo implements Duplicable {

    public String GameType;
    public String GameEvent;
    public String AudioName;
    public String AudioType;
    public float AudioVolume;
    public String Note;

    public JadeAudioInfo(String gameType, String gameEvent, String audioName, String audioType, String audioVolume, String note) {
        this.GameType = gameType;
        this.GameEvent = gameEvent;
        this.AudioName = audioName;
        this.AudioType = audioType;
        // Text such as "0.8" becomes 0.8f; null throws NullPointerException and non-numeric text
        // throws NumberFormatException.
        this.AudioVolume = Float.parseFloat(audioVolume);
        this.Note = note;
    }
}
