/*
 * Adds nothing to TweenGroup but a covariant add, so chained calls keep the ParallelEffect type
 * without a cast.
 */
package base.lib.gdx.effect.tween;

import app.gdx.base.animation.tween.entity.EntityTween;
import engine.gdx.anim.tween.entity.TweenGroup;

/**
 * The {@link TweenGroup} under this name: the added animations play together.
 */
public class ParallelEffect extends TweenGroup {

    @Override
    public ParallelEffect add(EntityTween<?> tween) {
        super.add(tween);
        return this;
    }

}
