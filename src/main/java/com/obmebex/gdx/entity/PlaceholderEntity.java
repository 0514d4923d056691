/*
 * Gives an entity a position and size backed by an empty Sprite. SpriteEntity.draw returns early
 * while that Sprite has no texture, so nothing is drawn until an image is set.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

/**
 * 占位实体：只有位置和尺寸，不绘制任何内容，用来占据布局空间或标记区域。
 * 它是一个没有图的图片实体，调用方（如连线题的端点）可以之后给它换上图片。
 */
public class PlaceholderEntity extends SpriteEntity {

    public PlaceholderEntity() {
        super();
    }

    public PlaceholderEntity(float x, float y) {
        super(x, y, new Sprite());
    }

    public PlaceholderEntity(float x, float y, float width, float height) {
        super(x, y, width, height, new Sprite());
    }

    public PlaceholderEntity(Rectangle bounds) {
        this(bounds.x, bounds.y, bounds.width, bounds.height);
    }
}
