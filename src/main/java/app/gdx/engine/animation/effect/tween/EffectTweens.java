/*
 * Stateless static forwarders: each passes its arguments unchanged to a BounceEffect factory and
 * returns that factory's result.
 */
package app.gdx.engine.animation.effect.tween;

import com.obmebex.gdx.entity.Entity;

import engine.gdx.anim.tween.entity.property.ScaleTween;
import lib.gdx.core.animation.effect.bounce.BounceEffect;

/**
 * The bounce and scale effects of {@link BounceEffect} under this name.
 */
public final class EffectTweens {

    private EffectTweens() {
    }

    public static BounceEffect bounce(Entity entity, float amplitude, float duration) {
        return BounceEffect.create(entity, amplitude, duration);
    }

    /**
     * Delegates to BounceEffect.scaleBounce rather than a ScaleTween constructor, and returns the
     * ScaleTween it builds.
     */
    public static ScaleTween scale(Entity entity, float scale, float duration) {
        return BounceEffect.scaleBounce(entity, scale, duration);
    }

}
