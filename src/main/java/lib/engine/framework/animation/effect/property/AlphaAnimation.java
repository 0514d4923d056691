package lib.engine.framework.animation.effect.property;

import com.obmebex.gdx.entity.Entity;

import engine.gdx.anim.tween.entity.property.AlphaTween;

/**
 * The {@link AlphaTween} under this name.
 */
public class AlphaAnimation extends AlphaTween {

    public AlphaAnimation(Entity target) {
        super(target);
    }

}
