package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus when the state of the user (account, purchases) has changed.
 */
public class UserStateEvent {
}
