package shared.gdx.engine.animation.effect;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Told when an entity animation ends: {@code onEvent(TweenCallback.COMPLETE, tween)}.
 */
public interface EffectListener extends TweenCallback {
}
