/*
 * Sorts key codes into back, select and direction groups for navigation. Down and up check the
 * same groups in the same order. Keycode 131, BACK and BACKSPACE go to the back hooks, DPAD_CENTER
 * and ENTER go to the select hooks, and the four arrow keys go to the direction hooks. Other keys
 * and all typed characters return false. Subclasses must supply the select and direction press
 * hooks, while the release and back hooks default to doing nothing and returning false.
 */
package app.touch.key;

import com.badlogic.gdx.Input;

public abstract class KeyNavigationHandler implements KeyListener {

    @Override
    public boolean keyDown(int keycode) {
        // 取消
        if (keycode == 131 ||
                 keycode == Input.Keys.BACK ||
                 keycode == Input.Keys.BACKSPACE)
        {
            // The back hooks' return values are ignored; back keys always report true.
            onBackPressed();
            return true;
        }

        // 选项
        else if (keycode == Input.Keys.DPAD_CENTER ||
                keycode == Input.Keys.ENTER)
        {
            // Select and direction results come from the subclass hooks, so unhandled presses
            // report false.
            return onSelectPressed(keycode);
        }

        // 方向
        else if (keycode == Input.Keys.LEFT ||
                keycode == Input.Keys.RIGHT ||
                keycode == Input.Keys.UP ||
                keycode == Input.Keys.DOWN)
        {
            return onDirectionPressed(keycode);
        }

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // 取消
        if (keycode == 131 ||
                keycode == Input.Keys.BACK ||
                keycode == Input.Keys.BACKSPACE)
        {
            onBackReleased();
            return true;
        }

        // 选项
        else if (keycode == Input.Keys.DPAD_CENTER ||
                keycode == Input.Keys.ENTER)
        {
            return onSelectReleased(keycode);
        }

        // 方向
        else if (keycode == Input.Keys.LEFT ||
                keycode == Input.Keys.RIGHT ||
                keycode == Input.Keys.UP ||
                keycode == Input.Keys.DOWN)
        {
            return onDirectionReleased(keycode);
        }

        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * 按下取消时回调
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 释放取消时回调
     */
    public boolean onBackReleased() {
        return false;
    }

    /**
     * 按下方向时回调
     */
    public abstract boolean onDirectionPressed(int keycode);

    /**
     * 释放方向时回调
     */
    public boolean onDirectionReleased(int keycode) {
        return false;
    }

    /**
     * 按下选项时回调
     */
    public abstract boolean onSelectPressed(int keycode);

    /**
     * 释放选项时回调
     */
    public boolean onSelectReleased(int keycode) {
        return false;
    }
}
