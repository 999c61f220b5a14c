package com.brinovio.mkgold;

/**
 * Holds the guest access token that ConfigResponseCallback stores; the login screen's requests
 * send it.
 */
public class AppData {

    private static String accessToken;

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        AppData.accessToken = accessToken;
    }
}
