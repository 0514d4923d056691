/*
 * Something that syncs with the server and reports the outcome through a SyncCallback.
 */
package app.engine.core.data;

/**
 * Data kept in step with the server.
 */
public interface Syncable {

    void sync(SyncCallback callback);
}
