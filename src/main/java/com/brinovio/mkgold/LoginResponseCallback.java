/*
 * Handles the login response. A "200" status with profile data saves the profile to app_prefs,
 * starts MainActivity with the profile and any pending notification, and finishes the login
 * activity. Every other outcome, including an unparsable body or a network failure, shows a toast.
 * A non-200 response shows the server's message when it carries one.
 */
package com.brinovio.mkgold;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.brinovio.mkgold.model.ObjectResponse;
import com.brinovio.mkgold.model.UserProfile;
import com.brinovio.mkgold.network.ResponseParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginResponseCallback implements Callback<String> {

    final SubmitClickListener owner;

    LoginResponseCallback(SubmitClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        // Progress is hidden first, so no branch below leaves the spinner up.
        owner.activity.hideProgress();

        ObjectResponse<UserProfile> loginResponse = ResponseParser.parseUserProfileResponse(response.body());
        if (loginResponse != null) {
            // The status is compared as a case-insensitive string.
            if (loginResponse.getStatusCode() != null && loginResponse.getStatusCode().equalsIgnoreCase("200")) {
                if (loginResponse.getData() != null) {
                    Intent intent = new Intent(owner.activity, MainActivity.class);
                    // MainActivity needs this extra, because its onCreate reads the vendor id from
                    // it at once.
                    intent.putExtra("user_data", loginResponse.getData());
                    intent.putExtra("notif_data", owner.activity.notificationData);

                    // SplashActivity reads user_token and vendor_id from these preferences on the
                    // next launch to resume the session.
                    SharedPreferences sp = owner.activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("user_token", loginResponse.getData().getAccessToken());
                    editor.putString("user_id", loginResponse.getData().getId());
                    editor.putString("vendor_id", loginResponse.getData().getVendorId());
                    editor.putString("user_name", loginResponse.getData().getUsername());
                    editor.putString("user_mobile", loginResponse.getData().getMobileNumber());
                    editor.putString("user_email", loginResponse.getData().getEmail());
                    editor.putString("user_address", loginResponse.getData().getAddress());
                    editor.putString("user_dob", loginResponse.getData().getDob());
                    editor.putString("user_anniversary", loginResponse.getData().getDateAnniversary());
                    // apply writes in the background, so startActivity is not held up.
                    editor.apply();
                    owner.activity.startActivity(intent);
                    // Finishing removes the login screen, so Back from MainActivity does not
                    // return to it.
                    owner.activity.finish();
                } else {
                    Toast.makeText(owner.activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
                }
            } else {
                if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                    Toast.makeText(owner.activity, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(owner.activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(owner.activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.activity.hideProgress();
        Toast.makeText(owner.activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
    }
}
