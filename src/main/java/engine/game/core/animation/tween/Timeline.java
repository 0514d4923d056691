package engine.game.core.animation.tween;

import engine.gdx.anim.tween.entity.TweenGroup;

/**
 * The {@link TweenGroup} under this name: the added animations play together.
 */
public class Timeline extends TweenGroup {
}
