/*
 * Builds and starts a libGDX tween-engine timeline that wobbles an entity's rotation while
 * tweening its scale. The rotation swings run one after another and take the whole duration. The
 * scale tweens run alongside them and also take the whole duration. Both groups therefore end
 * together, when the timeline is complete.
 */
package app.core.base.anim.effect;

import com.obmebex.gdx.entity.Entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * A wobble: the entity swings left and right around its resting angle with a shrinking swing,
 * while its scale goes from a start value to an end value.
 */
public class RotateEffect {

    /**
     * Degrees of the first swing.
     */
    private static final float SWING = 15f;

    private final float restRotation;

    private final float startScale;

    private final int steps;

    private final float duration;

    private final float endScale;

    public RotateEffect(float restRotation, float startScale, int steps, float duration, float endScale) {
        this.restRotation = restRotation;
        this.startScale = startScale;
        // steps is clamped to at least 1, so start never divides by zero; 0 or a negative count
        // gives a single swing of 15 degrees.
        this.steps = Math.max(1, steps);
        this.duration = duration;
        this.endScale = endScale;
    }

    /**
     * Plays the wobble on the entity: rotation tweens use the entity's rotation type, scale tweens
     * its scale type, so either can be killed on the manager by type.
     */
    public Timeline start(Entity entity, TweenManager manager) {
        // The duration is split over the swings plus the final return to rest, so the rotation
        // ends exactly when the scale tween does. For example, steps 3 and duration 2 give four
        // parts of 0.5.
        float stepDuration = duration / (steps + 1);
        Timeline swings = Timeline.createSequence();
        for (int i = 0; i < steps; i++) {
            // The swing shrinks linearly and alternates sides around the rest angle. For example,
            // steps 3 gives +15, -10 and +5 degrees, then the final tween goes back to
            // restRotation.
            float swing = SWING * (steps - i) / steps;
            float angle = restRotation + (i % 2 == 0 ? swing : -swing);
            swings.push(Tween.to(entity, EntityAccessor.ROTATION, stepDuration).target(angle).ease(Quad.INOUT));
        }
        swings.push(Tween.to(entity, EntityAccessor.ROTATION, stepDuration).target(restRotation).ease(Quad.OUT));

        return Timeline.createParallel()
                .push(swings)
                .beginSequence()
                .push(Tween.set(entity, EntityAccessor.SCALE).target(startScale))
                .push(Tween.to(entity, EntityAccessor.SCALE, duration).target(endScale).ease(Quad.OUT))
                .end()
                .start(manager);
    }

}
