/*
 * Interface for looping and restarting animations. Each method returns the animation, so calls can
 * be chained, as in setLoop(true).reset().start().
 */
package lib.engine.framework.animation.effect;

/**
 * An entity animation that can loop and be restarted; see
 * {@link app.gdx.base.animation.tween.entity.EntityTween}.
 */
public interface BaseAnimation {

    BaseAnimation setLoop(boolean loop);

    BaseAnimation reset();

    BaseAnimation start();

}
