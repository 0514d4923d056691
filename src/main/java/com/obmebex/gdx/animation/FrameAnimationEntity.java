/*
 * Entity that plays a FrameAnimationDrawable. update advances the drawable by dt, calls the loop
 * listener just before playback would run out, and calls the completion listener once playback
 * stops. syncDrawable copies position, size, rotation, scale, color and origin onto the drawable.
 * Most playback methods just pass through to the drawable, so playback state lives there.
 * setDrawable and setFrames swap in new frames and can carry over timing settings; attachDrawable
 * resizes and moves the entity so the new first frame stays aligned.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FrameAnimationEntity extends AnimationEntity<FrameAnimationDrawable> {

    public FrameAnimationEntity(AnimationFrames animationFrames) {
        this(0, 0, animationFrames);
    }

    public FrameAnimationEntity(float x, float y, AnimationFrames animationFrames) {
        this(x, y, new FrameAnimationDrawable(animationFrames));
    }

    public FrameAnimationEntity(float x, float y, float width, float height, AnimationFrames animationFrames) {
        this(x, y, width, height, new FrameAnimationDrawable(animationFrames));
    }

    public FrameAnimationEntity(FrameAnimationDrawable animationDrawable) {
        this(0, 0, animationDrawable);
    }

    public FrameAnimationEntity(float x, float y, FrameAnimationDrawable animationDrawable) {
        // Size comes from the drawable's current region, which is its first frame when freshly
        // built.
        this(x, y, animationDrawable.getRegionWidth(), animationDrawable.getRegionHeight(), animationDrawable);
    }

    public FrameAnimationEntity(float x, float y, float width, float height, FrameAnimationDrawable animationDrawable) {
        super(x, y, width, height, animationDrawable);
    }

    /**
     * 复制动画实例的位置和动画
     */
    public FrameAnimationEntity(FrameAnimationEntity entity) {
        // Shares the same drawable instance, so play, stop and timing changes made through either
        // entity affect both.
        this(entity.getX(), entity.getY(), entity.getAnimationDrawable());
    }

    @Override
    public void reset() {
        mAnimationDrawable.reset();
    }

    /**
     * 沿着 X 轴和 Y 轴翻转动画的纹理
     */
    public void flip(boolean x, boolean y) {
        mAnimationDrawable.flip(x, y);
    }

    /**
     * 替换动画
     */
    public void setDrawable(FrameAnimationDrawable animationDrawable) {
        // Defaults to centering on both axes and copying timing settings from the current
        // drawable.
        setDrawable(animationDrawable, 1, 1, true);
    }

    /**
     * 替换动画
     *
     * @param copyState         复制动画状态
     */
    public void setDrawable(FrameAnimationDrawable animationDrawable, boolean copyState) {
        setDrawable(animationDrawable, 1, 1, copyState);
    }

    /**
     * 替换动画
     */
    public void setDrawable(FrameAnimationDrawable animationDrawable, int xAlign, int yAlign) {
        setDrawable(animationDrawable, xAlign, yAlign, true);
    }

    /**
     * 替换动画
     *
     * @param copyState         复制动画状态
     */
    public void setDrawable(FrameAnimationDrawable animationDrawable, int xAlign, int yAlign, boolean copyState) {
        if (copyState) {
            // Copies the mode before the count because setPlayMode overwrites playCount; reversing
            // the two would lose the copied count.
            animationDrawable.setFrameDuration(mAnimationDrawable.getFrameDuration());
            animationDrawable.setPlayMode(mAnimationDrawable.getPlayMode());
            animationDrawable.setPlayCount(mAnimationDrawable.getPlayCount());
            animationDrawable.setFrameInterval(mAnimationDrawable.getFrameInterval());
        }

        // Only the four settings above carry over; play state, stateTime, startTime, looping and
        // flip stay as they are on the incoming drawable.
        attachDrawable(this, animationDrawable, xAlign, yAlign);
    }

    public void setFrames(AnimationFrames frames) {
        // Wraps the frames in a new drawable, then uses the centered, state-copying setDrawable.
        setDrawable(new FrameAnimationDrawable(frames));
    }

    public void setFrames(AnimationFrames frames, boolean copyState) {
        setDrawable(new FrameAnimationDrawable(frames), copyState);
    }

    public void setFrames(AnimationFrames frames, int xAlign, int yAlign) {
        setDrawable(new FrameAnimationDrawable(frames), xAlign, yAlign);
    }

    public void setFrames(AnimationFrames frames, int xAlign, int yAlign, boolean copyState) {
        setDrawable(new FrameAnimationDrawable(frames), xAlign, yAlign, copyState);
    }

    /**
     * 适配新动画到旧节点上
     */
    public static void attachDrawable(FrameAnimationEntity entity, FrameAnimationDrawable animationDrawable, int xAlign, int yAlign) {
        // With no frames nothing changes, not even the drawable, so the old animation stays in
        // place.
        if (animationDrawable.getRegions().length > 0) {
            TextureRegion firstFrame = animationDrawable.getFrame(0);
            // changeX is how much wider the new frame is. Entity width 40 and frame width 60 give
            // 20, so centering moves x left by 10 and right alignment moves it left by 20. This
            // keeps the center or right edge where it was.
            float changeX = firstFrame.getRegionWidth() - entity.getWidth();
            float changeY = firstFrame.getRegionHeight() - entity.getHeight();

            // 0：左对齐，1：居中，其他：右对齐
            if (xAlign != 0) {
                if (xAlign == 1) {
                    entity.setX(entity.getX() - changeX / 2);
                } else {
                    entity.setX(entity.getX() - changeX);
                }
            }

            // 0：底部对齐，1：居中，其他：顶部对齐
            if (yAlign != 0) {
                if (yAlign == 1) {
                    entity.setY(entity.getY() - changeY / 2);
                } else {
                    entity.setY(entity.getY() - changeY);
                }
            }

            entity.setWidth((float) firstFrame.getRegionWidth());
            entity.setHeight((float) firstFrame.getRegionHeight());
            entity.setAnimationDrawable(animationDrawable);
        }
    }


    @Override
    public void update(float dt) {
        // Any non-zero visibility skips the whole update, so the animation neither syncs nor
        // advances.
        if (getVisibility() != 0) {
            return;
        }

        // Syncing before advancing keeps the drawable's bounds current for this step.
        syncDrawable();

        if (isPlaying()) {
            // The loop listener runs at most once per step, only in the step that would end
            // playback, and before advance is called.
            if (mAnimationDrawable.willFinish(dt)) {
                if (getLoopListener() != null) {
                    LoopListener loopListener = getLoopListener();
                    loopListener.onLoop(this);
                    // If the listener set a different listener, update runs again with the same dt
                    // so the new one gets its turn; returning keeps the drawable from advancing
                    // twice. Clearing or keeping the listener falls through to advance.
                    if (getLoopListener() != null && getLoopListener() != loopListener) {
                        update(dt);
                        return;
                    }
                }
            }

            mAnimationDrawable.advance(dt);

            // Only reached while playing, so isPlaying false now means this step ended playback or
            // the loop listener stopped it.
            if (!isPlaying() && getCompletionListener() != null) {
                getCompletionListener().onCompletion(this);
            }
        }

    }

    @Override
    protected void syncDrawable() {
        // Each property is written only when it differs, so unchanged entities cause no setter
        // calls.
        if (mAnimationDrawable.getX() != getX()
                || mAnimationDrawable.getY() != getY()
                || mAnimationDrawable.getWidth() != getWidth()
                || mAnimationDrawable.getHeight() != getHeight()) {
            mAnimationDrawable.setBounds(getX(), getY(), getWidth(), getHeight());
        }

        if (mAnimationDrawable.getRotation() != getRotation()) {
            mAnimationDrawable.setRotation(getRotation());
        }

        // The entity's single scale is applied to both axes.
        if (mAnimationDrawable.getScaleX() != getScale() ||
                mAnimationDrawable.getScaleY() != getScale()) {
            mAnimationDrawable.setScale(getScale());
        }

        // Colors are compared by reference, not by value.
        if (mAnimationDrawable.getColor() != getColor()) {
            mAnimationDrawable.setColor(getColor());
        }

        if (mAnimationDrawable.getOriginX() != getOrigin().x ||
                mAnimationDrawable.getOriginY() != getOrigin().y) {
            mAnimationDrawable.setOrigin(getOrigin().x, getOrigin().y);
        }
    }

    @Override
    public void updatePlayCount() {
        mAnimationDrawable.updatePlayCount();
    }

    @Override
    public void setPlayCount(int playCount) {
        mAnimationDrawable.setPlayCount(playCount);
    }

    // --- AnimationDrawable Delegate methods --- //

    public float getFrameDuration() {
        return mAnimationDrawable.getFrameDuration();
    }

    public void setFrameDuration(float frameDuration) {
        mAnimationDrawable.setFrameDuration(frameDuration);
    }

    @Override
    public int getPlayCount() {
        return mAnimationDrawable.getPlayCount();
    }

    @Override
    public float getFrameInterval() {
        return mAnimationDrawable.getFrameInterval();
    }

    @Override
    public void setFrameInterval(float frameInterval) {
        mAnimationDrawable.setFrameInterval(frameInterval);
    }

    @Override
    public boolean isFinished() {
        return mAnimationDrawable.isFinished();
    }

    @Override
    public float getStartTime() {
        return mAnimationDrawable.getStartTime();
    }

    @Override
    public void setStartTime(float startTime) {
        mAnimationDrawable.setStartTime(startTime);
    }

    @Override
    public float getFrameRate() {
        return mAnimationDrawable.getFrameRate();
    }

    @Override
    public void setFrameRate(float frameRate) {
        mAnimationDrawable.setFrameRate(frameRate);
    }

    public Animation.PlayMode getPlayMode() {
        return mAnimationDrawable.getPlayMode();
    }

    public void setPlayMode(Animation.PlayMode playMode) {
        // Goes through FrameAnimationDrawable.setPlayMode, so it also resets the play count.
        mAnimationDrawable.setPlayMode(playMode);
    }

    public float getTotalDuration() {
        return mAnimationDrawable.getTotalDuration();
    }

    public boolean isLooping() {
        return mAnimationDrawable.isLooping();
    }

    public void setLooping(boolean looping) {
        mAnimationDrawable.setLooping(looping);
    }

    @Override
    public boolean isFlipped() {
        return mAnimationDrawable.isFlipped();
    }

    @Override
    public void setFlipped(boolean flipped) {
        mAnimationDrawable.setFlipped(flipped);
    }

    @Override
    public boolean isPlaying() {
        return mAnimationDrawable.isPlaying();
    }

    @Override
    public void play() {
        mAnimationDrawable.play();
    }

    @Override
    public void stop() {
        mAnimationDrawable.stop();
    }

}
