/*
 * Pairs an account type with an account id, both fixed at construction, and names the known
 * account types as string constants. The no-argument constructor produces the guest account, with
 * type tel and id "0".
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

public class AccountInfo implements Duplicable {

    public static final String WECHAT = "wechat";
    public static final String MI = "mi";
    public static final String HUAWEI = "huawei";
    public static final String SHULIAN = "shulian";
    public static final String NAMIBOX = "namibox";
    public static final String VIVO = "vivo";
    public static final String IOS = "ios";
    public static final String TELEPHONE = "tel";
    public static final String GUEST_ACCOUNT_ID = "0";

    private final String accountType;
    private final String accountId;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
    }

    public AccountInfo() {
        this.accountType = TELEPHONE;
        this.accountId = GUEST_ACCOUNT_ID;
    }

    /**
     * Accepts any strings, null included; nothing checks the type against the constants above.
     */
    public AccountInfo(String accountType, String accountId) {
        this.accountType = accountType;
        this.accountId = accountId;
    }

}
