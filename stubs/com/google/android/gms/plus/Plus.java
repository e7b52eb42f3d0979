// Stand-in for Google+'s Plus entry point (obfuscated fields: b, c, d_3 the APIs a client is
// built with, e the People API, f the Account API whose a(client) is the account name).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Plus {
    /** Account name of the local Google account. */
    public static final String ACCOUNT_NAME = "local.user@gmail.example";

    public static final Api b = new Api("plus");
    public static final Api c = new Api("plus.login");
    public static final Api d_3 = new Api("plus.me");
    public static final People e = new People();
    public static final Account f = new Account();

    public static final class Account {
        public String a(GoogleApiClient client) {
            if (!client.d()) {
                throw new IllegalStateException("GoogleApiClient is not connected");
            }
            // A fixed name; Play services returns the signed-in account.
            return ACCOUNT_NAME;
        }
    }
}
