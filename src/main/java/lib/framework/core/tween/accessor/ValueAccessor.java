/*
 * Copies every float of a ValueHolder into and out of the engine's buffers, so one tween with
 * size() targets moves all of them; the tween type is ignored.
 */
package lib.framework.core.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import lib.framework.core.value.ValueHolder;

/**
 * Tweens all the values of a {@link ValueHolder} together, whatever the tween type (more than three
 * values need a higher combined attributes limit of the tween engine).
 */
public class ValueAccessor implements TweenAccessor<ValueHolder> {

    @Override
    public int getValues(ValueHolder target, int tweenType, float[] returnValues) {
        for (int i = 0; i < target.size(); i++) {
            returnValues[i] = target.get(i);
        }
        return target.size();
    }

    @Override
    public void setValues(ValueHolder target, int tweenType, float[] newValues) {
        // The holder's size decides how many slots are used, so the tween's number of target
        // values must match it.
        for (int i = 0; i < target.size(); i++) {
            target.set(i, newValues[i]);
        }
    }

}
