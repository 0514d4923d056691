/*
 * Exposes AlphaTween under another name, passing the target entity straight to it and adding
 * nothing.
 */
package base.lib.gdx.effect.tween.action;

import com.obmebex.gdx.entity.Entity;

import engine.gdx.anim.tween.entity.property.AlphaTween;

/**
 * The {@link AlphaTween} under this name.
 */
public class AlphaEffect extends AlphaTween {

    public AlphaEffect(Entity target) {
        super(target);
    }

}
