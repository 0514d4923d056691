package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus when the state of the system (network, storage) has changed.
 */
public class SystemEvent {
}
