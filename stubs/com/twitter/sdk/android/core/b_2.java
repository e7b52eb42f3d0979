// Stand-in for the Twitter SDK's obfuscated AuthToken base class (com.twitter.sdk.android.core.b_2).
package com.twitter.sdk.android.core;

public abstract class b_2 {
    public final long createdAt;

    protected b_2() {
        createdAt = System.currentTimeMillis();
    }
}
