/*
 * Adds no behaviour: the constructor only passes the target entity to MoveTween, which animates
 * position.
 */
package app.lib.gdx.effect.tween.move;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.tween.entity.move.MoveTween;

/**
 * The {@link MoveTween} under this name.
 */
public class MoveTweenEffect extends MoveTween {

    public MoveTweenEffect(Entity target) {
        super(target);
    }

}
