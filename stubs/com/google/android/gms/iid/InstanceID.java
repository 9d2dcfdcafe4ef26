// Stand-in for Google Play services' InstanceID (not served): a push service is not
// rebuilt; it gives each sender a random token of its own, the same on every call.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.UUID;

public class InstanceID {
    private static final InstanceID instance = new InstanceID();
    private final HashMap<String, String> tokens = new HashMap<>();

    public static InstanceID getInstance(Context context) {
        return instance;
    }

    /**
     * Scope and extras are ignored here, unlike Play services.
     */
    public synchronized String getToken(String senderId, String scope, Bundle extras) {
        return tokens.computeIfAbsent(senderId, sender -> UUID.randomUUID().toString());
    }
}
