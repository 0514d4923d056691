/*
 * Starts a RotateEffect on an entity when it is pressed and does nothing on release. The rotation
 * seen on the first press is cached in initialRotation and passed to every later effect. The
 * scale, steps and duration default to 1.0, 6 and 0.5 unless a constructor sets them.
 */
package com.obmebex.gdx.touch.handler;

import com.obmebex.gdx.entity.Entity;

import app.core.base.anim.effect.RotateEffect;

/**
 * 按下时播放旋转动画
 */
public class RotateTouchHandler extends AbstractTouchHandler<Entity> {

    private static final float DEFAULT_SCALE = 1.0f;
    private static final int DEFAULT_STEPS = 6;
    private static final float DEFAULT_DURATION = 0.5f;

    private float startScale;
    private float endScale = DEFAULT_SCALE;
    private int steps = DEFAULT_STEPS;
    private float duration = DEFAULT_DURATION;
    private transient Float initialRotation;

    public RotateTouchHandler(float startScale) {
        this.startScale = startScale;
    }

    public RotateTouchHandler(float startScale, float endScale) {
        this.startScale = startScale;
        this.endScale = endScale;
    }

    public RotateTouchHandler(float startScale, int steps, float duration, float endScale) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.steps = steps;
        this.duration = duration;
    }

    @Override
    public void touchDown(Entity entity, int pointer, float x, float y) {
        if (entity == null || entity.getWorld() == null) {
            return;
        }
        // Stops the entity's running tweens registered under type 100 before the next effect is
        // started.
        entity.getWorld().getTweenManager().killTarget(entity, 100);

        // Caching on the first press means a press during an unfinished effect still uses the
        // original angle.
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

    /**
     * Release is a no-op; only presses start effects.
     */
    @Override
    public synchronized void touchUp(Entity entity, int pointer, float x, float y) {
    }

}
