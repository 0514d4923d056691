package lib.engine.framework.animation.effect;

import engine.gdx.anim.tween.entity.TweenGroup;

/**
 * A {@link TweenGroup} whose animations play one after another.
 */
public class AnimationSequence extends TweenGroup {

    public AnimationSequence() {
        super(true);
    }

}
