/*
 * Contract for a platform video view. A listener set beforehand hears the end of playback, and
 * play starts a file or a URL. The forms with a Runnable let the caller act once preparing is done
 * instead of starting at once. Position, size and tint go through plain getters and setters.
 */
package app.plugin.video;

import com.badlogic.gdx.files.FileHandle;

/**
 * A video shown over the game at a position and size in screen pixels, with a tint over it whose
 * alpha goes from 0 (clear) to 1 (black).
 */
public interface VideoPlayer {

    void setListener(VideoListener listener);

    /**
     * Plays the file (an asset or a local file) as soon as it is prepared.
     */
    void play(FileHandle file);

    void play(String url);

    /**
     * Prepares the file and runs the runnable once it is ready to start.
     */
    void play(FileHandle file, Runnable runnable);

    void play(String url, Runnable runnable);

    /**
     * Shows the player and runs the runnable once its surface is ready.
     */
    void showWhenReady(Runnable runnable);

    void start();

    void pause();

    void resume();

    void stop();

    void reset();

    void show();

    void hide();

    void cancel();

    void dispose();

    void setX(float x);

    void setY(float y);

    float getX();

    float getY();

    void setWidth(float width);

    void setHeight(float height);

    float getWidth();

    float getHeight();

    void setTintAlpha(float alpha);

    float getTintAlpha();
}
