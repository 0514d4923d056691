/*
 * Reports how one sync ended: success, or failure with its cause.
 */
package app.engine.core.data;

/**
 * Result of a sync with the server.
 */
public interface SyncCallback {

    void onSuccess();

    void onFailure(Throwable e);
}
