/*
 * Animates scale by reporting EntityAccessor.SCALE as its tween type; building and starting come
 * from EntityTween.
 */
package engine.gdx.anim.tween.entity.property;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.animation.tween.entity.EntityTween;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Animates an entity's scale {@link #to(float...)} a value.
 */
public class ScaleTween extends EntityTween<ScaleTween> {

    public ScaleTween(Entity target) {
        super(target);
    }

    @Override
    protected int getTweenType() {
        return EntityAccessor.SCALE;
    }

}
