/*
 * Static factory that passes its arguments straight to BounceEffect's factories.
 */
package app.framework.gdx.animation.effect.preset;

import com.obmebex.gdx.entity.Entity;

import engine.gdx.anim.tween.entity.property.ScaleTween;
import lib.gdx.core.animation.effect.bounce.BounceEffect;

/**
 * The bounce and scale effects of {@link BounceEffect} under this name.
 */
public final class EffectPresets {

    private EffectPresets() {
    }

    public static BounceEffect createBounceEffect(Entity entity, float amplitude, float duration) {
        return BounceEffect.create(entity, amplitude, duration);
    }

    /**
     * Delegates to BounceEffect.scaleBounce and returns the ScaleTween it builds; entity, scale
     * and duration pass through unchanged.
     */
    public static ScaleTween createScaleEffect(Entity entity, float scale, float duration) {
        return BounceEffect.scaleBounce(entity, scale, duration);
    }

}
