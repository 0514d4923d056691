/*
 * sync loads the balance, isLoaded tells whether that has happened, and getAccount gives the
 * coins.
 */
package app.engine.core.service;

import app.engine.core.data.Syncable;

/**
 * The user's coin balance, which the payment dialog offers to spend; loaded by a sync.
 */
public interface CoinService extends Syncable {

    public interface CoinAccount {
        public int getCoins();
    }

    /**
     * Whether a balance has been loaded.
     */
    public boolean isLoaded();

    public CoinAccount getAccount();
}
