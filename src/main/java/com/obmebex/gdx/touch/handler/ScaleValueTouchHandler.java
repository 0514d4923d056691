/*
 * Tweens an entity's scale to a multiple of its resting scale while pressed and back to that
 * resting scale on release. The resting scale is read once, on the first press, from startValue if
 * set or else from the entity, and kept in initialScale. Both directions first cancel the entity's
 * tweens of type 303. An entity bound through setEntity is animated instead of the one the events
 * pass in.
 */
package com.obmebex.gdx.touch.handler;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 按下时放大或缩小一定倍数，改变scale值
 */
public class ScaleValueTouchHandler extends AbstractTouchHandler<Entity> {

    private static final float DEFAULT_DOWN_SPEED = 0.075f;
    private static final float DEFAULT_UP_SPEED = 0.1f;

    /**
     * Multiplier applied to the resting scale on press, not an absolute scale.
     */
    private float scale;
    private float downSpeed = DEFAULT_DOWN_SPEED;
    private float upSpeed = DEFAULT_UP_SPEED;
    private transient Float initialScale;
    private Float startValue;
    private Entity entity;


    public ScaleValueTouchHandler(float scale, float startValue, float downSpeed, float backSpeed) {
        this.scale = scale;
        this.startValue = startValue;
        this.downSpeed = downSpeed;
        this.upSpeed = backSpeed;
    }

    public ScaleValueTouchHandler(float scale, float downSpeed, float backSpeed) {
        this.scale = scale;
        this.downSpeed = downSpeed;
        this.upSpeed = backSpeed;
    }

    /**
     * Sets only the release speed; the press keeps the 0.075 default.
     */
    public ScaleValueTouchHandler(float pressedScale, float speed) {
        this.scale = pressedScale;
        this.upSpeed = speed;
    }

    public ScaleValueTouchHandler(float pressedScale) {
        this.scale = pressedScale;
    }

    /**
     * 设置实际使用的对象
     */
    public ScaleValueTouchHandler setEntity(Entity entity) {
        this.entity = entity;
        return this;
    }

    /**
     * Takes effect on the next press, since the target is computed in touchDown.
     */
    public void setScale(float scale){
        this.scale = scale;
    }


    public Float getStartValue(){
        // Null unless set through the first constructor or the setter; a press then starts from
        // the entity's own scale.
        return startValue;
    }

    /**
     * Has no effect once a press has happened, because initialScale is already cached by then.
     */
    public void setStartValue(float startValue){
        this.startValue = startValue;
    }

    public float getScale(){
        return scale;
    }

    @Override
    public void touchDown(Entity entity, int pointer, float x, float y) {
        if (this.entity != null) {
            entity = this.entity;
        }
        if (entity.getWorld() == null) {
            return;
        }
        // Example: with no startValue, an entity scale of 2.0 and a scale of 0.9, the press target
        // is 1.8 and the release target is 2.0.
        if (initialScale == null) {
            initialScale = startValue != null ? startValue : entity.getScale();
        }
        entity.getWorld().getTweenManager().killTarget(entity, 303);

        Tween.to(entity, EntityAccessor.SCALE, downSpeed)
                    .target( initialScale * scale )
                    .start(entity.getWorld().getTweenManager());
    }

    @Override
    public synchronized void touchUp(Entity entity, int pointer, float x, float y) {
        if (this.entity != null) {
            entity = this.entity;
        }
        // Nothing to return to if no press has cached the resting scale yet.
        if(initialScale == null || entity.getWorld() == null){
            return ;
        }

        entity.getWorld().getTweenManager().killTarget(entity, 303);

        Tween.to(entity, EntityAccessor.SCALE, upSpeed)
                .target( initialScale )
                .start(entity.getWorld().getTweenManager());
    }

}
