/*
 * Adds nothing to MoveTween; it only passes the target entity to the inherited constructor.
 */
package shared.gdx.engine.animation.effect.move;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.tween.entity.move.MoveTween;

/**
 * The {@link MoveTween} under this name.
 */
public class MoveEffect extends MoveTween {

    public MoveEffect(Entity target) {
        super(target);
    }

}
