/*
 * Animates alpha by reporting EntityAccessor.ALPHA as its tween type; building and starting come
 * from EntityTween.
 */
package engine.gdx.anim.tween.entity.property;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.animation.tween.entity.EntityTween;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Animates an entity's alpha {@link #to(float...)} a value.
 */
public class AlphaTween extends EntityTween<AlphaTween> {

    public AlphaTween(Entity target) {
        super(target);
    }

    @Override
    protected int getTweenType() {
        return EntityAccessor.ALPHA;
    }

}
