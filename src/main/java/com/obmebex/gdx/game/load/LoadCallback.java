/*
 * Reports how a deferred load ended: success, or the cause of its failure.
 */
package com.obmebex.gdx.game.load;

/**
 * Result of a load that finishes later.
 */
public interface LoadCallback {

    void onSuccess();

    void onFailure(Throwable e);
}
