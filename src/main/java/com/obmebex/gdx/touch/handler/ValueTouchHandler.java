/*
 * Sets an entity's value to pressedValue on press and restores savedValue on release.
 */
package com.obmebex.gdx.touch.handler;

import com.obmebex.gdx.entity.Entity;

/**
 * 按下的时候设置不同的属性值，松开的时候重置为原来属性
 */
public class ValueTouchHandler extends AbstractTouchHandler<Entity> {

    private transient Integer pressedValue;

    /**
     * Either given to the constructor or read from the entity on the first press, then kept for
     * every later release.
     */
    private transient Integer savedValue;

    public ValueTouchHandler(int pressedValue, int backupValue) {
        this.pressedValue = pressedValue;
        this.savedValue = backupValue;
    }

    public ValueTouchHandler(int pressedValue) {
        this.pressedValue = pressedValue;
    }

    @Override
    public void touchDown(Entity entity, int pointer, float x, float y) {
        if (savedValue == null) {
            savedValue = entity.getValue();
        }
        entity.setValue(pressedValue);
    }

    @Override
    public void touchUp(Entity entity, int pointer, float x, float y) {
        // Without a backup value and without a prior press there is nothing to restore.
        if (savedValue == null) {
            return;
        }
        entity.setValue(savedValue);
    }

}
