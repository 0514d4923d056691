/*
 * Draws a progress bar from a background container sprite, a bar sprite cut to the current
 * progress and an optional indicator sprite at the bar's end. Progress is kept as a fraction in a
 * FloatObject, set at once or tweened on the world's tween manager by animateProgress. The
 * constructor centres the bar in the container and sets the indicator range to the bar's span;
 * draw turns the fraction into a pixel offset within that range, along x or y depending on the
 * mode.
 */
package com.obmebex.gdx.widget;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.target.FloatObject;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

public class ProgressBar extends SpriteEntity {

    public final static int HORIZONTAL = 0;
    /**
     * draw treats any mode other than HORIZONTAL as vertical.
     */
    public final static int VERTICAL = 1;

    public static final float DURATION_PROGRESS_UPDATE = 0.5f;

    protected Sprite mBar;
    protected Sprite mContainer;
    protected Sprite mIndicator;

    /**
     * Fraction of full progress, capped at 1 by animateProgress; tweened through
     * FloatObjectAccessor.
     */
    private FloatObject mProgressPercentage = new FloatObject(0);
    /**
     * The tween in flight, if any; its completion callback sets this back to null.
     */
    private Tween mProgressTween;
    private float mBarOffsetX;
    private float mBarOffsetY;
    /**
     * The pixel range along the bar that the fraction is mapped onto, relative to the entity's
     * position.
     */
    private float mIndicatorMaxX;
    private float mIndicatorMaxY;
    private float mIndicatorMinX;
    private float mIndicatorMinY;
    private float mIndicatorOffsetX;
    private float mIndicatorOffsetY;

    private int mMode;
    private TextureRegion trBar;

    public Sprite getIndicator() {
        return this.mIndicator;
    }

    public float getIndicatorMaxX() {
        return this.mIndicatorMaxX;
    }

    public float getIndicatorMaxY() {
        return this.mIndicatorMaxY;
    }

    public float getIndicatorMinX() {
        return this.mIndicatorMinX;
    }

    public float getIndicatorMinY() {
        return this.mIndicatorMinY;
    }

    public float getIndicatorOffsetY() {
        return this.mIndicatorOffsetY;
    }

    public float getIndicatorOffsetYAlt() {
        return this.mIndicatorOffsetY;
    }

    public int getMode() {
        return this.mMode;
    }

    public void setBarOffsetX(float x) {
        this.mBarOffsetX = x;
    }

    public float getProgress() {
        return mProgressPercentage.value;
    }

    public void setProgress(float progress, float maxProgress) {
        // A duration of 0 makes the change immediate.
        animateProgress(progress, maxProgress, 0);
    }

    public void setBarOffsetY(float y) {
        this.mBarOffsetY = y;
    }

    public void setIndicatorMaxX(float max) {
        this.mIndicatorMaxX = max;
    }

    public void setIndicatorMaxY(float max) {
        this.mIndicatorMaxY = max;
    }

    public void setIndicatorMinX(float min) {
        this.mIndicatorMinX = min;
    }

    public void setIndicatorMinY(float min) {
        this.mIndicatorMinY = min;
    }

    public void setIndicatorOffsetX(float offsetX) {
        this.mIndicatorOffsetX = offsetX;
    }

    public void setIndicatorOffsetY(float offsetY) {
        this.mIndicatorOffsetY = offsetY;
    }

    public ProgressBar(float x, float y, TextureRegion srBg, TextureRegion srBar, TextureRegion srIndicator) {
        super(x, y, srBg);

        trBar = srBar;
        mContainer = new Sprite(srBg);
        mBar = new Sprite(srBar);

        // The bar is centred in the container, e.g. a 200-wide container and a 180-wide bar give
        // offset 10, so the range runs from 10 to 190.
        mBarOffsetX = (mContainer.getWidth() - mBar.getWidth()) / 2;
        mBarOffsetY = (mContainer.getHeight() - mBar.getHeight()) / 2;

        mIndicatorMinX = mBarOffsetX;
        mIndicatorMinY = mBarOffsetY;
        mIndicatorMaxX = mIndicatorMinX + mBar.getWidth();
        mIndicatorMaxY = mIndicatorMinY + mBar.getHeight();

        if (srIndicator != null) {
            mIndicator = new Sprite(srIndicator);

            // The indicator offsets sit one indicator height or width before the bar offset.
            mIndicatorOffsetY = mBarOffsetY - mIndicator.getHeight();
            mIndicatorOffsetX = mBarOffsetX - mIndicator.getWidth();
        }
    }

    public void animateProgress(float progress, float maxProgress, float duration) {
        // Only the upper end is capped; negative results stay as they are. A maxProgress of 0
        // gives infinity, which becomes 1, or NaN when progress is also 0.
        float targetProgress = progress / maxProgress;
        if (targetProgress > 1) {
            targetProgress = 1;
        }

        if (duration > 0) {
            if (mProgressTween != null && mProgressTween.isStarted()) {
                // Any running tween is killed first, so only one tween drives the value at a time.
                mProgressTween.kill();
            }

            mProgressTween = Tween
                    .to(mProgressPercentage,
                            FloatObjectAccessor.VALUE, duration)
                    .target(targetProgress)
                    .start(getWorld().getTweenManager());

            // By default the callback fires on completion and clears the reference; a killed tween
            // does not reach it.
            mProgressTween.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> base) {
                    mProgressTween = null;
                }
            });
        } else {
            mProgressPercentage.value = targetProgress;
        }

    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    public float getBarOffsetX() {
        return this.mBarOffsetX;
    }

    public float getBarOffsetY() {
        return this.mBarOffsetY;
    }

    @Override
    public void draw(Batch batch) {
        // The container is drawn first, so the bar and indicator draw over it.
        mContainer.setPosition(getX(), getY());
        mContainer.draw(batch);

        if (mMode == HORIZONTAL) {
            // Calculate offsets base on the percentage value
            int offset = (int) ((mIndicatorMaxX - mIndicatorMinX) * mProgressPercentage.value);

            // The cut region and bounds are minX + offset wide, e.g. 10 + 90 = 100 pixels.
            mBar.setRegion(trBar, 0, 0, (int) mIndicatorMinX + offset, (int) getHeight() * -1);
            mBar.setBounds(getX() + mBarOffsetX, getY() + mBarOffsetY, mIndicatorMinX + offset, getHeight());
            mBar.draw(batch);

            if (mIndicator != null) {
                // The indicator is centred on the bar's end, its x shifted back by half its own
                // width.
                mIndicator.setX(getX() + mIndicatorMinX + offset - (mIndicator.getWidth() / 2));
                mIndicator.setY(getY() + mIndicatorOffsetY);
                mIndicator.draw(batch);
            }

        } else {
            int offset = (int) ((mIndicatorMaxY - mIndicatorMinY) * mProgressPercentage.value);

            // A negative height flips the region vertically, as in the horizontal
            // branch.
            mBar.setRegion(trBar, 0, 0, (int) getWidth(), ((int) mIndicatorMinY + offset) * -1);
            // E.g. a height of 100, minY 5 and offset 40 give a bar 45 tall whose bottom sits
            // barOffsetY + 60 above y.
            mBar.setBounds(getX() + mBarOffsetX, getY() + mBarOffsetY + getHeight() - offset, getWidth(), mIndicatorMinY + offset);
            mBar.draw(batch);

            if (mIndicator != null) {
                mIndicator.setX(getX() + mIndicatorOffsetX);
                // Centred vertically on minY + offset, shifted down by half the indicator's
                // height.
                mIndicator.setY(getY() + mIndicatorMinY + offset - (mIndicator.getHeight() / 2));
                mIndicator.draw(batch);
            }
        }
    }
}
