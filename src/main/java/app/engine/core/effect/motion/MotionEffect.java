package app.engine.core.effect.motion;

import engine.gdx.base.animation.motion.TimedAnimation;

/**
 * The {@link TimedAnimation} under this name: a motion that an entity runs.
 */
public abstract class MotionEffect<T extends MotionEffect<T>> extends TimedAnimation<T> {
}
