/*
 * Callback contract that receives a pointer action code together with an x, y position.
 */
package app.touch;

public interface TouchCallback {

    void onPointerEvent(int action, float x, float y);

}
