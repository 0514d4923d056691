/*
 * post runs on the caller's thread. For each registered listener in turn, it finds by reflection
 * the public onEvent method that best fits the event and calls it. Listeners may be added or
 * removed at any time, even during a post.
 */
package app.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers the app's events (login, user state, DLC, system) to the registered listeners. A
 * listener receives an event through its public method onEvent whose one parameter accepts the
 * event's class; listeners without such a method ignore it.
 */
public class EventBus {

    /**
     * A CopyOnWriteArrayList lets post iterate a snapshot. Registering or unregistering during
     * delivery throws nothing and takes effect from the next post.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    public void register(Object listener) {
        // A null listener, or one equal to a listener already registered, is ignored, so
        // registering twice still delivers once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers the event now, on the calling thread, to the listeners in registration order.
     */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        for (Object listener : listeners) {
            Method method = findHandler(listener.getClass(), event.getClass());
            if (method == null) {
                continue;
            }
            try {
                // An exception from a listener leaves the loop, so later listeners miss this
                // event.
                method.invoke(listener, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // Runtime exceptions and errors from the listener are rethrown as they are; a
                // checked one is wrapped in IllegalStateException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }

    private static Method findHandler(Class<?> listenerClass, Class<?> eventClass) {
        Method best = null;
        for (Method method : listenerClass.getMethods()) {
            if (!method.getName().equals("onEvent") || method.getParameterTypes().length != 1 || method.isBridge()) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            if (!type.isAssignableFrom(eventClass)) {
                continue;
            }
            // the most specific parameter type wins
            if (best == null || best.getParameterTypes()[0].isAssignableFrom(type)) {
                best = method;
            }
        }
        if (best != null) {
            // Without this, invoking a public method of a non-public listener class, such as an
            // anonymous one, can throw IllegalAccessException.
            best.setAccessible(true);
        }
        return best;
    }
}
