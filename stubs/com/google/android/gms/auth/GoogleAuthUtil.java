// Stand-in for Google Play services' GoogleAuthUtil: getToken gives an OAuth token for the local
// Google account; any other account name is refused.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

import fentario.standin.sdk.LocalAccount;

public final class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        // The scope is ignored here, unlike Play services.
        if (!com.google.android.gms.plus.Plus.ACCOUNT_NAME.equals(accountName)) {
            throw new GoogleAuthException("unknown account " + accountName);
        }
        return LocalAccount.token("Google");
    }
}
