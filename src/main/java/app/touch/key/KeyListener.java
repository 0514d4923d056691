/*
 * Key callbacks to which GameTouchHandler forwards world key input; the forwarder ignores their
 * return values.
 */
package app.touch.key;

public interface KeyListener {

    boolean keyTyped(char character);

    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

}
