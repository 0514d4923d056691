package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus when the user has logged out.
 */
public class UserLogoutEvent {
}
