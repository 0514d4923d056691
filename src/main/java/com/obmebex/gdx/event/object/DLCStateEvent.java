package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus when the state of downloaded content has changed.
 */
public class DLCStateEvent {
}
