/*
 * Narrows add's return type so chained calls keep this type. The implicit constructor calls
 * TweenGroup(), so children always run in parallel.
 */
package engine.game.core.animation.tween;

import app.gdx.base.animation.tween.entity.EntityTween;
import engine.gdx.anim.tween.entity.TweenGroup;

/**
 * The {@link TweenGroup} under this name: the added animations play together.
 */
public class Timeline extends TweenGroup {

    @Override
    public Timeline add(EntityTween<?> tween) {
        super.add(tween);
        return this;
    }

}
