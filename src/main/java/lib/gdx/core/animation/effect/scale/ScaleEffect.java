/*
 * Adds no behaviour: constructing one is the same as constructing a ScaleTween for the entity.
 */
package lib.gdx.core.animation.effect.scale;

import com.obmebex.gdx.entity.Entity;

import engine.gdx.anim.tween.entity.property.ScaleTween;

/**
 * The {@link ScaleTween} under this name.
 */
public class ScaleEffect extends ScaleTween {

    public ScaleEffect(Entity target) {
        super(target);
    }

}
