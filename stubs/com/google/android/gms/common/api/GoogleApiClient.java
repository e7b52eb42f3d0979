// Stand-in for Google Play services' GoogleApiClient (obfuscated: b() connect, c() disconnect,
// d() isConnected, e() isConnecting; Builder a(api) addApi, a() build). Connecting signs the
// local Google account in and reports onConnected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

import fentario.standin.sdk.LocalAccount;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final List<Api> apis;
    private boolean connected;
    private boolean connecting;

    private GoogleApiClient(Builder b) {
        context = b.context;
        callbacks = b.callbacks;
        failedListeners = b.failedListeners;
        apis = b.apis;
    }

    public Context getContext() {
        return context;
    }

    /** connect */
    public void b() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                // With no API added, this fails at connect time with DEVELOPER_ERROR; the real
                // builder already refuses to build a client that has no API.
                if (apis.isEmpty()) {
                    for (OnConnectionFailedListener l : failedListeners) {
                        l.onConnectionFailed(new ConnectionResult(ConnectionResult.DEVELOPER_ERROR, null));
                    }
                    return;
                }
                // Unless a disconnect happens in between, connecting with an API always succeeds
                // without a sign-in step, whereas real Play services can report failures such as
                // SIGN_IN_REQUIRED or a network error.
                connected = true;
                for (ConnectionCallbacks c : callbacks) {
                    c.onConnected(null);
                }
            }
        });
    }

    /** disconnect */
    public void c() {
        connected = false;
        connecting = false;
    }

    /** isConnected */
    public boolean d() {
        return connected;
    }

    /** isConnecting */
    public boolean e() {
        return connecting;
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
        private final List<Api> apis = new ArrayList<Api>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /** addApi */
        public Builder a(Api api) {
            apis.add(api);
            return this;
        }

        /** build */
        public GoogleApiClient a() {
            return new GoogleApiClient(this);
        }
    }
}
