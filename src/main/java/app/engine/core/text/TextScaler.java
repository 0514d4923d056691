/*
 * Maps a text or sound name to a scale factor.
 */
package app.engine.core.text;

/**
 * Gives a scale for a text or sound name; worlds use it to adjust how their named sounds play.
 */
public interface TextScaler {

    float getScale(String text);
}
