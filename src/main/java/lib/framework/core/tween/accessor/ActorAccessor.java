/*
 * Lets the Universal Tween Engine animate scene2d actors using the same type numbers as
 * EntityAccessor, so one tween type works for both actors and entities. getValues writes the
 * current values into returnValues and returns how many it wrote. setValues applies the values the
 * engine has interpolated. Any other type throws IllegalArgumentException.
 */
package lib.framework.core.tween.accessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween types of a scene2d {@link Actor}, numbered as for an entity.
 */
public class ActorAccessor implements TweenAccessor<Actor> {

    /**
     * Taken from EntityAccessor so that the numbers for actors and entities stay the same.
     */
    public static final int ROTATION = EntityAccessor.ROTATION;

    public static final int X = EntityAccessor.X;

    public static final int Y = EntityAccessor.Y;

    public static final int POSITION = EntityAccessor.POSITION;

    public static final int SCALE = EntityAccessor.SCALE;

    public static final int ALPHA = EntityAccessor.ALPHA;

    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            case X:
                returnValues[0] = target.getX();
                return 1;
            case Y:
                returnValues[0] = target.getY();
                return 1;
            // Returns 2 so the engine interpolates x and y together.
            case POSITION:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case SCALE:
                // Only scaleX is read, while setValues writes the value to both axes. A tween
                // therefore ends with equal scales even if they started out different.
                returnValues[0] = target.getScaleX();
                return 1;
            case ALPHA:
                // An actor's alpha is stored in its color.
                returnValues[0] = target.getColor().a;
                return 1;
            default:
                throw new IllegalArgumentException("Unknown actor tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Actor target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            case X:
                target.setX(newValues[0]);
                break;
            case Y:
                target.setY(newValues[0]);
                break;
            case POSITION:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case SCALE:
                target.setScale(newValues[0]);
                break;
            case ALPHA:
                Color color = target.getColor();
                // The other channels are read from the actor each time, so color changes made
                // during the tween are kept.
                target.setColor(color.r, color.g, color.b, newValues[0]);
                break;
            default:
                throw new IllegalArgumentException("Unknown actor tween type " + tweenType);
        }
    }

}
