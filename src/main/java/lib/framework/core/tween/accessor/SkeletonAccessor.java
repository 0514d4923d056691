/*
 * Maps tween types to a skeleton's position and colour alpha. getValues fills as many slots as the
 * type names and returns that count; setValues consumes the same slots. Unknown types throw in
 * both methods.
 */
package lib.framework.core.tween.accessor;

import com.esotericsoftware.spine.Skeleton;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween types of a Spine {@link Skeleton}: its position and the alpha of its colour.
 */
public class SkeletonAccessor implements TweenAccessor<Skeleton> {

    public static final int X = 1;

    public static final int Y = 2;

    public static final int XY = 3;

    /**
     * Only the alpha channel of the skeleton's colour is read and written; r, g and b keep their
     * values.
     */
    public static final int ALPHA = 4;

    @Override
    public int getValues(Skeleton target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case X:
                returnValues[0] = target.getX();
                return 1;
            case Y:
                returnValues[0] = target.getY();
                return 1;
            case XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                // XY reports two values, so a tween of this type needs two target values, x first.
                return 2;
            case ALPHA:
                returnValues[0] = target.getColor().a;
                return 1;
            default:
                // Unknown types fail at once rather than silently tweening nothing.
                throw new IllegalArgumentException("Unknown Skeleton tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Skeleton target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case X:
                target.setX(newValues[0]);
                break;
            case Y:
                target.setY(newValues[0]);
                break;
            case XY:
                target.setX(newValues[0]);
                // x and y are set separately, so X, Y and XY tweens on one skeleton all act on the
                // same two coordinates.
                target.setY(newValues[1]);
                break;
            case ALPHA:
                target.getColor().a = newValues[0];
                break;
            default:
                throw new IllegalArgumentException("Unknown Skeleton tween type " + tweenType);
        }
    }

}
