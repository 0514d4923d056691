/*
 * Makes the effect manager reachable under this name. The private constructor stops anyone from
 * creating an instance of this subclass.
 */
package engine.kit.gdx.motion.tween;

import lib.gdx.core.animation.effect.EffectManager;

/**
 * The {@link EffectManager} under this name: {@code TweenControl.getInstance()} is the one effect manager.
 */
public final class TweenControl extends EffectManager {

    private TweenControl() {
    }

}
