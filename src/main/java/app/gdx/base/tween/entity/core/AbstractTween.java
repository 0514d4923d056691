/*
 * Declares only start, whose AbstractTween return type allows call chaining.
 */
package app.gdx.base.tween.entity.core;

/**
 * An entity animation that can be started; see {@link app.gdx.base.animation.tween.entity.EntityTween}.
 */
public interface AbstractTween {

    AbstractTween start();

}
