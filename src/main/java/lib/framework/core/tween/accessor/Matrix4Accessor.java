/*
 * Animates only the translation part of a Matrix4 as three floats. Rotation and scale are left
 * untouched, and any type other than TRANSLATION throws in both directions.
 */
package lib.framework.core.tween.accessor;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tweens the translation (x, y, z) of a {@link Matrix4}.
 */
public class Matrix4Accessor implements TweenAccessor<Matrix4> {

    public static final int TRANSLATION = 1;

    /**
     * Scratch vector that getTranslation fills on every read, so reads allocate nothing; its
     * contents matter only during one getValues call.
     */
    private final Vector3 translation = new Vector3();

    @Override
    public int getValues(Matrix4 target, int tweenType, float[] returnValues) {
        if (tweenType != TRANSLATION) {
            throw new IllegalArgumentException("Unknown Matrix4 tween type " + tweenType);
        }
        target.getTranslation(translation);
        returnValues[0] = translation.x;
        returnValues[1] = translation.y;
        returnValues[2] = translation.z;
        return 3;
    }

    @Override
    public void setValues(Matrix4 target, int tweenType, float[] newValues) {
        if (tweenType != TRANSLATION) {
            throw new IllegalArgumentException("Unknown Matrix4 tween type " + tweenType);
        }
        // setTranslation replaces only the translation values, so a tween can pan a transform
        // without undoing its rotation or scale.
        target.setTranslation(newValues[0], newValues[1], newValues[2]);
    }

}
