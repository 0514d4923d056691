package app.animation.tween;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Told when an entity animation ends: {@code onEvent(TweenCallback.COMPLETE, tween)}.
 */
public interface AnimationCallback extends TweenCallback {
}
