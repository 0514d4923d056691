/*
 * Gives access to the EntityTween that plays an effect; EntityTween returns itself.
 */
package app.framework.gdx.animation.effect;

import app.gdx.base.animation.tween.entity.EntityTween;

/**
 * An effect attached to an entity; its animation is what plays it.
 */
public interface BaseEffect {

    EntityTween<?> getAnimation();

}
