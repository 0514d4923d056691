package engine.gdx.anim.tween.entity;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Told when an entity animation ends: {@code onEvent(TweenCallback.COMPLETE, tween)}.
 */
public interface EntityTweenCallback extends TweenCallback {
}
