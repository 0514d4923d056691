package app.engine.core.text;

/**
 * Gives the scale to apply for a text.
 */
public interface TextScaler {

    float getScale(String text);
}
