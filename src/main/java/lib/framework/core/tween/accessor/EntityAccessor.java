/*
 * Defines the tween type numbers for entities and maps each one to the entity's getter and setter
 * for the Universal Tween Engine. getValues fills returnValues and returns how many values it
 * filled; the engine interpolates that many, and setValues writes them back. ActorAccessor reuses
 * these numbers, so they are shared between the two accessors.
 */
package lib.framework.core.tween.accessor;

import com.obmebex.gdx.entity.Entity;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween types of an {@link Entity}.
 */
public class EntityAccessor implements TweenAccessor<Entity> {

    /**
     * These constants are read by ActorAccessor and AlphaAnimation. Each must stay distinct, or
     * two switch cases would clash.
     */
    public static final int ROTATION = 100;

    public static final int X = 200;

    public static final int Y = 201;

    /** x and y together. */
    public static final int POSITION = 202;

    /** Scale on both axes, one value. */
    public static final int SCALE = 303;

    public static final int ALPHA = 400;

    @Override
    public int getValues(Entity target, int tweenType, float[] returnValues) {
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
            case POSITION:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case SCALE:
                // Only scaleX is read; setScale writes the value to both axes.
                returnValues[0] = target.getScaleX();
                return 1;
            case ALPHA:
                returnValues[0] = target.getAlpha();
                return 1;
            default:
                throw new IllegalArgumentException("Unknown entity tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Entity target, int tweenType, float[] newValues) {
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
                target.setAlpha(newValues[0]);
                break;
            default:
                // An unknown type throws instead of quietly leaving the entity unchanged.
                throw new IllegalArgumentException("Unknown entity tween type " + tweenType);
        }
    }

}
