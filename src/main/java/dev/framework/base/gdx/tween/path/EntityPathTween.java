/*
 * Builds a position tween: from-values are applied first, the end comes from to-values or equals
 * the start, and a bent path adds one waypoint followed by a Catmull-Rom spline. Easing applies to
 * the whole tween.
 */
package dev.framework.base.gdx.tween.path;

import com.obmebex.gdx.entity.Entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenPaths;

import app.gdx.base.animation.tween.entity.EntityTween;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Moves an entity's position along a curve: a Catmull-Rom path through a middle point that is
 * pushed sideways from the straight line by {@link #curve(float)} times the distance.
 */
public class EntityPathTween extends EntityTween<EntityPathTween> {

    /** Straight line, no bend. */
    public static final int PATH_LINE = 1;

    /** Bends to the left of the direction of travel. */
    public static final int PATH_LEFT = 2;

    /** Bends to the right of the direction of travel. */
    public static final int PATH_RIGHT = 3;

    /**
     * Defaults to a straight line. Any value other than PATH_LINE counts as a bend: PATH_LEFT
     * bends left and every other value, unknown ones included, bends right.
     */
    private int pathType = PATH_LINE;

    private float curve;

    public EntityPathTween(Entity target) {
        super(target);
    }

    public EntityPathTween pathType(int pathType) {
        this.pathType = pathType;
        return this;
    }

    public EntityPathTween curve(float curve) {
        this.curve = curve;
        return this;
    }

    @Override
    protected BaseTween<?> buildRound() {
        // Applied before the start is read, so the path begins at the from-values and not wherever
        // the entity currently is.
        if (fromValues != null) {
            setEntityValues(EntityAccessor.POSITION, fromValues);
        }
        float startX = target.getX();
        float startY = target.getY();
        float endX = toValues != null ? toValues[0] : startX;
        float endY = toValues != null ? toValues[1] : startY;
        Tween tween = Tween.to(target, EntityAccessor.POSITION, duration).target(endX, endY);
        if (pathType != PATH_LINE && curve != 0) {
            // The left normal of (dx, dy) is (-dy, dx); its length equals the distance.
            float dx = endX - startX;
            float dy = endY - startY;
            // Example: start (0,0), end (100,0), PATH_LEFT and curve 0.5 give side 0.5 and
            // waypoint (50, 50), half the distance off the line. PATH_RIGHT gives (50, -50).
            float side = pathType == PATH_LEFT ? curve : -curve;
            tween.waypoint(startX + dx / 2 - dy * side, startY + dy / 2 + dx * side).path(TweenPaths.catmullRom);
        }
        if (easing != null) {
            tween.ease(easing);
        }
        return tween;
    }

    @Override
    protected int getTweenType() {
        return EntityAccessor.POSITION;
    }

}
