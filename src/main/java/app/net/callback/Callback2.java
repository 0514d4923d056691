/*
 * Reports a call's outcome: the typed result on success, or the failure cause.
 */
package app.net.callback;

public interface Callback2<T> {

    void onSuccess(T t);

    void onFailure(Throwable cause);
}
