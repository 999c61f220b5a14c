/*
 * Handles the submit button of the login/registration screen, branching on activity.currentStep.
 * Steps 1 and 3 send an API request with the stored access token and VendorConfig.vendorId. The
 * result arrives asynchronously in OtpRequestCallback or LoginResponseCallback, and each receives
 * this listener. Step 2 hands off to the activity's requestOtp. Other code moves currentStep
 * forward, and a value outside 1 to 3 makes a tap do nothing.
 */
package com.brinovio.mkgold;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.network.ApiClient;
import retrofit2.Call;

class SubmitClickListener implements View.OnClickListener {

    final LoginRegistrationActivity activity;
    final TextView mobileInput;
    final TextView nameInput;
    final TextView businessNameInput;
    final TextView addressInput;

    SubmitClickListener(LoginRegistrationActivity activity, TextView mobileInput, TextView nameInput, TextView businessNameInput, TextView addressInput) {
        this.activity = activity;
        this.mobileInput = mobileInput;
        this.nameInput = nameInput;
        this.businessNameInput = businessNameInput;
        this.addressInput = addressInput;
    }

    // Step 1: sign up, step 2: request an OTP for a mobile number, step 3: verify the OTP.
    @Override
    public void onClick(View view) {
        if (activity.currentStep == 1) {
            // Steps 1 and 3 check connectivity before validating input, so offline taps never
            // reach the field checks.
            if (!activity.isNetworkAvailable()) {
                Toast.makeText(activity, activity.getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
                return;
            }
            String mobile = mobileInput.getText().toString();
            String name = nameInput.getText().toString();
            String businessName = businessNameInput.getText().toString();
            String address = addressInput.getText().toString();
            // Emptiness is checked first, so a blank mobile number reports missing fields rather
            // than too few digits.
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(name) || TextUtils.isEmpty(businessName) || TextUtils.isEmpty(address)) {
                Toast.makeText(activity, "All fields are mandatory", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(mobile) && mobile.length() < 10) {
                Toast.makeText(activity, "Mobile number should have at-least 10 digits", Toast.LENGTH_SHORT).show();
            } else {
                activity.showProgress("Signing up..");
                Call<String> call = ApiClient
                        .getApiService()
                        .signUp(AppData.getAccessToken(), VendorConfig.vendorId, mobile, name, businessName, address);
                // The callback receives this listener, whose fields give it both the activity and
                // the four inputs.
                call.enqueue(new OtpRequestCallback(this));
            }
        } else if (activity.currentStep == 2) {
            // At step 2 the shared otpInput holds the mobile number, which ToggleModeClickListener
            // caps at 10 characters.
            String mobile = activity.otpInput.getText().toString();
            if (TextUtils.isEmpty(mobile) || (!TextUtils.isEmpty(mobile) && mobile.length() < 10)) {
                Toast.makeText(activity, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
            } else {
                activity.requestOtp(mobile);
            }
        } else if (activity.currentStep == 3) {
            if (!activity.isNetworkAvailable()) {
                Toast.makeText(activity, activity.getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
                return;
            }
            // sessionKey is set by a successful OTP reply in GetOtpCallback. Without it, a tap is
            // refused before any request is sent.
            if (TextUtils.isEmpty(activity.sessionKey)) {
                Toast.makeText(activity, "Unable to complete your request.", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(activity.otpInput.getText().toString())) {
                Toast.makeText(activity, "Please enter valid otp number.", Toast.LENGTH_LONG).show();
            } else {
                activity.showProgress("Verifying OTP..");
                Call<String> call = ApiClient
                        .getApiService()
                        .verifyOtp(AppData.getAccessToken(), VendorConfig.vendorId, activity.sessionKey, activity.otpInput.getText().toString());
                // The OTP is read again from the field here, so whatever is typed at the moment of
                // the tap is what gets verified.
                call.enqueue(new LoginResponseCallback(this));
            }
        }
    }
}
