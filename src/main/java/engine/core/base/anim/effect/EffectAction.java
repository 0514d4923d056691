/*
 * reset and start each return an EffectAction, so calls can be chained as reset().start().
 */
package engine.core.base.anim.effect;

/**
 * An entity animation that is restarted from the entity's current values; see
 * {@link app.gdx.base.animation.tween.entity.EntityTween}.
 */
public interface EffectAction {

    EffectAction reset();

    EffectAction start();

}
