package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus when a login has failed.
 */
public class UserLoginFailedEvent {
}
