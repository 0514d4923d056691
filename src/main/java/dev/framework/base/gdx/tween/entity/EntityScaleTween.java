/*
 * A ScaleTween with one extra chained step, resetScale, which kills other scale tweens on the
 * target.
 */
package dev.framework.base.gdx.tween.entity;

import com.obmebex.gdx.entity.Entity;

import engine.gdx.anim.tween.entity.property.ScaleTween;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * The {@link ScaleTween} under this name.
 */
public class EntityScaleTween extends ScaleTween {

    public EntityScaleTween(Entity target) {
        super(target);
    }

    /**
     * Stops scale tweens still running on the entity, so this one starts from the scale it has
     * now without another tween pulling against it.
     */
    public EntityScaleTween resetScale() {
        // An entity outside any world has no tween manager to ask, so the call then does nothing.
        // It still returns this, so chaining keeps working.
        if (target.getWorld() != null) {
            target.getWorld().getTweenManager().killTarget(target, EntityAccessor.SCALE);
        }
        return this;
    }

}
