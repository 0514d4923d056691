/*
 * Plain mutable record of one input event; every field is public and is set by the constructor.
 */
package app.touch;

/**
 * One input event as the touch handler saw it: its type (GameTouchHandler.ACTION_DOWN, MOVE, UP;
 * 11 key up, 12 key down), the screen point, pointer, button, key code and time in milliseconds.
 * Macros record and replay these.
 */
public class TouchEvent {

    public int type;

    public int x;

    public int y;

    public int pointer;

    public int button;

    public int keyCode;

    public long timestamp;

    public TouchEvent(int type, int x, int y, int pointer, int button, int keyCode, long timestamp) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.pointer = pointer;
        this.button = button;
        this.keyCode = keyCode;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // One line with every field named, in constructor order.
        return "TouchEvent{type:" + type + ", x:" + x + ", y:" + y + ", pointer:" + pointer + ", button:" + button
                + ", keyCode:" + keyCode + ", timestamp:" + timestamp + "}";
    }
}
