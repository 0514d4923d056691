/*
 * Gives SlideAnimation another name; distance, bounce and bounce duration are passed through
 * unchanged.
 */
package app.engine.core.effect.motion;

import engine.gdx.base.animation.motion.SlideAnimation;

/**
 * The {@link SlideAnimation} under this name.
 */
public class BounceMotion extends SlideAnimation {

    public BounceMotion(float distance, float bounce, float bounceDuration) {
        super(distance, bounce, bounceDuration);
    }

}
