/*
 * Tween accessor with a single type, TIME_SCALE, which reads and writes the playback speed of a
 * Spine AnimationState. Any other type throws.
 */
package lib.framework.core.tween.accessor;

import com.esotericsoftware.spine.AnimationState;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tweens the time scale (playback speed) of a Spine {@link AnimationState}.
 */
public class AnimationStateAccessor implements TweenAccessor<AnimationState> {

    public static final int TIME_SCALE = 1;

    @Override
    public int getValues(AnimationState target, int tweenType, float[] returnValues) {
        if (tweenType != TIME_SCALE) {
            throw new IllegalArgumentException("Unknown AnimationState tween type " + tweenType);
        }
        // Example: tweening from 1 to 0 slows playback gradually until it stops.
        returnValues[0] = target.getTimeScale();
        return 1;
    }

    @Override
    public void setValues(AnimationState target, int tweenType, float[] newValues) {
        if (tweenType != TIME_SCALE) {
            throw new IllegalArgumentException("Unknown AnimationState tween type " + tweenType);
        }
        target.setTimeScale(newValues[0]);
    }

}
