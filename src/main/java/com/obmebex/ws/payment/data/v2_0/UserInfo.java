/*
 * Pairs a numeric user id with the AccountInfo it belongs to.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

/**
 * A user of the game's server: its id and the account it logged in with.
 */
public class UserInfo implements Duplicable {

    private int userId;

    private AccountInfo accountInfo;

    public UserInfo() {
        // The no-argument constructor creates an empty AccountInfo so getAccountInfo is never null
        // for such objects. The two-argument constructor stores what it is given, null included.
        this.accountInfo = new AccountInfo();
    }

    public UserInfo(int userId, AccountInfo accountInfo) {
        this.userId = userId;
        this.accountInfo = accountInfo;
    }

    public int getUserId() {
        return userId;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

}
