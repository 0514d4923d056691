/*
 * An EntityTween whose tween type is picked by its setter; scaleTo records the SCALE type and sets
 * the target value.
 */
package app.engine.core.action.tween.builder;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.animation.tween.entity.EntityTween;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Builds an animation of one property of an entity, chosen by the property setter.
 */
public class TweenBuilder<E extends Entity> extends EntityTween<TweenBuilder<E>> {

    /**
     * -1 means no property has been chosen yet, and getTweenType throws until a setter such as
     * scaleTo has stored a type.
     */
    private int tweenType = -1;

    public TweenBuilder(E target) {
        super(target);
    }

    /**
     * Animates the entity's scale to the given value.
     */
    public TweenBuilder<E> scaleTo(float scale) {
        tweenType = EntityAccessor.SCALE;
        // The type is stored before to is called, so getTweenType already returns SCALE when the
        // tween asks for it.
        return to(scale);
    }

    @Override
    protected int getTweenType() {
        if (tweenType < 0) {
            throw new IllegalStateException("No property chosen to animate");
        }
        return tweenType;
    }

}
