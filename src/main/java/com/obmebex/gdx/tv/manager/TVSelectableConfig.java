/*
 * Every callback receives the same int direction code, so one implementer can route all three by
 * direction.
 */
package com.obmebex.gdx.tv.manager;

/**
 * Told by the TV input handler about the direction keys a selection manager receives: pressed,
 * repeated while held, released.
 */
public interface TVSelectableConfig {

    void onPress(int direction);

    void onRepeat(int direction);

    void onRelease(int direction);
}
