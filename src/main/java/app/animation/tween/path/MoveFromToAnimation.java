/*
 * Gives MoveAnimation another name; the constructor passes the target entity straight up to
 * MoveAnimation, adding nothing.
 */
package app.animation.tween.path;

import com.obmebex.gdx.entity.Entity;

import app.animation.tween.move.MoveAnimation;

/**
 * The {@link MoveAnimation} under this name.
 */
public class MoveFromToAnimation extends MoveAnimation {

    public MoveFromToAnimation(Entity target) {
        super(target);
    }

}
