/*
 * Handles the reply to a profile update request. It holds the values that were sent, and only when
 * the server reports status 200 with a message does it copy them into MainActivity.currentUser, so
 * the in-memory profile changes only after a confirmed save. A 401 error code sends the user to
 * the splash screen; other replies and network failures show a generic failure toast.
 */
package com.brinovio.mkgold.screens;

import android.content.Intent;
import android.widget.Toast;

import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.SplashActivity;
import com.brinovio.mkgold.model.ObjectResponse;
import com.brinovio.mkgold.model.UserProfile;
import com.brinovio.mkgold.network.ResponseParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileUpdateCallback implements Callback<String> {
    final ProfileFragment fragment;
    /**
     * The values sent in the request, kept so they can be applied to currentUser on success.
     */
    final String email;
    final String address;
    final String anniversary;
    final String dob;
    final String name;
    final String mobile;

    ProfileUpdateCallback(ProfileFragment fragment, String email, String address, String anniversary, String dob, String name, String mobile) {
        this.fragment = fragment;
        this.email = email;
        this.address = address;
        this.anniversary = anniversary;
        this.dob = dob;
        this.name = name;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // When fragment.getActivity() is null the result is dropped, since every later step uses it.
        if (fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).hideProgress();
        ObjectResponse<UserProfile> objectResponse = ResponseParser.parseUserProfileResponse(response.body());
        // A 200 status with a null message fails this check and, unless a 401 error code is
        // present, ends in the failure toast.
        if (objectResponse != null && objectResponse.getStatusCode() != null &&
                objectResponse.getStatusCode().equalsIgnoreCase("200") && objectResponse.getMessage() != null) {
            Toast.makeText(fragment.getActivity(), objectResponse.getMessage(), Toast.LENGTH_LONG).show();

            // currentUser is changed in place, so everything holding that same object sees the new
            // values.
            UserProfile userProfile = MainActivity.currentUser;
            userProfile.setEmail(email);
            userProfile.setAddress(address);
            userProfile.setDateAnniversary(anniversary);
            userProfile.setDob(dob);
            userProfile.setUsername(name);
            userProfile.setMobileNumber(mobile);
        } else if (objectResponse != null && objectResponse.getErrorCode() != null &&
                objectResponse.getErrorCode().equalsIgnoreCase("401")) {
            Toast.makeText(fragment.getActivity(), "Your token has expired. Please re-login.", Toast.LENGTH_LONG).show();
            // The splash screen is started before the activity finishes, so the user lands there
            // once the token has expired.
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), SplashActivity.class));
            fragment.getActivity().finish();
        } else {
            Toast.makeText(fragment.getActivity(), "Unable to update profile.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).hideProgress();
        Toast.makeText(fragment.getActivity(), "Unable to update profile.", Toast.LENGTH_LONG).show();
    }
}
