/*
 * Tween of an entity's alpha. getTweenType selects EntityAccessor.ALPHA, so the accessor reads and
 * writes alpha through getAlpha and setAlpha. The type parameter is this class, so inherited
 * builder calls return AlphaAnimation.
 */
package lib.engine.framework.animation.effect.property;

import com.obmebex.gdx.entity.Entity;

import app.gdx.base.animation.tween.entity.EntityTween;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Animates an entity's alpha {@link #to(float...)} a value, as the alpha tween does.
 */
public class AlphaAnimation extends EntityTween<AlphaAnimation> {

    public AlphaAnimation(Entity target) {
        super(target);
    }

    @Override
    protected int getTweenType() {
        return EntityAccessor.ALPHA;
    }

}
