/*
 * Builds a scale bounce for an entity. buildRound makes a sequence that grows the scale to a peak
 * during the first quarter of the duration with Quad.OUT, then returns to the scale captured at
 * construction with Elastic.OUT. The peak growth is given in pixels and turned into a scale factor
 * using the entity's larger side.
 */
package lib.gdx.core.animation.effect.bounce;

import com.obmebex.gdx.entity.Entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Quad;

import app.gdx.base.animation.tween.entity.EntityTween;
import engine.gdx.anim.tween.entity.property.ScaleTween;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * A bounce of an entity: it swells by an amount of pixels and springs back to its size.
 */
public class BounceEffect extends EntityTween<BounceEffect> {

    /**
     * Part of the duration spent swelling; the rest springs back.
     */
    private static final float SWELL_PART = 0.25f;

    private final float amplitude;

    private final float baseScale;

    protected BounceEffect(Entity target, float amplitude, float duration) {
        super(target);
        this.amplitude = amplitude;
        // The scale is captured once, here; if the entity's scale changes before a round is built,
        // the bounce still returns to this value.
        this.baseScale = target.getScaleX();
        duration(duration);
    }

    /**
     * @param amplitude how many pixels the larger side of the entity grows at the peak
     * @param duration  seconds of one bounce
     */
    public static BounceEffect create(Entity entity, float amplitude, float duration) {
        return new BounceEffect(entity, amplitude, duration);
    }

    /**
     * The entity appears at the given scale and settles back to its size with a small overshoot.
     */
    public static ScaleTween scaleBounce(Entity entity, float scale, float duration) {
        // to uses the scale read at this moment, so the entity ends at the size it had when the
        // tween was made.
        return new ScaleTween(entity).from(scale).to(entity.getScaleX()).ease(Back.OUT).duration(duration);
    }

    @Override
    protected BaseTween<?> buildRound() {
        float size = Math.max(target.getWidth(), target.getHeight());
        // With size 200, amplitude 20 and base scale 1, the peak is 1 × (1 + 20 / 200) = 1.1; a
        // zero size falls back to 100, so the division stays finite.
        float peak = baseScale * (1f + amplitude / (size > 0 ? size : 100f));
        return Timeline.createSequence()
                .push(Tween.to(target, EntityAccessor.SCALE, duration * SWELL_PART).target(peak).ease(Quad.OUT))
                .push(Tween.to(target, EntityAccessor.SCALE, duration * (1f - SWELL_PART)).target(baseScale)
                        .ease(Elastic.OUT));
    }

    @Override
    protected int getTweenType() {
        // Both steps of the round tween EntityAccessor.SCALE, which this type reports.
        return EntityAccessor.SCALE;
    }

}
