package app.gdx.base.animation.tween;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Told when an entity animation ends: {@code onEvent(TweenCallback.COMPLETE, tween)}.
 */
public interface TweenEventListener extends TweenCallback {
}
