/*
 * Key listener that maps keycode 131, BACK and BACKSPACE to onBackPressed on down and
 * onBackReleased on up, returning true for those keys and false for all others; typed characters
 * are never handled.
 */
package app.touch.key;

import com.badlogic.gdx.Input;

public abstract class BackKeyHandler implements KeyListener {

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == 131 ||
                 keycode == Input.Keys.BACK ||
                 keycode == Input.Keys.BACKSPACE)
        {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == 131 ||
                keycode == Input.Keys.BACK ||
                keycode == Input.Keys.BACKSPACE)
        {
            onBackReleased();
            return true;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    public abstract void onBackPressed();

    /**
     * Optional release hook that does nothing unless overridden.
     */
    public void onBackReleased() {
    }
}
