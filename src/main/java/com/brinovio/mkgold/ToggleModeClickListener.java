/*
 * Switches the login/registration screen between sign-up and sign-in each time the switch text is
 * tapped, by changing visibility, labels and activity.currentStep. From step 1 it hides the
 * sign-up fields, turns otpInput into a mobile field with a Get OTP button, and moves to step 2.
 * From any other step, including the OTP step 3, it restores the sign-up layout and sets step 1.
 * promptText and switchText are relabelled to offer the opposite mode.
 */
package com.brinovio.mkgold;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.mkgold.ideabucket.R;

class ToggleModeClickListener implements View.OnClickListener {

    final LoginRegistrationActivity activity;

    final TextView promptText;
    final TextView switchText;

    ToggleModeClickListener(LoginRegistrationActivity activity, TextView promptText, TextView switchText) {
        this.activity = activity;
        this.promptText = promptText;
        this.switchText = switchText;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentStep == 1) {
            activity.signUpFieldsWrapper.setVisibility(View.INVISIBLE);
            activity.signInWrapper.setVisibility(View.VISIBLE);
            activity.termsWrapper.setVisibility(View.GONE);
            activity.otpInput.setHint(activity.getString(R.string.mobile_number));
            // The else branch does not remove this 10-character limit, so it stays on otpInput
            // afterwards, including when the field later takes the OTP.
            activity.otpInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            activity.otpWrapper.setVisibility(View.GONE);
            activity.signUpButton.setText("Get OTP");
            promptText.setText("Not a registered user?");
            activity.signInLabel.setText(R.string.sign_up);
            // Periods are stripped from the sign-in string for the switch link. For example, "Sign
            // in." would show as "Sign in".
            switchText.setText(activity.getString(R.string.sign_in).replace(".", ""));
            activity.currentStep = 2;
        } else {
            activity.signUpFieldsWrapper.setVisibility(View.VISIBLE);
            activity.signInWrapper.setVisibility(View.GONE);
            activity.termsWrapper.setVisibility(View.VISIBLE);
            activity.otpInput.setHint(activity.getString(R.string.mobile_number));
            activity.otpWrapper.setVisibility(View.GONE);
            activity.signUpButton.setText(activity.getString(R.string.create_your_account));
            promptText.setText(activity.getString(R.string.already_have_an_account));
            activity.signInLabel.setText(activity.getString(R.string.sign_in));
            switchText.setText(activity.getString(R.string.sign_up));
            activity.currentStep = 1;
        }
    }
}
