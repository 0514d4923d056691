/*
 * Places each child at the container's own x and y plus per-child offsets stored as the layout_x
 * and layout_y properties, with no offset meaning the container origin. measureLayout sets the
 * container size either from the fixed layout width and height or, when these are -2, from the
 * furthest child extent. setLayoutPosition writes the two properties that both passes read.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

/**
 * 绝对布局，xy由layout决定
 */
public class AbsoluteLayout extends ContainerEntity {

    /**
     * x坐标
     */
    public final static String LAYOUT_X = "layout_x";

    /**
     * y坐标
     */
    public final static String LAYOUT_Y = "layout_y";

    public AbsoluteLayout() {
    }

    public AbsoluteLayout(int layoutWidth, int layoutHeight) {
        super();

        setLayoutWidth(layoutWidth);
        setLayoutHeight(layoutHeight);
    }

    /**
     * 设置组件布局坐标
     *
     * @param x x
     * @param y y
     */
    protected static void setLayoutPosition(Entity entity, float x, float y) {
        // x and y go in as boxed floats; both layout passes cast them back to float, so these
        // properties are expected to hold float values.
        entity.setProperty(LAYOUT_X, x);
        entity.setProperty(LAYOUT_Y, y);
    }

    @Override
    public void layoutChildren() {
        for (int i = 0; i < children.size(); i++) {
            // currentChild is a shared field, so it keeps the last child after the loop.
            currentChild = children.get(i);

            if (currentChild.hasProperty(LAYOUT_X)) {
                // A position-locked child is skipped on both axes, with or without an offset.
                if (!currentChild.isPositionLocked()) {
                    // Offsets are relative to the container, e.g. container x 100 and layout_x 20
                    // put the child at 120.
                    currentChild.setX(getX() + (float) currentChild.getProperty(LAYOUT_X));
                }
            } else {
                if (!currentChild.isPositionLocked()) {
                    currentChild.setX(getX());
                }
            }

            if (currentChild.hasProperty(LAYOUT_Y)) {
                if (!currentChild.isPositionLocked()) {
                    currentChild.setY(getY() + (float) currentChild.getProperty(LAYOUT_Y));
                }
            } else {
                if (!currentChild.isPositionLocked()) {
                    currentChild.setY(getY());
                }
            }
        }
    }

    @Override
    public void measureLayout() {
        // -2 表示根据子元素自动计算尺寸
        if (getLayoutWidth() == -2) {
            float newWidth = 0;

            for (int i = 0; i < children.size(); i++) {
                currentChild = children.get(i);

                float offsetX = currentChild.hasProperty(LAYOUT_X) ? (float) currentChild.getProperty(LAYOUT_X) : 0;
                // Width is the largest offset plus child width plus left margin; e.g. a child at
                // offset 10, width 50, margin 5 needs 65, and one at 0 with width 40 needs 40, so
                // 65 wins.
                newWidth = Math.max(newWidth, offsetX + currentChild.getWidth() + currentChild.getMarginLeft());
            }

            // With no children the auto width is 0.
            super.setWidth(newWidth);
        } else {
            // Any value other than -2 is taken as a fixed width.
            super.setWidth(getLayoutWidth());
        }

        if (getLayoutHeight() == -2) {
            float newHeight = 0;

            for (int i = 0; i < children.size(); i++) {
                currentChild = children.get(i);

                float offsetY = currentChild.hasProperty(LAYOUT_Y) ? (float) currentChild.getProperty(LAYOUT_Y) : 0;
                // Same rule as the width pass, using layout_y, child height and top margin.
                newHeight = Math.max(newHeight, offsetY + currentChild.getHeight() + currentChild.getMarginTop());
            }

            super.setHeight(newHeight);
        } else {
            super.setHeight(getLayoutHeight());
        }
    }

}
