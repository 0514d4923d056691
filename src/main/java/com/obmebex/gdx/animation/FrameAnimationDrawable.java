/*
 * Frame-by-frame animation that is itself the displayed TextureRegion. advance adds elapsed time,
 * picks a frame index from AnimationFrames and swaps the region to that frame. Playback runs from
 * startTime for getTotalDuration, which depends on playCount and on an optional pause
 * (frameInterval) between repeats. play, stop and reset switch the isPlaying and isFinished flags
 * that advance and willFinish read. setPlayMode overwrites playCount, so set the mode before the
 * count.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.GameConfig;
import engine.gdx.graphics.drawable.AnimatedDrawable;
import engine.gdx.graphics.drawable.DrawableBase;
import engine.gdx.graphics.drawable.RegionDrawable;

/**
 * 帧动画
 */
public class FrameAnimationDrawable extends RegionDrawable implements AnimatedDrawable, DrawableBase {

    /**
     * Sentinel count meaning repeat forever; getTotalDuration maps it to Float.MAX_VALUE, so
     * elapsed time never reaches the end.
     */
    static public final int PLAY_COUNT_INFINITE = Integer.MAX_VALUE;

    static final String TAG = FrameAnimationDrawable.class.getSimpleName();

    /**
     * Reference duration for the frame-rate conversions: rate 1 means 0.06 s frames, rate 2 means
     * 0.03 s frames.
     */
    static public final float DEFAULT_FRAME_DURATION = 0.06F;

    private AnimationFrames keyFrames;

    private float startTime;

    // 帧间间隔
    private float frameInterval;

    /**
     * Chooses the frame left showing after playback ends: true keeps the last frame, false returns
     * to frame 0.
     */
    private boolean looping = true;

    private boolean isFlipped = false;

    // 播放次数
    private int playCount;

    protected Boolean isPlaying = false;

    protected Boolean isFinished = false;

    /**
     * Seconds added up by advance; compared with startTime to get elapsed playback time.
     */
    protected float stateTime;

    protected int frameIndex;

    public FrameAnimationDrawable(TextureRegion[] keyFrames) {
        this(new AnimationFrames(keyFrames));
    }

    public FrameAnimationDrawable(AnimationFrames keyFrames) {
        this.keyFrames = keyFrames;

        // Size is fixed from the first frame only; with no frames the size stays unset.
        if (keyFrames != null && keyFrames.getRegions().length > 0) {
            setRegion(keyFrames.getRegions()[0]); // 用于保存宽度/高度
            setWidth(getRegionWidth());
            setHeight(getRegionHeight());
        }

        // NORMAL also sets playCount to 0, so a new drawable plays through once.
        setPlayMode(Animation.PlayMode.NORMAL);
    }

    public TextureRegion toRegion() {
        return this;
    }

    /**
     * 推进 dt 后动画是否会播完
     */
    public boolean willFinish(float dt) {
        // Example: startTime 0, stateTime 0.5, dt 0.1 and a 0.55 s total gives 0.6 > 0.55, so
        // true; always false while not playing.
        return isPlaying && stateTime - startTime + dt > getTotalDuration();
    }

    public float getAnimationDuration() {
        return keyFrames.getAnimationDuration();
    }

    public void setFrameDuration(float frameDuration) {
        keyFrames.setFrameDuration(frameDuration);
    }

    public float getFrameDuration() {
        return keyFrames.getFrameDuration();
    }

    /**
     * Returns the whole animation's length, not one frame's; advance and updatePlayCount use it as
     * the length of one pass.
     */
    public float getCurrentFrameDuration() {
        return getAnimationDuration();
    }

    public float getFrameInterval() {
        return frameInterval;
    }

    public void setFrameInterval(float frameInterval) {
        this.frameInterval = frameInterval;
    }

    public void updatePlayCount() {
        if (this.playCount > 0) {
            // A positive count becomes the number of whole pass-plus-pause cycles elapsed, minus
            // one: elapsed 2.5 s, pass 1.0 s, pause 0.25 s gives 2.5 / 1.25 = 2, so 1. Zero or
            // negative counts are kept.
            this.playCount = (int) ((this.stateTime - this.startTime) / (this.getCurrentFrameDuration()
                    + this.frameInterval)) - 1;
        }
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    /**
     * 获取帧速率。
     */
    public float getFrameRate() {
        // Reference duration divided by the current one: a 0.03 s frame duration reports rate 2.
        return DEFAULT_FRAME_DURATION / getFrameDuration();
    }

    public void setFrameRate(float frameRate) {
        setFrameDuration(DEFAULT_FRAME_DURATION / frameRate);
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    /**
     * 获取动画播完所需时长
     */
    public float getTotalDuration() {
        // The infinite sentinel gives an end time that is never reached.
        if (this.playCount == Integer.MAX_VALUE) {
            return Float.MAX_VALUE;
        }

        if (this.playCount > 0) {
            // playCount counts extra repeats, with one pause between each pair of passes: pass 1.0
            // s, playCount 2, pause 0.25 s gives 3.0 + 0.5 = 3.5 s.
            return getAnimationDuration() * (this.playCount + 1) + frameInterval * playCount;
        }

        //其余情况，播放完毕一遍的时间
        return getAnimationDuration();
    }

    public int getFrameIndexAt(float time) {
        return keyFrames.getFrameIndexAt(time);
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isFlipped() {
        return isFlipped;
    }

    public void setFlipped(boolean isFlipped) {
        this.isFlipped = isFlipped;
    }

    /**
     * 当前帧的宽度
     */
    public int getFrameWidth() {
        return getRegionWidth();
    }

    /**
     * 当前帧的高度
     */
    public int getFrameHeight() {
        return getRegionHeight();
    }

    public TextureRegion[] getRegions() {
        return keyFrames.getRegions();
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
        // Also swaps the displayed region; the index must lie within the frame array.
        setRegion(keyFrames.getRegions()[frameIndex]);
    }

    /**
     * 获取Key Frame
     */
    public TextureRegion getFrame(int index) {
        return keyFrames.getRegions()[index];
    }

    public void stop() {
        // stateTime is not touched here, but with isFinished false the next play rewinds it to
        // zero.
        isPlaying = isFinished = false;

        setRegion(keyFrames.getFrame(0.0F));
    }

    public void reset() {
        // Marks the animation finished without touching stateTime, so the next play continues from
        // the current time instead of restarting.
        isFinished = true;
        isPlaying = false;
    }

    public void advance(float dt) {
        // Time builds up even while stopped; frames only move once stateTime passes startTime, so
        // a positive startTime delays the first frame.
        stateTime += dt;

        if (GameConfig.debug && GameConfig.verbose) {
            Gdx.app.log(TAG, "change animation, time passed:" + stateTime + ", delta time:" + dt);
        }

        if (isPlaying && stateTime > startTime) {
            float frameDuration = getCurrentFrameDuration();
            float totalDuration = getTotalDuration();

            float timePassed = stateTime - startTime;

            if (timePassed < totalDuration) {
                if (frameInterval == 0) {
                    // With no pause between repeats, AnimationFrames maps elapsed time straight to
                    // a frame index.
                    frameIndex = keyFrames.getFrameIndexAt(timePassed);
                } else {
                    // 设置帧间间隔过程中不能播放
                    float timeInFrame = timePassed
                            - (frameInterval + frameDuration) * (int) (timePassed / (frameDuration + frameInterval));
                    // timeInFrame is the offset inside the current pass-plus-pause cycle. Pass 1.0
                    // s, pause 0.5 s: elapsed 2.2 gives 2.2 - 1.5 = 0.7, inside the pass; elapsed
                    // 2.8 gives 1.3, inside the pause, so frame 0 shows.
                    if (timeInFrame < frameDuration) {
                        frameIndex = keyFrames.getFrameIndexAt(timeInFrame);
                    } else {
                        frameIndex = 0;
                    }
                }
            } else {
                // Playback stops here and isFinished stays false; FrameAnimationEntity.update sees
                // isPlaying turn false and fires the completion listener.
                isPlaying = false;

                if (looping) {
                    frameIndex = keyFrames.getRegions().length - 1;
                } else {
                    frameIndex = 0; // 重置到第一帧
                }
            }
        } else { // 播放待命
            // Shows the first frame while stopped or before startTime is reached.
            frameIndex = 0;
        }

        setRegion(keyFrames.getFrame(frameIndex));
    }

    public AnimationFrames getKeyFrames() {
        return keyFrames;
    }

    public void play() {
        // A fresh play rewinds stateTime; after reset, where isFinished is true, playback resumes
        // from the kept stateTime.
        if (!isFinished) {
            isFinished = false;

            isPlaying = true;
            stateTime = 0;
        } else {
            isFinished = false;

            isPlaying = true;
        }

    }

    public Animation.PlayMode getPlayMode() {
        return keyFrames.getPlayMode();
    }

    public void setPlayMode(Animation.PlayMode playMode) {
        // NORMAL and REVERSED play once (count 0); every other mode repeats forever, overwriting
        // any count set earlier.
        if (playMode == Animation.PlayMode.NORMAL || playMode == Animation.PlayMode.REVERSED) {
            this.playCount = 0;
        } else {
            this.playCount = Integer.MAX_VALUE;
        }
        keyFrames.setPlayMode(playMode);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void draw(Batch batch) {
        if (isFlipped) {
            // isFlipped only changes the blend source factor while drawing; texture orientation is
            // changed through flip. The previous blend functions are saved and restored, so later
            // draws in the batch keep their blending.
            int srcFunc = batch.getBlendSrcFunc();
            int dstFunc = batch.getBlendDstFunc();

            batch.setBlendFunction(1, dstFunc); // 源混合因子置换为 1（GL_ONE）
            super.draw(batch);
            batch.setBlendFunction(srcFunc, dstFunc);
        } else {
            super.draw(batch);
        }
    }

    /**
     * 沿着 X 轴和 Y 轴翻转动画的纹理。 <strong>这个方法会改变动画本身!*</strong>
     */
    @Override
    public void flip(boolean x, boolean y) {
        // Regions are changed in place, so every holder of these AnimationFrames sees the flip;
        // TextureRegion.flip toggles, so calling it twice with the same arguments undoes it.
        TextureRegion[] regions = keyFrames.getRegions();
        for (TextureRegion r : regions) {
            r.flip(x, y);
        }
    }

}
