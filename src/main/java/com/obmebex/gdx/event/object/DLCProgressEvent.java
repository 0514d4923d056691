package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus while downloaded content loads.
 */
public class DLCProgressEvent {
}
