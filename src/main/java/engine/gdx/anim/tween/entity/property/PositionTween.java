/*
 * Adds nothing to MoveTween; the constructor only passes the target entity to the superclass.
 */
package engine.gdx.anim.tween.entity.property;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.tween.entity.move.MoveTween;

/**
 * The {@link MoveTween} under this name.
 */
public class PositionTween extends MoveTween {

    public PositionTween(Entity target) {
        super(target);
    }

}
