/*
 * Three callbacks with no arguments or results, so an implementer keeps any state between them
 * itself.
 */
package com.obmebex.gdx.tv.manager;

/**
 * Told by the TV input handler about the select key: pressed (selection starts), held (every
 * frame) and released (selection ends).
 */
public interface TVIndicatorConfig {

    void onSelectStart();

    void onSelectUpdate();

    void onSelectEnd();
}
