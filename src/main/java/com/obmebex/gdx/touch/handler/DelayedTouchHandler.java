/*
 * Sets an entity's value to delay while it is pressed and puts a value back on release, either at
 * once or after holdTime through a task scheduled on the entity's world. The value read on the
 * first press is kept in savedValue for the handler's lifetime and is used on release unless
 * releaseValue was given. A new press cancels a restore task that is still armed, so a quick
 * re-press keeps the pressed value.
 */
package com.obmebex.gdx.touch.handler;

import com.obmebex.gdx.entity.Entity;

import app.timer.TimerAction;

/**
 * 按下时设置实体的计时值，松开后（可延迟一段时间）恢复
 */
public class DelayedTouchHandler extends AbstractTouchHandler<Entity> {

    // 按下时设置的值
    private int delay = 1000;

    /**
     * Zero or less restores on release immediately; above zero the restore is scheduled.
     */
    private float holdTime;

    private Integer releaseValue;

    /**
     * Read once, on the first press, and never cleared.
     */
    private transient Integer savedValue;

    /**
     * Held so a later touchDown can cancel it; the task clears it itself after running.
     */
    private transient TimerAction pendingTask;

    /**
     * @param holdTime 松开后延迟恢复的时间
     */
    public DelayedTouchHandler(float holdTime) {
        this.holdTime = holdTime;
    }

    /**
     * @param releaseValue 计时完成后的成员变量的值
     * @param holdTime     松开后延迟恢复的时间
     */
    public DelayedTouchHandler(int releaseValue, float holdTime) {
        this.releaseValue = releaseValue;
        this.holdTime = holdTime;
    }

    /**
     * @param delay        按下时设置的值
     * @param releaseValue 计时完成后的成员变量的值
     * @param holdTime     松开后延迟恢复的时间
     */
    public DelayedTouchHandler(int delay, int releaseValue, float holdTime) {
        this.delay = delay;
        this.releaseValue = releaseValue;
        this.holdTime = holdTime;
    }

    /**
     * 单独设置通过后的成员变量的值
     */
    public DelayedTouchHandler setReleaseValue(int releaseValue) {
        this.releaseValue = releaseValue;
        return this;
    }

    @Override
    public void touchDown(final Entity entity, int pointer, float x, float y) {
        if(savedValue == null){
            savedValue = entity.getValue();
        }
        if(pendingTask != null && pendingTask.isArmed()){
            pendingTask.cancel();
        }
        entity.setValue(delay);
    }

    @Override
    public void touchUp(final Entity entity, int pointer, float x, float y) {
        // A release without any prior press has nothing to restore.
        if (savedValue == null) {
            return;
        }
        if (holdTime > 0) {
            pendingTask = entity.getWorld().schedule(new Runnable() {
                @Override
                public void run() {
                    // Example: with releaseValue null and a first-press value of 5, the value 5 is
                    // put back; with releaseValue 0, the value 0 is put back.
                    entity.setValue(releaseValue != null ? releaseValue : savedValue);
                    pendingTask = null;
                }
            }, holdTime);
        } else {
            entity.setValue(releaseValue != null ? releaseValue : savedValue);
        }
    }

}
