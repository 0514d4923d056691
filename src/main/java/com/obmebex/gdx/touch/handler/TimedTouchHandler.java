/*
 * Sets an entity's value to delay, 1000 by default, on every press and leaves it there, since
 * release is ignored.
 */
package com.obmebex.gdx.touch.handler;

import com.obmebex.gdx.entity.Entity;

/**
 * 按下时设置值，松开时不恢复
 */
public class TimedTouchHandler extends DelayedTouchHandler {

    public TimedTouchHandler() {
        this(1000);
    }

    public TimedTouchHandler(int delay) {
        // A release value of 0 and a hold time of 0 are passed but never used, because touchUp is
        // overridden.
        super(delay, 0, 0);
    }

    @Override
    public void touchUp(Entity entity, int pointer, float x, float y) {
        // 忽略松开事件
    }

}
