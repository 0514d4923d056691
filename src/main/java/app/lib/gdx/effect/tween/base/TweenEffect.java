/*
 * Declares only start, which returns a TweenEffect so calls can chain.
 */
package app.lib.gdx.effect.tween.base;

/**
 * An entity animation that can be started; see {@link app.gdx.base.animation.tween.entity.EntityTween}.
 */
public interface TweenEffect {

    TweenEffect start();

}
