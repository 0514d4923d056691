package com.obmebex.gdx.video;

/**
 * 不管是哪种视频播放器，尽量只支持同一种操作
 */
public interface VideoPlayer {

    /**
     * 预处理视频，播放前调用
     */
    void prepare();

    /**
     * 是否处于可播放状态
     */
    boolean isPrepared();

    /**
     * Starts playback; isPrepared() reports whether the player is ready for this call.
     */
    void play();

    void setVideoResizeMode(VideoResizeMode resizeMode);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 是否循环播放
     */
    boolean isLooping();

    /**
     * 暂停
     */
    void pause();

    void resume();

    /**
     * 是否正在播放
     */
    boolean isPlaying();

    boolean isCompleted();

    /**
     * 是否暂停
     */
    boolean isPaused();

    /**
     * 释放
     */
    void release();

    /**
     * 在不close的情况下回复成最初状态
     */
    void reset();

    /**
     * 播放进度，范围为(0, 1)
     */
    float getProgress();

    /**
     * 总时长，秒
     */
    long getVideoDuration();

    int getVideoWidth();

    int getVideoHeight();

    float getAspectRatio();

    void seek(float second);

    /**
     * The callback is for work that must wait until the seek has been applied.
     */
    void seek(float second, Runnable callback);

    void setVolume(float volume);

    /**
     * The callback is for work that must wait until the new volume has been applied.
     */
    void setVolume(float volume, Runnable callback);

    void show();

    void hide();

    <T> void runAfter(T target, Runnable runnable);

    void setCompletionListener(Runnable runnable);

    Runnable getCompletionListener();

    /**
     * Runs the completion listener registered through setCompletionListener.
     */
    void notifyCompletion();

    void setBackKeyListener(Runnable runnable);

    Runnable getBackKeyListener();

    // 音量 0-1
    void setVolume2(float volume);
    // 音量 0-1
    float getVolume();

    /**
     * @param speed Speed value to set, 1.0f is the default value. Values higher than 1.0f will speed the stream and values lower than 1.0f will slow it down.
     */
    void setSpeed(float speed);

    /**
     * @return currently set playback rate.
     */
    float getSpeed();

    void close();

}
