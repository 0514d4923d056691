/*
 * Lets the tween engine animate one float of a FloatArray: the tween type is used directly as the
 * element index, so each tween moves exactly one value.
 */
package lib.framework.core.tween.accessor;

import com.badlogic.gdx.utils.FloatArray;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tweens one element of a {@link FloatArray}: the tween type is the element's index.
 */
public class FloatArrayAccessor implements TweenAccessor<FloatArray> {

    @Override
    public int getValues(FloatArray target, int tweenType, float[] returnValues) {
        returnValues[0] = target.get(tweenType);
        // There is one value per tween, so the engine reads and writes only slot 0.
        return 1;
    }

    @Override
    public void setValues(FloatArray target, int tweenType, float[] newValues) {
        target.set(tweenType, newValues[0]);
    }

}
