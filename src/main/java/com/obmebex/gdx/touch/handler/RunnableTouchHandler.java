/*
 * Runs one Runnable when an entity is pressed and another when it is released, ignoring the entity
 * and the touch coordinates.
 */
package com.obmebex.gdx.touch.handler;

import com.obmebex.gdx.entity.Entity;

/**
 * 按下和松开时分别执行对应的Runnable
 */
public class RunnableTouchHandler extends AbstractTouchHandler<Entity> {

    // 按下的时候
    private Runnable downAction;

    // 松开的时候
    private Runnable upAction;
    /**
     * Leaves upAction null, so releases do nothing.
     */
    public RunnableTouchHandler(Runnable downAction) {
        this.downAction = downAction;
    }

    public RunnableTouchHandler(Runnable downAction, Runnable upAction){
        this.downAction = downAction;
        this.upAction = upAction;
    }

    @Override
    public void touchDown(Entity spriteEntity, int pointer, float x, float y) {
        // A null action is skipped rather than run.
        if(downAction != null){
            downAction.run();
        }
    }

    @Override
    public void touchUp(Entity spriteEntity, int pointer, float x, float y) {
        if(upAction != null){
            upAction.run();
        }
    }
}
