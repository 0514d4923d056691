/*
 * Turns drags in a world into a two-axis scroll offset, either moving the camera from getCamera2
 * or, for a scroll view, only tracking offsets. A drag moves the offset opposite to the finger,
 * starting from where the previous drag left it. With elastic on it may run past the edges, and on
 * release it bounces back to the nearest edge. A fling caught by the gesture listener feeds an
 * updater registered with the world at construction, which keeps the offset coasting until a tween
 * brings the fling speed to zero.
 */
package com.obmebex.gdx.touch.handler;

import app.touch.EntityTouchListener;
import app.lib.engine.touch.TouchGestureDetector;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tween.target.FloatObject;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.widget.ScrollView;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * 触摸拖动使画面可滚动
 */
public class ScrollOnTouchHandler implements EntityTouchListener<Entity> {

    /**
     * Default seconds for a coasting fling to slow to zero after release.
     */
    private static float DEFAULT_STOP_DURATION = 1;

    /**
     * Default seconds for the bounce back to the nearest edge.
     */
    private static float DEFAULT_BOUNCE_DURATION = 0.35f;

    /**
     * Sizes are read live on every call; a view smaller than its content makes that axis
     * scrollable, and content minus view is the scroll range.
     */
    public interface ScrollBounds {
        float getViewHeight();

        float getViewWidth();

        float getHeight();

        float getWidth();
    }

    private enum ScrollMode {
        /**
         * 摄像机滚动
         */
        Camera,

        /**
         * 视图滚动
         */
        View,
    }

    private JadeWorld world;

    private ScrollMode mode;

    private ScrollBounds bounds;

    /**
     * Current scroll offset per axis, where 0 shows the start of the content and maxScroll the
     * end; the values are held in FloatObject so tweens can drive them.
     */
    private FloatObject offsetX;
    private FloatObject offsetY;
    private boolean touching;
    private float touchStartX;
    private float touchStartY;
    /**
     * Offset at which the current drag started; release, coasting and animations keep it in step
     * so the next drag continues from there.
     */
    private FloatObject lastOffsetX;
    private FloatObject lastOffsetY;
    /**
     * Scroll range per axis, recomputed only on press.
     */
    private float maxScrollX;
    private float maxScrollY;
    private float bounceDuration = DEFAULT_BOUNCE_DURATION;
    private float stopDuration = DEFAULT_STOP_DURATION;
    private boolean elastic = true;
    private Updater<GameWorld> updater;
    /**
     * Fling speed per axis, set by the gesture listener; the updater moves the offset by it and a
     * tween decays it to zero.
     */
    private FloatObject overscrollX;
    private FloatObject overscrollY;
    private TouchGestureDetector.GestureListener dragListener;
    private boolean enabled = true;

    /**
     * In camera mode the view size comes from the world content's viewport camera and the content
     * size from the world size.
     */
    public ScrollOnTouchHandler(JadeWorld world) {
        this(world, new ScrollBounds() {

            @Override
            public float getViewWidth() {
                return world.getContent().getViewport().getCamera().viewportWidth;
            }

            @Override
            public float getViewHeight() {
                return world.getContent().getViewport().getCamera().viewportHeight;
            }

            @Override
            public float getWidth() {
                return world.getWorldWidth();
            }

            @Override
            public float getHeight() {
                return world.getWorldHeight();
            }
        });
        this.mode = ScrollMode.Camera;
    }

    public ScrollOnTouchHandler(JadeWorld world, ScrollView view) {
        // View mode reads every size from the scroll view, and the updater moves no camera, so the
        // offsets are only exposed through the getters.
        this(world, new ScrollBounds() {

            @Override
            public float getViewWidth() {
                return view.getViewWidth();
            }

            @Override
            public float getViewHeight() {
                return view.getViewHeight();
            }

            @Override
            public float getWidth() {
                return view.getContentWidth();
            }

            @Override
            public float getHeight() {
                return view.getContentHeight();
            }
        });
        this.mode = ScrollMode.View;
    }

    /**
     * Shared setup. The public constructors set mode only after this returns, which works because
     * the updater reads mode each time it runs.
     */
    private ScrollOnTouchHandler(JadeWorld world, ScrollBounds bounds) {
        this.offsetX = new FloatObject();
        this.offsetY = new FloatObject();
        this.lastOffsetX = new FloatObject();
        this.lastOffsetY = new FloatObject();
        this.touching = false;
        this.overscrollX = new FloatObject();
        this.overscrollY = new FloatObject();
        this.world = world;
        this.bounds = bounds;

        this.dragListener = new TouchGestureDetector.GestureAdapter() {
            @Override
            public boolean fling(float overX, float overY, int pointer) {
                // A fling is stored only while touching is true, so it must arrive before onTouch
                // handles the release and clears that flag.
                if (touching) {
                    // 当被拖动手指离开屏幕时，继续滚动一下
                    if (isScrollableX()) {
                        overscrollX.value = overX;
                    }

                    if (isScrollableY()) {
                        overscrollY.value = overY;
                    }
                }
                return false;
            }
        };

        // 实时更新
        updater = (gameWorld, delta) -> {

            // 触摸离开后继续滚动
            if (enabled) {
                if (isScrollableX() && overscrollX.value != 0) {
                    // Subtracts speed times delta, clamps the result to the range and keeps
                    // lastOffset equal so a new drag starts here; for example, a speed of 600 and
                    // a delta of 0.016 subtract 9.6.
                    offsetX.value += overscrollX.value * -1 * delta;
                    offsetX.value = MathUtils.clamp(offsetX.value, 0, maxScrollX);
                    lastOffsetX.value = offsetX.value;
                }
                if (isScrollableY() && overscrollY.value != 0) {
                    offsetY.value += overscrollY.value * -1 * delta;
                    offsetY.value = MathUtils.clamp(offsetY.value, 0, maxScrollY);
                    lastOffsetY.value = offsetY.value;
                }
            }

            // 滚动摄像机
            if (mode == ScrollMode.Camera) {
                // Centers the camera so that, at unit zoom, offset 0 puts the view's left and
                // bottom edges at world 0. A view width of 800 and an offset of 100 give camera x
                // 500, showing 100 to 900.
                com.badlogic.gdx.graphics.OrthographicCamera camera = world.getCamera2();
                camera.position.x = bounds.getViewWidth() / 2 + offsetX.value;
                camera.position.y = bounds.getViewHeight() / 2 + offsetY.value;
                camera.update();
            }
        };
        // This class adds the updater once and has no call that removes it, so the camera keeps
        // being positioned even while disabled.
        world.addUpdater(updater);

        setEnabled(true);
    }

    /**
     * Computed from live sizes on each call, unlike maxScroll.
     */
    private boolean isScrollableX() {
        return bounds.getWidth() > bounds.getViewWidth();
    }

    private boolean isScrollableY() {
        return bounds.getHeight() > bounds.getViewHeight();
    }

    /**
     * Stops bounce, animation and coasting tweens and zeroes the fling speed, leaving the offsets
     * where they are.
     */
    private void reset() {
        resetX();
        resetY();
    }

    private void resetX() {
        world.killTweens(offsetX);
        world.killTweens(lastOffsetX);
        world.killTweens(overscrollX);
        overscrollX.value = 0;
    }

    private void resetY() {
        world.killTweens(offsetY);
        world.killTweens(lastOffsetY);
        world.killTweens(overscrollY);
        overscrollY.value = 0;
    }

    /**
     * @return 可视的宽度
     */
    public float getViewWidth() {
        return bounds.getViewWidth();
    }

    /**
     * @return 可视的高度
     */
    public float getViewHeight() {
        return bounds.getViewHeight();
    }

    /**
     * @param enable 是否启用
     */
    public void setEnabled(boolean enable) {
        // Disabling removes the fling listener from the world and stops coasting in the updater;
        // onTouch itself does not read this flag.
        this.enabled = enable;
        if (enabled) {
            world.setListenerSource(dragListener);
        } else {
            world.setListenerSource((TouchGestureDetector.GestureListener) null);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isElastic() {
        return elastic;
    }

    /**
     * 设置是否超滚动（橡胶效果）
     */
    public void setElastic(boolean elastic) {
        // When off, drags are clamped to the range both while moving and on release, so no bounce
        // is needed.
        this.elastic = elastic;
    }

    public float getOffsetX() {
        return offsetX.value;
    }

    public float getOffsetY() {
        return offsetY.value;
    }

    public void setOffsetX(float value) {
        resetX();
        // Both offsets move together so the next drag starts from the new position, and resetX
        // first stops anything that would move it.
        this.offsetX.value = value;
        this.lastOffsetX.value = value;
    }

    public void setOffsetY(float value) {
        resetY();
        this.offsetY.value = value;
        this.lastOffsetY.value = value;
    }

    /**
     * @return 超过边界后回弹动画的时长
     */
    public float getBounceDuration() {
        return bounceDuration;
    }

    /**
     * @param bounceDuration 超过边界后回弹动画的时长
     */
    public void setBounceDuration(float bounceDuration) {
        this.bounceDuration = bounceDuration;
    }

    /**
     * @return 滚动动画的停止时间
     */
    public float getStopDuration() {
        return stopDuration;
    }

    /**
     * @param stopDuration 滚动动画的停止时间
     */
    public void setStopDuration(float stopDuration) {
        this.stopDuration = stopDuration;
    }

    /**
     * X轴动画到position位置
     */
    public void animateToX(float position, float duration) {
        // Offset and lastOffset are tweened in parallel for the same reason setOffsetX sets both.
        resetX();
        Timeline.createParallel()
            .push(Tween.to(this.offsetX, FloatObjectAccessor.VALUE, duration).target(position))
            .push(Tween.to(this.lastOffsetX, FloatObjectAccessor.VALUE, duration).target(position))
            .start(world.getTweenManager());
    }

    /**
     * Y轴动画到position位置
     */
    public void animateToY(float position, float duration) {
        resetY();
        Timeline.createParallel()
            .push(Tween.to(this.offsetY, FloatObjectAccessor.VALUE, duration).target(position))
            .push(Tween.to(this.lastOffsetY, FloatObjectAccessor.VALUE, duration).target(position))
            .start(world.getTweenManager());
    }

    @Override
    public void onTouch(Entity entity, int event, float screenX, float screenY, float worldX, float worldY) {

        // 1: 按下，2: 移动，3: 抬起
        if (event == 1) {

            this.touching = true;
            // Example: content 2000 wide in an 800-wide view gives a maxScrollX of 1200.
            this.maxScrollX = bounds.getWidth() - bounds.getViewWidth();
            this.maxScrollY = bounds.getHeight() - bounds.getViewHeight();
            this.touchStartX = worldX;
            this.touchStartY = worldY;

            // A new press stops any bounce, animation or coasting, freezing the offset where the
            // finger caught it.
            reset();

        } else if (event == 2) {

            if (isScrollableX()) {
                // The offset moves opposite to the finger from where the drag began: a lastOffset
                // of 300 and a finger moved 50 to the right give 250.
                float differenceX = worldX - touchStartX;
                offsetX.value = lastOffsetX.value + (-1 * differenceX);
                if (!elastic) {
                    offsetX.value = MathUtils.clamp(offsetX.value, 0, maxScrollX);
                }
            }
            if (isScrollableY()) {
                float differenceY = worldY - touchStartY;
                offsetY.value = lastOffsetY.value + (-1 * differenceY);
                if (!elastic) {
                    offsetY.value = MathUtils.clamp(offsetY.value, 0, maxScrollY);
                }
            }

        } else if (event == 3) {

            this.touching = false;

            if (isScrollableX()) {
                float differenceX = worldX - touchStartX;
                // The release applies the final finger position like a move, then commits it as
                // the start of the next drag.
                offsetX.value = lastOffsetX.value + (-1 * differenceX);
                if (!elastic) {
                    offsetX.value = MathUtils.clamp(offsetX.value, 0, maxScrollX);
                }
                lastOffsetX.value = offsetX.value;
                boolean isOutside = offsetX.value < 0 || offsetX.value > maxScrollX;
                if (isOutside) {
                    resetX();
                    // Bounces to the nearest edge over bounceDuration: -50 goes to 0, and 1300
                    // with a range of 1200 goes to 1200.
                    float position = offsetX.value < 0 ? 0 : maxScrollX;
                    Tween.to(this.offsetX, FloatObjectAccessor.VALUE, bounceDuration).target(position).start(world.getTweenManager());
                    Tween.to(this.lastOffsetX, FloatObjectAccessor.VALUE, bounceDuration).target(position).start(world.getTweenManager());
                } else if (overscrollX.value != 0) {
                    // Inside the range with a fling pending, the speed is tweened to zero over
                    // stopDuration, so coasting slows down rather than stopping at once.
                    world.killTweens(overscrollX);
                    Tween.to(this.overscrollX, FloatObjectAccessor.VALUE, stopDuration).target(0).start(world.getTweenManager());
                }
            }
            // Y follows the same steps as X.
            if (isScrollableY()) {
                float differenceY = worldY - touchStartY;
                offsetY.value = lastOffsetY.value + (-1 * differenceY);
                if (!elastic) {
                    offsetY.value = MathUtils.clamp(offsetY.value, 0, maxScrollY);
                }
                lastOffsetY.value = offsetY.value;
                boolean isOutside = offsetY.value < 0 || offsetY.value > maxScrollY;
                if (isOutside) {
                    resetY();
                    float position = offsetY.value < 0 ? 0 : maxScrollY;
                    Tween.to(this.offsetY, FloatObjectAccessor.VALUE, bounceDuration).target(position).start(world.getTweenManager());
                    Tween.to(this.lastOffsetY, FloatObjectAccessor.VALUE, bounceDuration).target(position).start(world.getTweenManager());
                } else if (overscrollY.value != 0) {
                    world.killTweens(overscrollY);
                    Tween.to(this.overscrollY, FloatObjectAccessor.VALUE, stopDuration).target(0).start(world.getTweenManager());
                }
            }
        }
    }
}
