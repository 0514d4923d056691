/*
 * Base for entities that show an animated drawable. Subclasses implement playback control and pass
 * timing settings through to the drawable. draw here first copies the entity's geometry into the
 * drawable via syncDrawable, then renders it. The completion and loop listeners are stored here
 * and fired by subclass update logic. They are transient, so Java serialization skips them. The
 * drawable type must be both an AnimatedDrawable and a DrawableBase.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.Entity;
import engine.gdx.graphics.drawable.AnimatedDrawable;
import engine.gdx.graphics.drawable.DrawableBase;

public abstract class AnimationEntity<AnimationDrawable extends AnimatedDrawable & DrawableBase> extends Entity {

    /**
     * Fired by subclass update logic when playback ends; transient, so it is not serialized with
     * the entity.
     */
    private transient CompletionListener completionListener;

    private transient LoopListener loopListener;

    /**
     * Stays null after the no-argument constructor until a drawable is set; draw skips rendering
     * while it is null.
     */
    protected AnimationDrawable mAnimationDrawable;

    public CompletionListener getCompletionListener() {
        return completionListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public LoopListener getLoopListener() {
        return loopListener;
    }

    public void setLoopListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public AnimationEntity() {
    }

    public AnimationEntity(float x, float y, AnimationDrawable animationDrawable) {
        // Entity size is read from the drawable, so the drawable must not be null here.
        this(x, y, animationDrawable.getWidth(), animationDrawable.getHeight(), animationDrawable);
    }

    public AnimationEntity(float x, float y, float width, float height, AnimationDrawable animationDrawable) {
        super(x, y, width, height);
        this.mAnimationDrawable = animationDrawable;
    }

    public AnimationDrawable getAnimationDrawable() {
        return mAnimationDrawable;
    }

    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        this.mAnimationDrawable = animationDrawable;
    }

    /**
     * 复制动画实例的位置和动画，仅限同类型
     */
    public AnimationEntity(AnimationEntity<AnimationDrawable> entity) {
        // Passes the same drawable reference, so both entities share one playback state; size
        // comes from the drawable, not from the other entity's width and height.
        this(entity.getX(), entity.getY(), entity.getAnimationDrawable());
    }

    public abstract void reset();

    /**
     * Copies the entity's transform onto the drawable; draw calls it before every render so the
     * drawable never lags behind changes to the entity.
     */
    protected abstract void syncDrawable();

    public abstract void updatePlayCount();

    public abstract void setPlayCount(int playCount);

    @Override
    public abstract void update(float dt);

    public abstract void stop();

    public abstract void play();

    public abstract boolean isPlaying();

    public abstract void setFlipped(boolean flipped);

    public abstract boolean isFlipped();

    public abstract int getPlayCount();

    /* AnimationDrawable delegate method */

    public abstract float getFrameInterval();

    public abstract void setFrameInterval(float frameInterval);

    public abstract float getStartTime();

    public abstract void setStartTime(float startTime);

    public abstract boolean isFinished();

    public abstract float getFrameRate();

    public abstract void setFrameRate(float frameRate);

    @Override
    public void draw(Batch batch) {
        if (mAnimationDrawable != null) {
            // Syncing right before drawing picks up any position, size or transform change made
            // since the last update.
            syncDrawable();
            mAnimationDrawable.draw(batch);
        }
    }

    public void clearCompletionListener() {
        setCompletionListener(null);
    }

    public void clearLoopListener() {
        setLoopListener(null);
    }

}
