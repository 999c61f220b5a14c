/*
 * Handles the reply to a splash-screen request by parsing an auth token from the body and storing
 * its access token in AppData. It then opens LoginRegistrationActivity, passes on the splash
 * activity's notification data and finishes the splash. A null token or a network failure only
 * shows a toast and leaves the splash screen open.
 */
package com.brinovio.mkgold;

import android.content.Intent;
import android.widget.Toast;

import com.brinovio.mkgold.model.AuthToken;
import com.brinovio.mkgold.network.ResponseParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigResponseCallback implements Callback<String> {

    final SplashActivity activity;

    ConfigResponseCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        AuthToken token = ResponseParser.parseAuthToken(response.body());
        if (token != null) {
            AppData.setAccessToken(token.getAccessToken());
            Intent intent = new Intent(activity, LoginRegistrationActivity.class);
            intent.putExtra("notif_data", activity.notificationData);
            activity.startActivity(intent);
            // Finishing takes the splash off the back stack, so Back from the login screen does
            // not return to it.
            activity.finish();
        } else {
            Toast.makeText(activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
    }
}
