/*
 * Wraps a libGDX Animation of texture regions with frame lookup by time or by index; the
 * constructor without a duration gives every frame DEFAULT_FRAME_DURATION.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 帧动画的各帧：libGDX 的 {@link Animation}，每帧默认 0.06 秒
 */
public class AnimationFrames extends Animation<TextureRegion> {

    public static final float DEFAULT_FRAME_DURATION = 0.06f;

    public AnimationFrames(TextureRegion... regions) {
        super(DEFAULT_FRAME_DURATION, regions);
    }

    public AnimationFrames(float frameDuration, TextureRegion... regions) {
        super(frameDuration, regions);
    }


    public TextureRegion[] getRegions() {
        return getKeyFrames();
    }

    /**
     * 播放到 stateTime 秒时的帧
     */
    public TextureRegion getFrame(float stateTime) {
        // The lookup goes through the Animation's play mode; in the default NORMAL mode, times
        // past the end stay on the last frame.
        return getKeyFrame(stateTime);
    }

    /**
     * 第 index 帧
     */
    public TextureRegion getFrame(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to frame count minus 1.
        return getKeyFrames()[index];
    }

    public int getFrameIndexAt(float stateTime) {
        return getKeyFrameIndex(stateTime);
    }
}
