package com.google.firebase.messaging;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * Stand-in for a push message: b() gives its data payload, the text values of the extras it was
 * sent with, or null when it carries none.
 */
public class RemoteMessage {

    private final ArrayMap<String, String> data = new ArrayMap<>();

    public RemoteMessage(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) {
                    data.put(key, extras.getString(key));
                }
            }
        }
    }

    public Map<String, String> b() {
        return data.isEmpty() ? null : data;
    }
}
