/*
 * Stands in as a VideoPlayer that never plays anything: control methods do nothing, and state
 * queries report false, zero or null, except for the stored completion listener. Callbacks handed
 * to seek, the callback form of setVolume and runAfter run at once on the calling thread, so code
 * that waits for them still moves on. The completion listener is kept and runs only when
 * notifyCompletion is called; nothing here fires it by itself.
 */
package com.obmebex.gdx.video;

public class NullVideoPlayer implements VideoPlayer {
    /**
     * Holds whatever setCompletionListener was given, null included, until it is replaced;
     * notifyCompletion reads it.
     */
    private Runnable completionListener;

    public NullVideoPlayer() {
        super();
    }

    @Override
    public void prepare() {

    }

    @Override
    public boolean isPrepared() {
        // Never becomes true, even after prepare, so a caller that waits for a prepared state
        // waits forever.
        return false;
    }

    @Override
    public void play() {

    }

    @Override
    public void setVideoResizeMode(VideoResizeMode resizeMode) {

    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public void reset() {

    }

    @Override
    public float getProgress() {
        return 0F;
    }

    @Override
    public long getVideoDuration() {
        return 0L;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public float getAspectRatio() {
        return 0F;
    }

    @Override
    public void seek(float second) {

    }

    @Override
    public void seek(float second, Runnable callback) {
        // The callback runs right away, before this method returns, because there is no seek to
        // wait for.
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public void setVolume(float volume, Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public <T> void runAfter(T listener, Runnable runnable) {
        // The listener argument is ignored; the runnable runs immediately whatever it was meant to
        // follow.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void setCompletionListener(Runnable runnable) {
        this.completionListener = runnable;
    }

    @Override
    public Runnable getCompletionListener() {
        return completionListener;
    }

    @Override
    public void notifyCompletion() {
        // A null listener is skipped, so calling this before any listener is set does nothing.
        if (completionListener != null) {
            completionListener.run();
        }
    }

    @Override
    public void setBackKeyListener(Runnable runnable) {

    }

    @Override
    public Runnable getBackKeyListener() {
        // setBackKeyListener keeps nothing, so this is null whatever was set.
        return null;
    }

    @Override
    public void setVolume2(float volume) {

    }

    @Override
    public float getVolume() {
        return 0;
    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public float getSpeed() {
        // Reports 0 whatever setSpeed was given.
        return 0;
    }

    @Override
    public void close() {

    }
}
