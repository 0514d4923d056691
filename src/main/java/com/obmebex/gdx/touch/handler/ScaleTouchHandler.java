/*
 * Tweens an entity's rotation to downScale when pressed and back to its resting rotation when
 * released, starting each tween on the world's tween manager. The resting rotation is fixed on the
 * first press, from startRotation if given or else from the entity itself, and is never re-read.
 * An entity bound with setEntity replaces whichever entity the touch events pass in.
 */
package com.obmebex.gdx.touch.handler;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 按下时转到指定角度，松开时转回初始角度
 */
public class ScaleTouchHandler extends AbstractTouchHandler<Entity> {

    /**
     * Tween durations for the press and the release.
     */
    private static final float DEFAULT_DOWN_SPEED = 0.15f;
    private static final float DEFAULT_UP_SPEED = 0.2f;

    private float downScale;
    private float downSpeed = DEFAULT_DOWN_SPEED;
    private float upSpeed = DEFAULT_UP_SPEED;
    private transient Float initialRotation;
    private Float startRotation;
    private Entity entity;

    /**
     * @param startRotation 一开始的旋转角度
     */
    public ScaleTouchHandler(float downScale, float startRotation, float downSpeed, float backSpeed) {
        this.downScale = downScale;
        this.startRotation = startRotation;
        this.downSpeed = downSpeed;
        this.upSpeed = backSpeed;
    }

    public ScaleTouchHandler(float downScale, float downSpeed, float backSpeed) {
        this.downScale = downScale;
        this.downSpeed = downSpeed;
        this.upSpeed = backSpeed;
    }

    /**
     * Sets only the release speed; the press keeps the 0.15 default.
     */
    public ScaleTouchHandler(float pressedScale, float speed) {
        this.downScale = pressedScale;
        this.upSpeed = speed;
    }

    public ScaleTouchHandler(float pressedScale) {
        this.downScale = pressedScale;
    }

    /**
     * 设置实际使用的对象
     */
    public ScaleTouchHandler setEntity(Entity entity) {
        this.entity = entity;
        return this;
    }

    @Override
    public void touchDown(Entity entity, int pointer, float x, float y) {
        // A bound entity wins over the touched one, so touching one entity can animate another.
        if (this.entity != null) {
            entity = this.entity;
        }
        if (entity.getWorld() == null) {
            return;
        }
        // Example: with startRotation null and the entity at 0 on the first press, initialRotation
        // is 0; with downScale 15, each press tweens to 15 in 0.15 and each release back to 0 in
        // 0.2.
        if (initialRotation == null) {
            initialRotation = startRotation != null ? startRotation : entity.getRotation();
        }

        entity.getWorld().getTweenManager().killTarget(entity, 100);

        Tween.to(entity, EntityAccessor.ROTATION, downSpeed)
                .target(downScale)
                .start(entity.getWorld().getTweenManager());
    }

    @Override
    public synchronized void touchUp(Entity entity, int pointer, float x, float y) {
        if (this.entity != null) {
            entity = this.entity;
        }
        // A release before any press has no resting rotation to return to.
        if(initialRotation == null || entity.getWorld() == null){
            return ;
        }

        entity.getWorld().getTweenManager().killTarget(entity, 100);

        Tween.to(entity, EntityAccessor.ROTATION, upSpeed)
                .target( initialRotation)
                .start(entity.getWorld().getTweenManager());
    }

}
