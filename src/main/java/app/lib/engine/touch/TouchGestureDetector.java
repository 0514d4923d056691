/*
 * Adds nothing to GestureDetector: both constructors forward their arguments unchanged, so tap,
 * long-press and fling timing come from libGDX defaults or from the caller.
 */
package app.lib.engine.touch;

import com.badlogic.gdx.input.GestureDetector;

/**
 * 触摸手势识别：libGDX 的 {@link GestureDetector}，手势交给 {@link GestureDetector.GestureListener}
 * （可用 {@link GestureDetector.GestureAdapter} 只实现需要的手势）
 */
public class TouchGestureDetector extends GestureDetector {

    public TouchGestureDetector(GestureListener listener) {
        super(listener);
    }

    /**
     * Tap area, tap interval, long-press delay and fling delay pass straight through, in
     * GestureDetector's parameter order.
     */
    public TouchGestureDetector(float halfTapSquareSize, float tapCountInterval, float longPressDuration,
            float maxFlingDelay, GestureListener listener) {
        super(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay, listener);
    }
}
