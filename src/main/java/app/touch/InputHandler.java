/*
 * libGDX calls the final int touch methods, which swallow the event while locked and otherwise
 * pass float coordinates to the overridable overloads. The base float overloads forward only when
 * the gesture listener is a different InputHandler; by default getGestureListener returns this, so
 * the base takes no touch. Keys, scrolling, mouse moves and flings are all declined, for
 * subclasses to override.
 */
package app.touch;

import com.badlogic.gdx.InputProcessor;

/**
 * The app's input processor: touches arrive as floats in screen coordinates, keys as libGDX key
 * codes. While locked (a game is being switched or a popup opened) every event is swallowed;
 * locks nest, each lock needs its unlock.
 */
public class InputHandler implements InputProcessor, GestureListener {

    private int lockCount;

    public synchronized void lock() {
        lockCount++;
    }

    public synchronized void unlock() {
        // Extra unlocks never push the count below zero; an unlock with no lock does nothing.
        if (lockCount > 0) {
            lockCount--;
        }
    }

    public synchronized boolean isLocked() {
        return lockCount > 0;
    }

    /**
     * Drops all locks.
     */
    public synchronized void reset() {
        lockCount = 0;
    }

    /**
     * The listener of the recognised gestures.
     */
    public GestureListener getGestureListener() {
        return this;
    }

    /**
     * A touch went down at the screen point; the base passes it to the gesture listener when that
     * is another handler (e.g. a world's gesture detector), which may take it.
     */
    public boolean touchDown(float screenX, float screenY, int pointer, int button) {
        InputHandler gestures = gestureHandler();
        // The other handler's float method is called directly, so its own lock is not consulted
        // here.
        return gestures != null && gestures.touchDown(screenX, screenY, pointer, button);
    }

    public boolean touchDragged(float screenX, float screenY, int pointer) {
        InputHandler gestures = gestureHandler();
        return gestures != null && gestures.touchDragged(screenX, screenY, pointer);
    }

    public boolean touchUp(float screenX, float screenY, int pointer, int button) {
        InputHandler gestures = gestureHandler();
        return gestures != null && gestures.touchUp(screenX, screenY, pointer, button);
    }

    private InputHandler gestureHandler() {
        GestureListener listener = getGestureListener();
        // Null when the listener is this handler or not an InputHandler, which keeps a handler
        // from forwarding to itself forever.
        return listener instanceof InputHandler && listener != this ? (InputHandler) listener : null;
    }

    /**
     * A key held down for long; the base uses none.
     */
    public boolean keyLongPress(int keycode) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean onFling(int direction, int fingerCount) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Returning true while locked tells libGDX the event was handled, so it goes no further
        // down an input multiplexer.
        return isLocked() || touchDown((float) screenX, (float) screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return isLocked() || touchDragged((float) screenX, (float) screenY, pointer);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return isLocked() || touchUp((float) screenX, (float) screenY, pointer, button);
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        // A cancelled touch ends like a lifted one and goes through the same lock check.
        return touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
