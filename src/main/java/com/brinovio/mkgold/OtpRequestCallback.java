package com.brinovio.mkgold;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.LoginResponse;
import com.brinovio.mkgold.network.ResponseParser;

import g.u;

/**
 * Handles the OTP request made from SubmitClickListener, switching LoginRegistrationActivity to
 * the OTP step on success.
 */
class OtpRequestCallback implements g.d_2<String> {

    final SubmitClickListener owner;

    OtpRequestCallback(SubmitClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(g.b_2<String> call, u<String> response) {
        // Hidden first, so the dialog closes on every outcome.
        owner.activity.hideProgress();
        LoginResponse loginResponse = ResponseParser.parseLoginResponse(response.a());
        if (loginResponse != null) {
            // Both "200" and "205" count as success. A null status code counts as failure.
            if (loginResponse.getStatusCode() != null && (loginResponse.getStatusCode().equalsIgnoreCase("200")
                    || loginResponse.getStatusCode().equalsIgnoreCase("205"))) {
                // sessionKey holds the user id returned here.
                owner.activity.sessionKey = loginResponse.getUserId();
                // INVISIBLE keeps the sign-up fields' space, while GONE collapses the terms block.
                owner.activity.signUpFieldsWrapper.setVisibility(View.INVISIBLE);
                owner.activity.signinWrapper.setVisibility(View.VISIBLE);
                owner.activity.termsWrapper.setVisibility(View.GONE);
                owner.activity.otpWrapper.setVisibility(View.VISIBLE);
                owner.activity.otpET.setText("");
                owner.activity.otpET.setText("");
                owner.activity.otpET.setHint(owner.activity.getString(R.string.enter_otp));
                owner.activity.signUPBT.setText("Submit");
                owner.activity.signInLabel.setText(owner.activity.getString(R.string.sign_in));
                owner.activity.otpSent = true;
                // Together with otpSent, this marks the OTP step that onBackPressed checks.
                owner.activity.currentStep = 3;

                // "205" also shows the server message, when one is present.
                if (loginResponse.getStatusCode().equalsIgnoreCase("205") && !TextUtils.isEmpty(loginResponse.getMessage())) {
                    Toast.makeText(owner.activity, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                // Falls back to generic text when the server sends no message.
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
    public void a(g.b_2<String> call, Throwable t) {
        owner.activity.hideProgress();
        Toast.makeText(owner.activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
    }
}
