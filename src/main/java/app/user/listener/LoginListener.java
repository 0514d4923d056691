/*
 * One overload per event class, so an implementer handles logins, failed logins and logouts alike;
 * which overload runs follows the type of the event.
 */
package app.user.listener;

import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLoginFailedEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;

/**
 * Registered on the event bus to hear of logins, failed logins and logouts.
 */
public interface LoginListener {

    void onEvent(UserLoginEvent event);

    void onEvent(UserLoginFailedEvent event);

    void onEvent(UserLogoutEvent event);
}
