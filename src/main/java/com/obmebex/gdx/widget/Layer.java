/*
 * Binds a container of entities to a libGDX Viewport whose world size becomes the layer's layout
 * size. resize updates the viewport and copies its world size into the layout; for a
 * BorderedViewport it also works out padding and a scale along the axis the border extends. update
 * runs each child's update and then re-lays out child containers, while the layer's own measure
 * and layout passes do nothing. The no-argument constructor leaves the viewport null, so the
 * methods that read it need one of the other constructors.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.game.viewport.BorderedViewport;
import com.obmebex.gdx.game.viewport.ViewportFactory;

public class Layer extends ContainerEntity {

    protected transient Viewport viewport;
    /**
     * Half the border size on the bordered axis, set by resize or by the setters.
     */
    protected float paddingX = 0, paddingY = 0;
    /**
     * Returned by getScaleX and getScaleY in place of the entity's own scale, and keep their last
     * values when the viewport is not a BorderedViewport.
     */
    protected float scaleX = 1, scaleY = 1;

    @Deprecated
    public Layer() {
        super();
    }

    public Layer(int screenWidth, int screenHeight, int worldHeight) {
        super();

        viewport = ViewportFactory.create(screenWidth, screenHeight, worldHeight);
    }

    public Layer(Viewport viewport) {
        super();

        this.viewport = viewport;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public int getWorldWidthInt() {
        return (int) viewport.getWorldWidth();
    }

    public int getWorldHeightInt() {
        return (int) viewport.getWorldHeight();
    }

    public int getScreenWidth() {
        return viewport.getScreenWidth();
    }

    public int getScreenHeight() {
        return viewport.getScreenHeight();
    }

    public void setLayerWidth(int layerWidth) {
        viewport.setWorldWidth(layerWidth);
        // The viewport world width and the layout width are set together so they stay equal.
        setLayoutWidth(layerWidth);
    }

    public void setLayerHeight(int layerHeight) {
        viewport.setWorldHeight(layerHeight);
        setLayoutHeight(layerHeight);
    }

    @Override
    public void update(float delta) {
        // Each child updates before its layout is refreshed, so the layout sees the sizes from
        // that frame's update.
        for (int i = 0; i < children.size(); i++) {
            currentChild = children.get(i);

            currentChild.update(delta);

            if (currentChild instanceof ContainerEntity) {
                ((ContainerEntity) currentChild).updateLayout();
            }
        }
    }

    public void resize(int width, int height) {
        // The true argument centres the camera on the new world.
        viewport.update(width, height, true);
        setLayoutWidth((int) viewport.getWorldWidth());
        // Layout width and height are cut to whole units here.
        setLayoutHeight((int) viewport.getWorldHeight());

        if (viewport instanceof BorderedViewport) {
            BorderedViewport borderedViewport = (BorderedViewport) viewport;
            if (borderedViewport.getExtendAxis() == 0) {
                // For a horizontal border, e.g. world width 1000 and border 200, padding is 100
                // and scaleX is 1000 / 800 = 1.25.
                paddingX = borderedViewport.getBorderSize() / 2f;
                paddingY = 0;
                scaleX = borderedViewport.getWorldWidth() / (borderedViewport.getWorldWidth() - borderedViewport.getBorderSize());
                scaleY = 1;
            } else {
                paddingX = 0;
                paddingY = borderedViewport.getBorderSize() / 2f;
                scaleX = 1;
                scaleY = borderedViewport.getWorldHeight() / (borderedViewport.getWorldHeight() - borderedViewport.getBorderSize());
            }
        }
    }

    @Override
    public void measureLayout() {

    }

    @Override
    public void layoutChildren() {

    }

    public float getCameraX() {
        // Returns the camera viewport width, not a position; getCameraY likewise returns the
        // height.
        return viewport.getCamera().viewportWidth;
    }

    public float getCameraY() {
        return viewport.getCamera().viewportHeight;
    }

    public float getPaddingX() {
        return paddingX;
    }

    public float getPaddingY() {
        return paddingY;
    }

    public void setPaddingX(int paddingX) {
        this.paddingX = paddingX;
    }

    public void setPaddingY(int paddingY) {
        this.paddingY = paddingY;
    }

    /**
     * The horizontal scale rounded to whole units.
     */
    public int getScaleXInt() {
        // Rounded to the nearest integer, e.g. 1.25 gives 1 and 1.5 gives 2.
        return Math.round(scaleX);
    }

    public int getScaleYInt() {
        return Math.round(scaleY);
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public float getHeight() {
        // Width and height come from the layout size that resize and the setLayer methods set.
        return getLayoutHeight();
    }

    @Override
    public float getWidth() {
        return getLayoutWidth();
    }

}
