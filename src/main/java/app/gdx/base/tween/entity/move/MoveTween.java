/*
 * Binds an entity to EntityTween and selects EntityAccessor.POSITION as the tween type; the
 * from/to values and starting are inherited unchanged.
 */
package app.gdx.base.tween.entity.move;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.animation.tween.entity.EntityTween;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Moves an entity's position (x, y) {@link #from(float...)} a start {@link #to(float...)} an end.
 */
public class MoveTween extends EntityTween<MoveTween> {

    /**
     * The target entity is handed as it is to EntityTween.
     */
    public MoveTween(Entity target) {
        super(target);
    }

    @Override
    protected int getTweenType() {
        return EntityAccessor.POSITION;
    }

}
