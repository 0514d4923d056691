package engine.game.core.animation.tween;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Told when an entity animation ends: {@code onEvent(TweenCallback.COMPLETE, tween)}.
 */
public interface TweenListener extends TweenCallback {
}
