package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Rectangle;

/**
 * 占位实体：只有位置和尺寸，不绘制任何内容，用来占据布局空间或标记区域。
 */
public class PlaceholderEntity extends Entity {

    public PlaceholderEntity() {
        super();
    }

    public PlaceholderEntity(float x, float y) {
        super(x, y);
    }

    public PlaceholderEntity(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public PlaceholderEntity(Rectangle bounds) {
        super(bounds.x, bounds.y, bounds.width, bounds.height);
    }
}
