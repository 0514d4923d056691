package base.lib.gdx.effect.tween;

import engine.gdx.anim.tween.entity.TweenGroup;

/**
 * The {@link TweenGroup} under this name: the added animations play together.
 */
public class ParallelEffect extends TweenGroup {
}
