/*
 * Three onEvent overloads, one per event type; Java picks the overload from the argument's static
 * type at the call site.
 */
package app.engine.core.event.listener;

import com.obmebex.gdx.event.object.SystemEvent;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserStateEvent;

/**
 * Registered on the event bus to hear of logins, user state changes and system events.
 */
public interface LoginEventListener {

    void onEvent(UserLoginEvent event);

    void onEvent(UserStateEvent event);

    void onEvent(SystemEvent event);
}
