/*
 * A static entry point that only delegates to BounceEffect.create; the private constructor keeps
 * it from being instantiated.
 */
package shared.gdx.engine.animation.effect.bounce;

import com.obmebex.gdx.entity.Entity;

import lib.gdx.core.animation.effect.bounce.BounceEffect;

/**
 * The bounce and scale effects of {@link BounceEffect} under this name.
 */
public final class BounceEffects {

    private BounceEffects() {
    }

    public static BounceEffect create(Entity entity, float amplitude, float duration) {
        return BounceEffect.create(entity, amplitude, duration);
    }

}
