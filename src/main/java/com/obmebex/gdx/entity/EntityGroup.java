/*
 * Sizes a container around children that keep their own positions. layoutChildren moves nothing,
 * and measureLayout only works out width and height from the layout size settings.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Rectangle;

/**
 * 实体组：子实体保持自己的世界坐标，不做摆放；-2 时尺寸为包住所有子实体的大小。
 */
public class EntityGroup extends ContainerEntity {

    public EntityGroup() {
        super();
    }

    public EntityGroup(Entity... children) {
        super(children);
    }

    @Override
    public void measureLayout() {
        Rectangle union = null;

        if (getLayoutWidth() == -2 || getLayoutHeight() == -2) {
            for (int i = 0; i < children.size(); i++) {
                currentChild = children.get(i);
                Rectangle r = new Rectangle(currentChild.getX(), currentChild.getY(),
                        currentChild.getWidth(), currentChild.getHeight());
                union = union == null ? r : union.merge(r);
            }
        }

        if (getLayoutWidth() == -2) {
            // With -2 the width runs from the group's own x to the children's right edge, so a
            // group at x 10 with children spanning 20 to 50 gets 40, and one with no children gets
            // 0. Other negative values leave the width unchanged.
            super.setWidth(union != null ? union.x + union.width - getX() : 0);
        } else if (getLayoutWidth() >= 0) {
            super.setWidth(getLayoutWidth());
        }

        if (getLayoutHeight() == -2) {
            super.setHeight(union != null ? union.y + union.height - getY() : 0);
        } else if (getLayoutHeight() >= 0) {
            super.setHeight(getLayoutHeight());
        }
    }

    @Override
    public void layoutChildren() {
    }
}
