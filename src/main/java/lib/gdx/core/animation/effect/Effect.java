/*
 * Contract for an animation the EffectManager can keep. reset, setAutoRemove and start return the
 * effect for chaining, and animates lets the manager find an effect by its entity.
 */
package lib.gdx.core.animation.effect;

/**
 * An entity animation kept by the {@link EffectManager}; see
 * {@link app.gdx.base.animation.tween.entity.EntityTween}.
 */
public interface Effect {

    Effect reset();

    Effect setAutoRemove(boolean autoRemove);

    Effect start();

    void cancel();

    boolean animates(Object entity);

}
