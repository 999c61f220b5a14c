/*
 * Handles the reply to an OTP request made from LoginRegistrationActivity. On success it reshapes
 * the screen for OTP entry, and on failure it shows a toast. It writes sessionKey and currentStep
 * on the activity; SubmitClickListener reads them on the next tap. The OTP is sent with this key
 * at step 3.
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

class GetOtpCallback implements Callback<String> {

    final LoginRegistrationActivity activity;

    GetOtpCallback(LoginRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Progress is hidden before parsing, so the dialog closes on every outcome, including a
        // body that fails to parse.
        activity.hideProgress();
        LoginResponse loginResponse = ResponseParser.parseLoginResponse(response.body());
        if (loginResponse != null) {
            // A null status code goes to the error branches. For example, "205" passes like "200"
            // but also shows the server message below.
            if (loginResponse.getStatusCode() != null && (loginResponse.getStatusCode().equalsIgnoreCase("200") || loginResponse.getStatusCode().equalsIgnoreCase("205"))) {
                // The user id from the reply becomes the session key that step 3 sends along with
                // the OTP.
                activity.sessionKey = loginResponse.getUserId();
                activity.signUpFieldsWrapper.setVisibility(View.INVISIBLE);
                activity.signInWrapper.setVisibility(View.VISIBLE);
                activity.termsWrapper.setVisibility(View.GONE);
                activity.otpWrapper.setVisibility(View.VISIBLE);
                // The field is cleared because it may still hold the mobile number typed at step
                // 2.
                activity.otpInput.setText("");
                activity.otpInput.setHint(activity.getString(R.string.enter_otp));
                activity.signUpButton.setText("Submit");
                activity.signInLabel.setText(activity.getString(R.string.sign_in));
                // Step 3 makes the next submit tap verify an OTP instead of requesting one.
                activity.currentStep = 3;
                activity.otpSent = false;
                if (loginResponse.getStatusCode().equalsIgnoreCase("205") && !TextUtils.isEmpty(loginResponse.getMessage()))
                    Toast.makeText(activity, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(loginResponse.getMessage()))
                Toast.makeText(activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(activity, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.hideProgress();
        Toast.makeText(activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();

    }
}
