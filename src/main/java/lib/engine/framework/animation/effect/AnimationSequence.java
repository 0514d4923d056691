/*
 * Collects entity tweens into a group created with TweenGroup(true). add is overridden so that it
 * returns this subclass, letting adds be chained without casting.
 */
package lib.engine.framework.animation.effect;

import app.gdx.base.animation.tween.entity.EntityTween;
import engine.gdx.anim.tween.entity.TweenGroup;

/**
 * A {@link TweenGroup} whose animations play one after another.
 */
public class AnimationSequence extends TweenGroup {

    public AnimationSequence() {
        super(true);
    }

    @Override
    public AnimationSequence add(EntityTween<?> tween) {
        super.add(tween);
        return this;
    }

}
