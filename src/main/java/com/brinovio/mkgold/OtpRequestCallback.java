/*
 * Handles the OTP request response. A "200" or "205" status switches LoginRegistrationActivity to
 * the OTP entry step and stores the returned user id as its session key. Any other status, an
 * unparsable body or a network failure shows a toast. A "205" response also shows the server's
 * message when it has one.
 */
package com.brinovio.mkgold;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.LoginResponse;
import com.brinovio.mkgold.network.ResponseParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtpRequestCallback implements Callback<String> {

    final SubmitClickListener owner;

    OtpRequestCallback(SubmitClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Progress is hidden before parsing, so it never stays up.
        owner.activity.hideProgress();
        LoginResponse loginResponse = ResponseParser.parseLoginResponse(response.body());
        if (loginResponse != null) {
            if (loginResponse.getStatusCode() != null && (loginResponse.getStatusCode().equalsIgnoreCase("200")
                    || loginResponse.getStatusCode().equalsIgnoreCase("205"))) {
                owner.activity.sessionKey = loginResponse.getUserId();
                // INVISIBLE keeps the space of the sign-up fields in the layout. The terms wrapper
                // is set to GONE and gives up its space.
                owner.activity.signUpFieldsWrapper.setVisibility(View.INVISIBLE);
                owner.activity.signInWrapper.setVisibility(View.VISIBLE);
                owner.activity.termsWrapper.setVisibility(View.GONE);
                owner.activity.otpWrapper.setVisibility(View.VISIBLE);
                // The OTP field is cleared, so a resend starts with an empty entry.
                owner.activity.otpInput.setText("");
                owner.activity.otpInput.setHint(owner.activity.getString(R.string.enter_otp));
                owner.activity.signUpButton.setText("Submit");
                owner.activity.signInLabel.setText(owner.activity.getString(R.string.sign_in));
                owner.activity.otpSent = true;
                // Together with otpSent, this marks the step that
                // LoginRegistrationActivity.onBackPressed checks.
                owner.activity.currentStep = 3;

                if (loginResponse.getStatusCode().equalsIgnoreCase("205") && !TextUtils.isEmpty(loginResponse.getMessage())) {
                    Toast.makeText(owner.activity, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                // Shows a fixed text when the error response has no message.
                if (TextUtils.isEmpty(loginResponse.getMessage())) {
                    Toast.makeText(owner.activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(owner.activity, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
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
