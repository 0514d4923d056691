/*
 * Base touch listener that turns raw touch events into touchDown, touchMove and touchUp calls,
 * each followed by touch. Two timing rules wrap this flow. A release that comes before the minimum
 * press time is delayed until that time has passed, and after each release events are dropped for
 * the block duration. Subclasses override only the hooks they need, and onTouch is final so these
 * rules cannot be bypassed.
 */
package com.obmebex.gdx.touch.handler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import app.touch.EntityTouchListener;

public abstract class AbstractTouchHandler<T extends Entity> implements EntityTouchListener<T> {

    /**
     * Both durations are in seconds, and zero turns the rule off because an elapsed time is never
     * below zero.
     */
    private float mMinPressDuration = 0;
    private float mTouchBlockDuration = 0;

    private transient long mPressStartTimeMillis;
    private transient long mPressEndTimeMillis;
    /**
     * Time of the last completed release, or -1 before any release, which skips the block check.
     */
    private transient long mTouchDisableStartTimeMillis = -1;

    /**
     * 设置触摸结束后屏蔽触摸的时长（秒）。
     */
    public AbstractTouchHandler block(float seconds) {
        mTouchBlockDuration = seconds;
        return this;
    }

    public float getMinPressDuration() {
        return mMinPressDuration;
    }

    public float getTouchDisableDuration() {
        return mTouchBlockDuration;
    }

    /**
     * 设置按住最短时长。如果不到时长手指就松开，实体会先有按住效果，等待最短按住时长达到后再进行弹起效果。
     */
    public AbstractTouchHandler minimum(float seconds) {
        mMinPressDuration = seconds;
        return this;
    }

    @Override
    public final void onTouch(T entity, int event, float screenX, float screenY, float worldX, float worldY) {
         
        // Example: after block(0.5) and a release at time t, a press at t + 0.3 s is dropped but
        // one at t + 0.6 s passes. block() uses infinity, so every event after a release is
        // dropped.
        if (mTouchDisableStartTimeMillis != -1) {
            // 当前时长
            float currentDurationSec = (System.currentTimeMillis() - mTouchDisableStartTimeMillis) / 1000f;
            // 无限时长或尚未到屏蔽时长
            if (mTouchBlockDuration == Float.POSITIVE_INFINITY || currentDurationSec < mTouchBlockDuration) {
                if (GameConfig.logTouch) {
                    Gdx.app.log("TOUCH", "touch handler is disabled");
                }
                return;
            }
        }
        
        // 1: 按下，2: 移动，3: 抬起
        if (event == 1) {

            mPressStartTimeMillis = System.currentTimeMillis();
            mPressEndTimeMillis = -1;
            touchDown(entity, event, screenX, screenY);
            touch(entity, event, screenX, screenY, worldX, worldY);

        } else if (event == 2) {

            touchMove(entity, event, screenX, screenY);
            touch(entity, event, screenX, screenY, worldX, worldY);

        } else if (event == 3) {

            mPressEndTimeMillis = System.currentTimeMillis();
            // Example: with minimum(0.3), a release after 0.1 s schedules touchUp and touch on the
            // entity's world to run 0.2 s later.
            if ((mPressEndTimeMillis - mPressStartTimeMillis) / 1000f < mMinPressDuration) {
                // 手太快了

                entity.getWorld().schedule(new Timer.Task() {

                    @Override
                    public void run() {
                        touchUp(entity, event, screenX, screenY);
                        touch(entity, event, screenX, screenY, worldX, worldY);
                        // The block window starts when touchUp actually runs, so for a delayed
                        // release it starts late, and events during the delay are not blocked by
                        // this release.
                        mTouchDisableStartTimeMillis = System.currentTimeMillis();
                    }
                }, mMinPressDuration - (mPressEndTimeMillis - mPressStartTimeMillis) / 1000f);

            } else {

                touchUp(entity, event, screenX, screenY);
                touch(entity, event, screenX, screenY, worldX, worldY);
                mTouchDisableStartTimeMillis = System.currentTimeMillis();
            }
        }
    }

    public void setMinPressDuration(float mMinTouchDuration) {
        this.mMinPressDuration = mMinTouchDuration;
    }

    public void setTouchDisableDuration(float mTouchSuppressDuration) {
        this.mTouchBlockDuration = mTouchSuppressDuration;
    }

    public AbstractTouchHandler block() {
        return block(Float.POSITIVE_INFINITY);
    }

    /**
     * 正常触摸事件，进行进一步处理。
     */
    public void touch(T entity, int touchIndex, float localX, float localY, float worldX, float worldY) {

    }

    /**
     * 手指按下。如果设置了最短按住，此函数在{@link touchUp()}前调用。
     */
    public void touchDown(T entity, int touchIndex, float localX, float localY) {

    }

    /**
     * 手指按住时移动。如果设置了最短按住，此函数在{@link touchUp()}前调用。
     */
    public void touchMove(T entity, int touchIndex, float localX, float localY) {

    }

    /**
     * 手指弹起。如果设置了最短按住，此函数会延迟到按住时长达到后调用。
     */
    public void touchUp(T entity, int touchIndex, float localX, float localY) {

    }

}
