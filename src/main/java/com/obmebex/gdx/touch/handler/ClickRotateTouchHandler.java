/*
 * Plays a RotateEffect on an entity each time a click is reported through onClick. The rotation
 * the entity had on the first click is cached in initialRotation and passed to every later effect.
 * The scale, step and duration settings come from the constructors, with defaults of 1.0, 6 and
 * 0.5.
 */
package com.obmebex.gdx.touch.handler;

import com.obmebex.gdx.entity.Entity;

import app.core.base.anim.effect.RotateEffect;
import app.touch.click.ClickTouchHandler;

/**
 * 点击时播放旋转动画
 */
public class ClickRotateTouchHandler extends ClickTouchHandler<Entity> {

    private static final float DEFAULT_SCALE = 1.0f;
    private static final int DEFAULT_STEPS = 6;
    private static final float DEFAULT_DURATION = 0.5f;

    private float startScale;
    private float endScale = DEFAULT_SCALE;
    private int steps = DEFAULT_STEPS;
    private float duration = DEFAULT_DURATION;
    private transient Float initialRotation;

    public ClickRotateTouchHandler(float startScale) {
        this.startScale = startScale;
    }

    public ClickRotateTouchHandler(float startScale, float endScale) {
        this.startScale = startScale;
        this.endScale = endScale;
    }

    public ClickRotateTouchHandler(float startScale, int steps, float duration, float endScale) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.steps = steps;
        this.duration = duration;
    }

    @Override
    public void onClick(Entity entity) {
        // Without a world there is no tween manager to run the effect, so the click is ignored.
        if (entity == null || entity.getWorld() == null) {
            return;
        }
        // Stops the entity's tweens of type 100 on the world's tween manager before a new effect
        // is started on it.
        entity.getWorld().getTweenManager().killTarget(entity, 100);

        // Captured only once, so a click that lands mid-animation still passes the first resting
        // rotation rather than the current one.
        if (initialRotation == null) {
            initialRotation =  entity.getRotation();
        }

        new RotateEffect(
                initialRotation,
                startScale,
                steps,
                duration,
                endScale
        ).start(entity, entity.getWorld().getTweenManager());
    }

}
