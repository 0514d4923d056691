package app.touch;

import com.badlogic.gdx.InputProcessor;

/**
 * The app's input processor: touches arrive as floats in screen coordinates, keys as libGDX key
 * codes. While locked (a game is being switched or a popup opened) every event is swallowed;
 * locks nest, each lock needs its unlock.
 */
public abstract class InputHandler implements InputProcessor, GestureListener {

    private int lockCount;

    public synchronized void lock() {
        lockCount++;
    }

    public synchronized void unlock() {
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

    public abstract boolean touchDown(float screenX, float screenY, int pointer, int button);

    public abstract boolean touchDragged(float screenX, float screenY, int pointer);

    public abstract boolean touchUp(float screenX, float screenY, int pointer, int button);

    /**
     * A key held down for long.
     */
    public abstract boolean keyLongPress(int keycode);

    @Override
    public boolean onFling(int direction, int fingerCount) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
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
