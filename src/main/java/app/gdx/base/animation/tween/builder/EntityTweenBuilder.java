/*
 * Gives MoveTween a second class name; it adds nothing and only passes the target to MoveTween's
 * constructor.
 */
package app.gdx.base.animation.tween.builder;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.tween.entity.move.MoveTween;

/**
 * The {@link MoveTween} under this name.
 */
public class EntityTweenBuilder extends MoveTween {

    public EntityTweenBuilder(Entity target) {
        super(target);
    }

}
