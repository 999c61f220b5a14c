/*
 * Stores the value obtained from FirebaseInstanceId under "notif_token" in app_prefs. MainActivity
 * later sends it to the server, and sign-out keeps it.
 */
package com.brinovio.mkgold;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private void saveToken(String token) {
        SharedPreferences sp = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        sp.edit().putString("notif_token", token).apply();

    }

    @Override
    public void a() {
        saveToken(FirebaseInstanceId.b().c());
    }

}
