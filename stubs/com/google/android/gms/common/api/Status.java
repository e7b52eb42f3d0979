// Stand-in for Google Play services' Status (obfuscated f() = getStatusCode).
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int f() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "Status{" + statusCode + "}";
    }
}
