/*
 * Reports no balance: every sync fails at once through the callback's onFailure with
 * UnsupportedOperationException, so isLoaded is always false and getAccount always returns one
 * shared account holding 0 coins.
 */
package app.engine.core.service;

import app.engine.core.data.SyncCallback;

/**
 * The coin service of an app whose server keeps no coin balance: nothing is ever loaded and the
 * account holds no coins.
 */
public class NoCoinService implements CoinService {

    /**
     * One shared instance, so every caller gets the same object.
     */
    private static final CoinAccount EMPTY = new CoinAccount() {
        @Override
        public int getCoins() {
            return 0;
        }
    };

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public CoinAccount getAccount() {
        return EMPTY;
    }

    @Override
    public void sync(SyncCallback callback) {
        if (callback != null) {
            callback.onFailure(new UnsupportedOperationException("no coin balance"));
        }
    }
}
