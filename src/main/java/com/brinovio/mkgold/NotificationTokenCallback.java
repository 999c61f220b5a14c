/*
 * Records in shared preferences whether the notification token upload succeeded, using the
 * "notif_token_sent" flag. The reply is parsed as a category list. Only status code 200 sets the
 * flag to true, and every other outcome, including a network failure, sets it to false. Error code
 * 401 also tells the user to log in again, restarts at SplashActivity and finishes MainActivity.
 */
package com.brinovio.mkgold;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.brinovio.mkgold.model.Category;
import com.brinovio.mkgold.model.ListResponse;
import com.brinovio.mkgold.network.ResponseParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationTokenCallback implements Callback<String> {

    final SharedPreferences.Editor editor;
    final MainActivity activity;

    NotificationTokenCallback(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        ListResponse<Category> listResponse = ResponseParser.parseCategoryList(response.body());
        if (listResponse != null && listResponse.getStatusCode() != null && listResponse.getStatusCode().equalsIgnoreCase("200"))
            editor.putBoolean("notif_token_sent", true).apply();
        else if (listResponse != null && listResponse.getErrorCode() != null && listResponse.getErrorCode().equalsIgnoreCase("401")) {
            // The 401 check runs only when the status is not 200, so a reply carrying both still
            // counts as sent.
            editor.putBoolean("notif_token_sent", false).apply();
            Toast.makeText(activity, "Your token has expired. Please re-login.", Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        } else
            editor.putBoolean("notif_token_sent", false).apply();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        editor.putBoolean("notif_token_sent", false).apply();
    }
}
