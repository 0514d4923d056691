/*
 * Names the shared EffectManager; because the constructor is private, no AnimationCache object is
 * ever made.
 */
package lib.framework.core.tween.manager;

import lib.gdx.core.animation.effect.EffectManager;

/**
 * The {@link EffectManager} under this name: {@code AnimationCache.getInstance()} is the one effect manager.
 */
public final class AnimationCache extends EffectManager {

    private AnimationCache() {
    }

}
