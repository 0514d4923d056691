package app.lib.gdx.effect.tween;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Told when an entity animation ends: {@code onEvent(TweenCallback.COMPLETE, tween)}.
 */
public interface TweenEffectCallback extends TweenCallback {
}
