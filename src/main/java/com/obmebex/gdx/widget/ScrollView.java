/*
 * Measures children as a frame layout but draws and hit-tests them through a scrolling window. The
 * view's own size is the viewport. measureLayout records the content size as the largest child
 * plus margins, and the scroll offset stays between 0 and content size minus view size. The offset
 * lives in the ScrollOnTouchHandler when the view was built with a world, and in the local scrollX
 * and scrollY fields otherwise; every getter and setter picks the same place. draw shifts the
 * batch transform by the negative offset and clips to the view rectangle, and collectEntitiesAt
 * adds the offset back so touches land in content coordinates.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.handler.ScrollOnTouchHandler;

import java.util.List;

/**
 * 滚动视图：尺寸为视口大小，内容（子元素）按 {@link FrameLayout} 的规则摆放在内容坐标里，
 * 绘制时按滚动偏移平移并裁剪到视口内，命中时把点移回内容坐标。拖动由 {@link ScrollOnTouchHandler} 处理。
 */
public class ScrollView extends FrameLayout {

    /**
     * transient leaves the handler out of Java serialization. It is null for views made with the
     * no-argument constructor, and then the local offset fields are used.
     */
    private transient ScrollOnTouchHandler scrollHandler;

    /**
     * Viewport size, which stays 0 until it is set or until measureLayout copies the measured size
     * in.
     */
    private float viewWidth, viewHeight;

    private float contentWidth, contentHeight;

    /**
     * 只用偏移、不响应拖动的滚动视图
     */
    private float scrollX, scrollY;

    public ScrollView() {
        super();
    }

    public ScrollView(JadeWorld world) {
        super();

        setWorld(world);
        // The handler is given the world and this view. Once it is added as a touch listener, the
        // scroll offset is read from the handler instead of the local fields.
        scrollHandler = new ScrollOnTouchHandler(world, this);
        addTouchListener(scrollHandler);
    }

    public ScrollOnTouchHandler getScrollHandler() {
        return scrollHandler;
    }

    // ------------------------------------------------------------------ 视口与内容

    public float getViewWidth() {
        return viewWidth;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    /**
     * 视口宽度，也是本视图的宽度
     */
    public void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
        // The cast truncates, so 320.7 becomes a layout width of 320 while viewWidth keeps 320.7.
        setLayoutWidth((int) viewWidth);
    }

    public void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
        setLayoutHeight((int) viewHeight);
    }

    /**
     * A fixed layout width is the view's width at once, so the view can be centred before its
     * first layout.
     */
    @Override
    public void setLayoutWidth(int layoutWidth) {
        super.setLayoutWidth(layoutWidth);
        // A value of 0 or below, such as -2, is only recorded as the layout width and leaves the
        // current width unchanged.
        if (layoutWidth > 0) {
            setWidth(layoutWidth);
        }
    }

    public float getContentWidth() {
        return contentWidth;
    }

    public float getContentHeight() {
        return contentHeight;
    }

    /**
     * 以 content 作为唯一的内容
     */
    public void setContent(Entity content) {
        // Every earlier child is removed first, so the next measured content size comes from this
        // content alone.
        removeAllChildren();
        addChild(content);
    }

    // ------------------------------------------------------------------ 滚动

    public float getScrollX() {
        return scrollHandler != null ? scrollHandler.getOffsetX() : scrollX;
    }

    public float getScrollY() {
        return scrollHandler != null ? scrollHandler.getOffsetY() : scrollY;
    }

    /**
     * The offset is held within the content (0 to getMaxScrollX), so content narrower than the
     * view stays where its layout puts it.
     */
    public void setScrollX(float value) {
        // When the content is no larger than the view, the maximum is 0, so any value, including
        // -5 or 50, ends at 0.
        value = Math.min(Math.max(value, 0), getMaxScrollX());
        if (scrollHandler != null) {
            scrollHandler.setOffsetX(value);
        } else {
            scrollX = value;
        }
    }

    public void setScrollY(float value) {
        value = Math.min(Math.max(value, 0), getMaxScrollY());
        if (scrollHandler != null) {
            scrollHandler.setOffsetY(value);
        } else {
            scrollY = value;
        }
    }

    public void scrollTo(float x, float y) {
        setScrollX(x);
        setScrollY(y);
    }

    public float getMaxScrollX() {
        // Content 900 wide in a 300-wide view can scroll to 600, and narrower content gives 0.
        return Math.max(0, contentWidth - getWidth());
    }

    public float getMaxScrollY() {
        return Math.max(0, contentHeight - getHeight());
    }

    /**
     * Measures and places the content again (it may have changed) and keeps the scroll within it.
     */
    public void refreshScroll() {
        updateLayout();
        // Setting the current offset again runs it through the setters' clamp, so content that has
        // shrunk pulls the offset back: an offset of 600 becomes 200 when the maximum drops to
        // 200.
        scrollTo(Math.min(Math.max(getScrollX(), 0), getMaxScrollX()),
                Math.min(Math.max(getScrollY(), 0), getMaxScrollY()));
    }

    // ------------------------------------------------------------------ 布局

    @Override
    public void measureLayout() {
        float newWidth = 0, newHeight = 0;
        for (int i = 0; i < children.size(); i++) {
            currentChild = children.get(i);
            newWidth = Math.max(newWidth, currentChild.getWidth()
                    + currentChild.getMarginLeft() + currentChild.getMarginRight());
            newHeight = Math.max(newHeight, currentChild.getHeight()
                    + currentChild.getMarginTop() + currentChild.getMarginBottom());
        }
        // The content size is taken before super.measureLayout from the children's current sizes,
        // so it does not depend on the fixed size the frame layout gives the view.
        contentWidth = newWidth;
        contentHeight = newHeight;

        super.measureLayout();

        // A viewport that was never set takes the measured size once, and later measures leave it
        // alone because it is then positive.
        if (viewWidth <= 0) {
            viewWidth = getWidth();
        }
        if (viewHeight <= 0) {
            viewHeight = getHeight();
        }
    }

    /**
     * 视口内的点才算命中子元素
     */
    @Override
    protected void collectEntitiesAt(float x, float y, List<Entity> out) {
        // The test uses the view's own rectangle, so a child scrolled outside the viewport cannot
        // be hit.
        if (new Rectangle(getX(), getY(), getWidth(), getHeight()).contains(x, y)) {
            // Adding the offset turns a screen point into content coordinates, which matches the
            // negative translation used when drawing.
            super.collectEntitiesAt(x + getScrollX(), y + getScrollY(), out);
        }
    }

    // ------------------------------------------------------------------ 绘制

    @Override
    public void draw(Batch batch) {
        Camera camera = getCamera();
        // Without a camera no scissor rectangle can be computed, so the content is drawn shifted
        // but not clipped.
        if (camera == null) {
            drawScrolled(batch);
            return;
        }

        Rectangle scissors = new Rectangle();
        Rectangle area = new Rectangle(getX(), getY(), getWidth(), getHeight());
        ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), area, scissors);

        // Flushing first renders sprites batched earlier without the new clip; the second flush
        // renders the content while the clip is still active.
        batch.flush();
        // pushScissors returns false for an empty clip area, and then nothing is drawn.
        if (ScissorStack.pushScissors(scissors)) {
            drawScrolled(batch);
            batch.flush();
            ScissorStack.popScissors();
        }
    }

    /**
     * 内容按滚动偏移平移后绘制
     */
    private void drawScrolled(Batch batch) {
        // The saved copy restores the batch afterwards, and the second cpy stops translate from
        // changing that saved matrix.
        Matrix4 transform = batch.getTransformMatrix().cpy();
        batch.setTransformMatrix(transform.cpy().translate(-getScrollX(), -getScrollY(), 0));
        super.draw(batch);
        batch.setTransformMatrix(transform);
    }

    private Camera getCamera() {
        JadeWorld world = getWorld();
        // A missing world, content or viewport gives null, which sends draw down the unclipped
        // path.
        if (world == null || world.getContent() == null || world.getContent().getViewport() == null) {
            return null;
        }

        return world.getContent().getViewport().getCamera();
    }
}
