package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus when a user has logged in.
 */
public class UserLoginEvent {
}
