package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push host's installation id: b() gives the one instance, c() this
 * installation's push token, made once on the device and kept in its own preferences.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    Context context;

    public static FirebaseInstanceId b() {
        return instance;
    }

    public String c() {
        SharedPreferences sp = context.getSharedPreferences("push_installation", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            sp.edit().putString("token", token).apply();
        }
        return token;
    }
}
