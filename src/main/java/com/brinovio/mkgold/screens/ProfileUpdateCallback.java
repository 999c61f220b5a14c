package com.brinovio.mkgold.screens;

import android.content.Intent;
import android.widget.Toast;

import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.SplashActivity;
import com.brinovio.mkgold.model.ObjectResponse;
import com.brinovio.mkgold.model.UserProfile;
import com.brinovio.mkgold.network.ResponseParser;

/**
 * Handles the profile update result. The constructor keeps the submitted values so the cached
 * MainActivity.currentUser can be updated after success.
 */
class ProfileUpdateCallback implements g.d_2<String> {
    final ProfileFragment fragment;
    final String name;
    final String email;
    final String phone;
    final String birthDate;
    final String address;
    final String pincode;

    ProfileUpdateCallback(ProfileFragment fragment, String name, String email, String phone, String birthDate, String address, String pincode) {
        this.fragment = fragment;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.birthDate = birthDate;
        this.address = address;
        this.pincode = pincode;
    }

    @Override
    public void a(g.b_2<String> call, g.u<String> response) {
        // When fragment.b() is null the result is dropped, since every later step uses it.
        if (fragment.b() == null) {
            return;
        }
        ((BaseActivity) fragment.b()).hideProgress();
        ObjectResponse<UserProfile> objectResponse = ResponseParser.parseUserProfileResponse(response.a());
        // Success requires status "200" and a non-null message, which is shown. A "200" without a
        // message falls through to the failure toast.
        if (objectResponse != null && objectResponse.getStatusCode() != null &&
                objectResponse.getStatusCode().equalsIgnoreCase("200") && objectResponse.getMessage() != null) {
            Toast.makeText(fragment.b(), objectResponse.getMessage(), Toast.LENGTH_LONG).show();

            // currentUser is changed in place; no copy is made.
            UserProfile userProfile = MainActivity.currentUser;
            userProfile.setEmail(name);
            userProfile.setAddress(email);
            userProfile.setDateAnniversary(phone);
            userProfile.setDob(birthDate);
            userProfile.setUsername(address);
            userProfile.setMobileNumber(pincode);
        } else if (objectResponse != null && objectResponse.getErrorCode() != null &&
                objectResponse.getErrorCode().equalsIgnoreCase("401")) {
            // Error code "401" restarts at SplashActivity and finishes the current host.
            Toast.makeText(fragment.b(), "Your token has expired. Please re-login.", Toast.LENGTH_LONG).show();
            fragment.b().startActivity(new Intent(fragment.b(), SplashActivity.class));
            fragment.b().finish();
        } else {
            Toast.makeText(fragment.b(), "Unable to update profile.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(g.b_2<String> call, Throwable t) {
        // Same guard as for a response.
        if (fragment.b() == null) {
            return;
        }
        ((BaseActivity) fragment.b()).hideProgress();
        Toast.makeText(fragment.b(), "Unable to update profile.", Toast.LENGTH_LONG).show();
    }
}
