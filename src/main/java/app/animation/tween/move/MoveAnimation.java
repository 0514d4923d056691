/*
 * Gives MoveTween another name; the constructor passes the target entity straight up to MoveTween.
 */
package app.animation.tween.move;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.tween.entity.move.MoveTween;

/**
 * The {@link MoveTween} under this name.
 */
public class MoveAnimation extends MoveTween {

    public MoveAnimation(Entity target) {
        super(target);
    }

}
