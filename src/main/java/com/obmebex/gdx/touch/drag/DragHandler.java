/*
 * Base for drag gestures on an entity. On press it records the entity's position and the touch
 * point, and on each move and release it passes the subclass the finger's travel since that press.
 * The origin is captured only on the first press, or given by setOrigin, and then persists across
 * later drags, while entity and touch positions are refreshed on every press. Moves and releases
 * that come before any press are ignored.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;

/**
 * 抽象拖拽处理器，需要实现onDrag和onDrop抽象方法，以处理拖动和拖动结束事件。
 */
public abstract class DragHandler<T extends Entity> extends AbstractTouchHandler<T> {

    private transient Float originX;
    private transient Float originY;
    protected transient Float entityX;
    protected transient Float entityY;
    private transient Float touchX;
    private transient Float touchY;

	/**
	 * Falls back to (0, 0) when no origin has been recorded yet.
	 */
	public Vector2 getOrigin() {
		if (originX != null && originY != null) {
			return new Vector2(originX, originY);
		}

		return new Vector2(0, 0);
	}

	public float getOriginX() {
		return originX;
	}

	public float getOriginY() {
		return originY;
	}

	public Vector2 getEntityPosition() {
		if (entityX != null && entityY != null) {
			return new Vector2(entityX, entityY);
		}

		return new Vector2(0, 0);
	}

    public float getEntityX() {
        return entityX;
    }

    public float getEntityY() {
        return entityY;
    }

    /**
     * 获取按下时的触摸位置。
     */
    public Vector2 getTouchPoint() {
        if (touchX != null && touchY != null) {
            return new Vector2(touchX, touchY);
        }

        return new Vector2(0, 0);
    }

    /**
     * 获取按下时触摸点的X坐标。
     */
    public float getTouchX() {
        return touchX;
    }

    /**
     * 获取按下时触摸点的Y坐标。
     */
    public float getTouchY() {
        return touchY;
    }

    @Override
    public void touchDown(T entity, int touchIndex, float screenX, float screenY) {
        if (originX == null || originY == null) {
            originX = entity.getX();
            originY = entity.getY();
        }

        entityX = entity.getX();
        entityY = entity.getY();

        touchX = screenX;
        touchY = screenY;
    }

    @Override
    public void touchMove(T entity, int touchIndex, float screenX, float screenY) {
        if (touchX == null || touchY == null) { return; }

        // Offsets are measured from the press point: pressed at (100, 200) and now at (130, 190)
        // gives (30, -10).
        onDrag(entity, screenX, screenY, originX, originY, screenX - touchX, screenY - touchY);
    }

    @Override
    public void touchUp(T entity, int touchIndex, float screenX, float screenY) {
        if (touchX == null || touchY == null) { return; }

        // A release reports the same kind of offsets as a move, measured from the same press
        // point.
        onDrop(entity, screenX, screenY, originX, originY, screenX - touchX, screenY - touchY);
    }

    /**
     * 设定原点，注意，实际并不会移动实体。
     */
    public void setOrigin(Vector2 origin) {
        // This replaces any origin taken from a press, and later presses keep it because both
        // fields are now non-null.
        originX = origin.x;
        originY = origin.y;
    }

    /**
     * 实现此函数以处理拖动。
     */
    public abstract void onDrag(T entity, float touchX, float touchY, float originX, float originY, float offsetX, float offsetY);

    /**
     * 实现此函数以处理拖动结束。
     */
    public abstract void onDrop(T entity, float touchX, float touchY, float originX, float originY, float offsetX, float offsetY);
}
