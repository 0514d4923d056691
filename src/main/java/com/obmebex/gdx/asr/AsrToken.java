/*
 * Immutable pair of a recognised text and its confidence.
 */
package com.obmebex.gdx.asr;

/**
 * One recognised text with the confidence, from 0 to 1, that the recogniser gives it.
 */
public class AsrToken {

    private final String text;

    private final float confidence;

    public AsrToken(String text, float confidence) {
        this.text = text;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        // Text and confidence joined by a colon, for example hello:0.8.
        return text + ":" + confidence;
    }
}
