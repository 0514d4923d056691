/*
 * Both calls return an EntityEffect, so reset and start can be chained in one expression.
 */
package app.gdx.engine.animation.effect;

/**
 * An entity animation that is restarted from the entity's current values; see
 * {@link app.gdx.base.animation.tween.entity.EntityTween}.
 */
public interface EntityEffect {

    EntityEffect reset();

    EntityEffect start();

}
