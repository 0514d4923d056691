/*
 * Exposes an entity's live state as follow values. getValues fills the caller's array for one
 * tween type: rotation, scale and alpha come straight from the entity, and positions are computed
 * from the aligned point plus an offset. The fluent setters return this, so flags, alignment and
 * offset can be chained after construction. Nothing is cached, so each call reflects the entity's
 * state at that moment.
 */
package com.obmebex.gdx.entity.follow;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

/**
 * 跟随一个实体：位置取实体上按对齐方式（水平 3/1/5，垂直 48/16/80）得到的点再加偏移；
 * 其余类型取实体本身的值。补间类型：100 旋转、200 x、201 y、202 位置、303 缩放、400 透明度。
 */
public class EntityFollowTarget implements FollowTarget {

    private final Entity entity;

    /**
     * By default only type 202 is followed.
     */
    private int[] flags = {202};

    private int alignX = 1, alignY = 16;

    private float offsetX, offsetY;

    public EntityFollowTarget(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public int[] getFlags() {
        return flags;
    }

    public EntityFollowTarget setFlags(int[] flags) {
        // The array is kept as given, not copied, so later writes to it change what is followed.
        this.flags = flags;
        return this;
    }

    public EntityFollowTarget setAlign(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public EntityFollowTarget setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public Vector2 getPosition() {
        // Adds the offset to the aligned point: an aligned point (10, 20) with offset (2, -3)
        // gives (12, 17).
        return entity.getAlignedPosition(alignX, alignY).add(offsetX, offsetY);
    }

    @Override
    public int getValues(int tweenType, float[] values) {
        switch (tweenType) {
        case 100:
            values[0] = entity.getRotation();
            return 1;
        case 200:
            values[0] = getPosition().x;
            return 1;
        case 201:
            values[0] = getPosition().y;
            return 1;
        // Position needs two slots, so values must have length 2 or more. getPosition is called
        // once, so x and y come from the same reading.
        case 202: {
            Vector2 position = getPosition();
            values[0] = position.x;
            values[1] = position.y;
            return 2;
        }
        case 303:
            values[0] = entity.getScale();
            return 1;
        case 400:
            values[0] = entity.getAlpha();
            return 1;
        default:
            // An unknown type writes nothing and reports zero values.
            return 0;
        }
    }
}
