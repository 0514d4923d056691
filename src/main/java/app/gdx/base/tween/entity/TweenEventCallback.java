package app.gdx.base.tween.entity;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Told when an entity animation ends: {@code onEvent(TweenCallback.COMPLETE, tween)}.
 */
public interface TweenEventCallback extends TweenCallback {
}
