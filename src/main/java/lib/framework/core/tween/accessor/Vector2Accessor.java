/*
 * Maps tween types to a Vector2's fields. X and Y move one coordinate each and XY moves both. Each
 * method returns or consumes as many floats as the type names, and unknown types throw.
 */
package lib.framework.core.tween.accessor;

import com.badlogic.gdx.math.Vector2;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween types of a {@link Vector2}.
 */
public class Vector2Accessor implements TweenAccessor<Vector2> {

    public static final int X = 1;

    public static final int Y = 2;

    public static final int XY = 3;

    @Override
    public int getValues(Vector2 target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case X:
                returnValues[0] = target.x;
                return 1;
            case Y:
                returnValues[0] = target.y;
                return 1;
            case XY:
                returnValues[0] = target.x;
                returnValues[1] = target.y;
                // Two values, so a tween of XY needs two target values in x, y order.
                return 2;
            default:
                throw new IllegalArgumentException("Unknown Vector2 tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Vector2 target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case X:
                // Fields are written in place, so every holder of this same Vector2 sees the
                // tweened value.
                target.x = newValues[0];
                break;
            case Y:
                target.y = newValues[0];
                break;
            case XY:
                target.x = newValues[0];
                target.y = newValues[1];
                break;
            default:
                // Unknown types throw here as well as in getValues, so neither direction can
                // quietly do nothing.
                throw new IllegalArgumentException("Unknown Vector2 tween type " + tweenType);
        }
    }

}
