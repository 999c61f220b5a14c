/*
 * Requests a fresh OTP on each tap, by passing the activity's pendingMobile to requestOtp again.
 */
package com.brinovio.mkgold;

import android.view.View;

class ResendOtpClickListener implements View.OnClickListener {

    final LoginRegistrationActivity activity;

    ResendOtpClickListener(LoginRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestOtp(activity.pendingMobile);
    }
}
