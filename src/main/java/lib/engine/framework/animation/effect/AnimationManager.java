/*
 * Makes the effect manager reachable under this name. The private constructor stops anyone from
 * creating an instance of this subclass.
 */
package lib.engine.framework.animation.effect;

import lib.gdx.core.animation.effect.EffectManager;

/**
 * The {@link EffectManager} under this name: {@code AnimationManager.getInstance()} is the one effect manager.
 */
public final class AnimationManager extends EffectManager {

    private AnimationManager() {
    }

}
