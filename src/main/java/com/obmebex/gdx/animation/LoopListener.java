package com.obmebex.gdx.animation;

/**
 * 循环播放时每播完一遍的回调
 */
public interface LoopListener {

    /**
     * Called when a pass is about to end and the next one starts.
     */
    public void onLoop(AnimationEntity entity);

}
