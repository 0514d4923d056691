/*
 * Connects a ScalarTarget to the tween engine: getValues reads its single float into slot 0 and
 * setValues writes slot 0 back, ignoring the tween type entirely.
 */
package lib.framework.core.tween.accessor;

import com.obmebex.gdx.tween.target.ScalarTarget;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tweens the one value of a {@link ScalarTarget} (a float object); every tween type means that
 * value (callers use {@link #VALUE}).
 */
public class FloatObjectAccessor implements TweenAccessor<ScalarTarget> {

    /**
     * Callers pass this as the type by convention; neither method checks it.
     */
    public static final int VALUE = 2001;

    @Override
    public int getValues(ScalarTarget target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getValue();
        return 1;
    }

    @Override
    public void setValues(ScalarTarget target, int tweenType, float[] newValues) {
        target.setValue(newValues[0]);
    }

}
