/*
 * Wraps a mutable float so tweens can write it through ScalarTarget and observers can react to it.
 * setValue stores the value and then notifies; writing the public field directly notifies no one.
 */
package com.obmebex.gdx.tween.target;

import java.util.ArrayList;
import java.util.List;

/**
 * A float held by reference, so a tween (or a map of saved values) can change it in place. Setting
 * it through {@link #setValue(float)}, as tweens do, tells the change listeners.
 */
public class FloatObject extends ScalarTarget {

    /**
     * Told the new value after each {@link #setValue(float)}.
     */
    public interface ChangeListener {

        void onChange(float value);

    }

    public float value;

    /**
     * Created on the first onChange, so an object nobody listens to holds no list; transient keeps
     * listeners out of Java serialization.
     */
    private transient List<ChangeListener> listeners;

    public FloatObject() {
    }

    public FloatObject(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }

    @Override
    public void setValue(float value) {
        this.value = value;
        if (listeners != null) {
            // Listeners are told from a copy, so one may add listeners while being told without
            // disturbing this pass.
            for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
                listener.onChange(value);
            }
        }
    }

    /**
     * Adds a listener told each new value; returns this object.
     */
    public FloatObject onChange(ChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<ChangeListener>();
        }
        listeners.add(listener);
        return this;
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }

}
