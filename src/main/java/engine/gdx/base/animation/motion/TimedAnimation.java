/*
 * An EntityTween created with no target. startOn assigns the target and then starts, so the target
 * is always set before start runs.
 */
package engine.gdx.base.animation.motion;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.animation.tween.entity.EntityTween;

/**
 * An animation made before its entity is known; the entity runs it with
 * {@code entity.runAnimation(animation)}.
 */
public abstract class TimedAnimation<T extends TimedAnimation<T>> extends EntityTween<T> {

    protected TimedAnimation() {
        super(null);
    }

    /**
     * Starts this animation on the entity.
     */
    public T startOn(Entity entity) {
        this.target = entity;
        return start();
    }

}
