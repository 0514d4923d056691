/*
 * Reports true exactly while the wrapped timer action is not armed, the opposite of its isArmed
 * state.
 */
package com.obmebex.gdx.condition.impl;

import com.obmebex.gdx.condition.Condition;

import app.timer.TimerAction;

/**
 * 计时器取反条件语句
 */
public class InvertedCondition implements Condition {

    private TimerAction wrapped;    // 需要取反的定时器

    public InvertedCondition(TimerAction wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean value() {
        return !wrapped.isArmed();
    }
}
