/*
 * Handles the server's reply to an enquiry submission. It hides the progress indicator, then on
 * status 200 clears the enquiry and shows the success screen, on error 401 sends the user back to
 * the splash screen, and otherwise shows the server's message or a generic one. The adapter
 * reached through the listener supplies the context and activity for all of this.
 */
package com.brinovio.mkgold.screens;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.SplashActivity;
import com.brinovio.mkgold.model.ObjectResponse;
import com.brinovio.mkgold.network.ResponseParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnquirySubmitCallback implements Callback<String> {
    final EnquirySubmitListener outer;

    EnquirySubmitCallback(EnquirySubmitListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // With no context the reply is ignored, since every following step needs it.
        if (outer.adapter.context == null) {
            return;
        }
        ((BaseActivity)outer.adapter.context).hideProgress();
        ObjectResponse objectResponse = ResponseParser.parseObjectResponse(response.body());
        // Codes are compared as strings, ignoring case; the status check runs first, so a 200
        // status wins even when an error code is also present.
        if (objectResponse != null && objectResponse.getStatusCode() != null &&
                objectResponse.getStatusCode().equalsIgnoreCase("200")) {
            ((MainActivity)outer.adapter.activity).clearEnquiry();
            ((BaseActivity) outer.adapter.activity).showFragment(CartSuccessFragment.newInstance(),
                    R.id.fragment_container, false);
        } else if (objectResponse != null && objectResponse.getErrorCode() != null &&
                objectResponse.getErrorCode().equalsIgnoreCase("401")) {
            // The splash screen is started and this activity finished, so the user continues from
            // there.
            Toast.makeText(outer.adapter.context, "Your token has expired. Please re-login.", Toast.LENGTH_LONG).show();
            outer.adapter.context.startActivity(new Intent(outer.adapter.context, SplashActivity.class));
            ((MainActivity) outer.adapter.context).finish();
        } else {
            Toast toast = null;
            // A missing or empty server message falls back to the generic text.
            if (objectResponse != null && !TextUtils.isEmpty(objectResponse.getMessage())) {
                toast = Toast.makeText(outer.adapter.context, objectResponse.getMessage(), Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(outer.adapter.context, "Unable to complete your request.", Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (outer.adapter.context == null) {
            return;
        }
        ((BaseActivity)outer.adapter.context).hideProgress();
        Toast toast = Toast.makeText(outer.adapter.context, "Unable to complete your request.", Toast.LENGTH_LONG);
        toast.show();
    }
}
