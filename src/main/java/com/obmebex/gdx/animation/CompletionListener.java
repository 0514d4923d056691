/*
 * Callback handed the entity whose playback has just ended.
 */
package com.obmebex.gdx.animation;

/**
 * 播放结束回调
 */
public interface CompletionListener {

    public void onCompletion(AnimationEntity entity);

}
