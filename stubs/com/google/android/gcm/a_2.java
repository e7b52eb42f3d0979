// Stand-in for the obfuscated GCM registrar (com.google.android.gcm.a_2): a() registers this device
// and keeps a local registration id, b() resets it, c() returns it ("" when not registered).
package com.google.android.gcm;

import java.util.UUID;

public class a_2 {
    private String registrationId = "";

    public synchronized void a() {
        if (registrationId.isEmpty()) {
            registrationId = "local-" + UUID.randomUUID();
        }
    }

    public synchronized void b() {
        registrationId = "";
    }

    public synchronized String c() {
        return registrationId;
    }
}
