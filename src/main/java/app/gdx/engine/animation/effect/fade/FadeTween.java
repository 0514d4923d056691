/*
 * Adds no behaviour: the constructor only hands the target entity to AlphaTween, whose code does
 * all the animating.
 */
package app.gdx.engine.animation.effect.fade;

import com.obmebex.gdx.entity.Entity;

import engine.gdx.anim.tween.entity.property.AlphaTween;

/**
 * The {@link AlphaTween} under this name.
 */
public class FadeTween extends AlphaTween {

    public FadeTween(Entity target) {
        super(target);
    }

}
