/*
 * An interface for entity animations whose start call returns a Tween.
 */
package app.animation.tween.base;

/**
 * An entity animation that can be started; see {@link app.gdx.base.animation.tween.entity.EntityTween}.
 */
public interface Tween {

    Tween start();

}
