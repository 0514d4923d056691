/*
 * Adds nothing to MoveTween; the constructor only passes the target entity to the superclass.
 */
package engine.gdx.base.animation.entity.move;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.tween.entity.move.MoveTween;

/**
 * The {@link MoveTween} under this name.
 */
public class EntitySlide extends MoveTween {

    public EntitySlide(Entity target) {
        super(target);
    }

}
