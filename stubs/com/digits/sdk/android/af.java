// Stand-in for the Digits SDK's obfuscated DigitsSession (com.digits.sdk.android.af): a() the auth token.
package com.digits.sdk.android;

public class af {
    private com.twitter.sdk.android.core.b_2 authToken;
    private long id;
    private String phoneNumber;

    public af() {
    }

    public af(com.twitter.sdk.android.core.b_2 authToken, long id, String phoneNumber) {
        this.authToken = authToken;
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public com.twitter.sdk.android.core.b_2 a() {
        return authToken;
    }

    public long getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
