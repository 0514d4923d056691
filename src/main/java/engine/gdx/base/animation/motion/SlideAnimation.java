/*
 * Builds a two-step sequence on the target's y. The first step eases out over distance plus the
 * overshoot, and the second eases in-out back by the overshoot, so the net move is exactly
 * distance.
 */
package engine.gdx.base.animation.motion;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import app.engine.core.effect.motion.MotionEffect;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Slides the entity vertically by a distance, going past the end by the bounce and settling back
 * onto it during the last bounce seconds of the duration.
 */
public class SlideAnimation extends MotionEffect<SlideAnimation> {

    private final float distance;

    private final float bounce;

    private final float bounceDuration;

    /**
     * @param distance       pixels to move along y, up when positive
     * @param bounce         pixels the entity goes past the end
     * @param bounceDuration seconds spent settling back from the overshoot
     */
    public SlideAnimation(float distance, float bounce, float bounceDuration) {
        this.distance = distance;
        this.bounce = bounce;
        this.bounceDuration = bounceDuration;
    }

    @Override
    protected BaseTween<?> buildRound() {
        // The overshoot takes the sign of distance, so it runs past the end in the direction of
        // travel. A distance of 0 counts as positive.
        float overshoot = distance >= 0 ? bounce : -bounce;
        // Capped at the full duration so the first step never gets a negative time. Example:
        // duration 1, bounceDuration 0.3, distance 100, bounce 10 gives 0.7 s to +110, then 0.3 s
        // back by 10.
        float settle = Math.min(bounceDuration, duration);
        return Timeline.createSequence()
                .push(Tween.to(target, EntityAccessor.Y, duration - settle).targetRelative(distance + overshoot)
                        .ease(Quad.OUT))
                .push(Tween.to(target, EntityAccessor.Y, settle).targetRelative(-overshoot).ease(Quad.INOUT));
    }

    @Override
    protected int getTweenType() {
        return EntityAccessor.Y;
    }

}
