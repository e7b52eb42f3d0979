// Stand-in for Google Play services' PendingResult (obfuscated a(callback) = setResultCallback):
// the result is already there and is handed to the callback at once.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void a(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
