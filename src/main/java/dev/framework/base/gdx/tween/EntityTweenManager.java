/*
 * Adds nothing to EffectManager. Its private constructor keeps other classes from creating one.
 */
package dev.framework.base.gdx.tween;

import lib.gdx.core.animation.effect.EffectManager;

/**
 * The {@link EffectManager} under this name: {@code EntityTweenManager.getInstance()} is the one effect manager.
 */
public final class EntityTweenManager extends EffectManager {

    private EntityTweenManager() {
    }

}
