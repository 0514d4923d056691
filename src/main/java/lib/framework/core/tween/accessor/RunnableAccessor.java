/*
 * Turns a tween into a one-shot trigger for a Runnable. The engine reads a start value of 0, then
 * writes interpolated values, and the runnable fires on the first write that reaches 1.
 */
package lib.framework.core.tween.accessor;

import java.util.Map;
import java.util.WeakHashMap;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets a {@link Runnable} stand in a timeline: each tween of it starts its one value at 0, and the
 * runnable runs when the tween takes the value from below 1 to 1 or more.
 */
public class RunnableAccessor implements TweenAccessor<Runnable> {

    private final Map<Runnable, Float> values = new WeakHashMap<Runnable, Float>();

    @Override
    public int getValues(Runnable target, int tweenType, float[] returnValues) {
        // Read when a tween starts: each tween starts a new round from 0.
        values.put(target, 0f);
        returnValues[0] = 0f;
        return 1;
    }

    @Override
    public void setValues(Runnable target, int tweenType, float[] newValues) {
        Float last = values.get(target);
        values.put(target, newValues[0]);
        // With writes 0.4, 0.9, 1.0, 1.0 it runs once, at the first 1.0; a write of 1 with no
        // earlier value (last is null) also runs it.
        if (newValues[0] >= 1f && (last == null || last < 1f)) {
            target.run();
        }
    }

}
