/*
 * Keeps a copy of the user's cdkeys in a list guarded by the instance lock. sync replaces it from
 * CdkeyApi.queryCdkeys, getCdkeys hands out copies and clear empties it. Whether someone is logged
 * in, and who, comes from the AccountService given to the constructor.
 */
package app.plugin;

import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import app.engine.core.data.SyncCallback;
import app.net.callback.Callback2;
import app.net.payment.CdkeyApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The cdkeys of the logged-in user, as the game's server last listed them.
 */
public class UserCdkeyStore implements CdkeyStore {

    private final CdkeyApi api;
    private final AccountService account;
    private final String version;

    private final List<CdkeyInfo> cdkeys = new ArrayList<CdkeyInfo>();

    public UserCdkeyStore(CdkeyApi api, AccountService account, String version) {
        this.api = api;
        this.account = account;
        this.version = version;
    }

    @Override
    public synchronized void clear() {
        cdkeys.clear();
    }

    @Override
    public synchronized List<CdkeyInfo> getCdkeys() {
        // A new list each time, so callers can keep or change it without holding the lock.
        return new ArrayList<CdkeyInfo>(cdkeys);
    }

    /**
     * Lists the user's keys again; with nobody logged in the store is emptied.
     */
    @Override
    public void sync(final SyncCallback callback) {
        if (!account.isLoggedIn()) {
            // Nobody logged in empties the store and counts as success. A null callback is skipped
            // here and in the answers below.
            clear();
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        api.queryCdkeys(String.valueOf(account.getUserInfo().getUserId()), version, new Callback2<List<CdkeyInfo>>() {
            @Override
            public void onSuccess(List<CdkeyInfo> list) {
                // Locks the same object as clear and getCdkeys, so readers never see the list half
                // replaced.
                synchronized (UserCdkeyStore.this) {
                    cdkeys.clear();
                    cdkeys.addAll(list);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable cause) {
                // A failed request leaves the previous keys in place.
                if (callback != null) {
                    callback.onFailure(cause);
                }
            }
        });
    }
}
