/*
 * Decides after a session check whether the splash screen can skip login and open MainActivity. A
 * valid session is a parsed reply whose status contains "success" and which carries neither an
 * error code nor an error message. It then builds a UserProfile from the given access token,
 * session key and stored user fields. That profile goes to MainActivity along with the
 * notification data. Any other reply, and any network failure, falls back to guest login.
 */
package com.brinovio.mkgold;

import android.content.Intent;
import android.content.SharedPreferences;

import com.brinovio.mkgold.model.Category;
import com.brinovio.mkgold.model.ListResponse;
import com.brinovio.mkgold.model.UserProfile;
import com.brinovio.mkgold.network.ResponseParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SessionCheckCallback implements Callback<String> {

    final SplashActivity activity;
    final String accessToken;
    final SharedPreferences preferences;
    final String sessionKey;

    SessionCheckCallback(SplashActivity activity, String accessToken, SharedPreferences preferences, String sessionKey) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.preferences = preferences;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        ListResponse<Category> listResponse = ResponseParser.parseCategoryList(response.body());
        // The check uses contains, so a status such as "login_success" also passes. A success
        // status that arrives with any error code or error message still fails.
        if (listResponse != null && listResponse.getStatus() != null && listResponse.getStatus().contains("success") && listResponse.getErrorCode() == null && listResponse.getErrorMessage() == null) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("notif_data", activity.notificationData);
            UserProfile userProfile = new UserProfile();
            userProfile.setAccessToken(accessToken);
            // Missing preference entries become empty strings, so every profile field is non-null
            // as long as the inputs are.
            userProfile.setId(preferences.getString("user_id", ""));
            // The session key passed to the constructor, not a stored preference, fills the vendor
            // id.
            userProfile.setVendorId(sessionKey);
            userProfile.setUsername(preferences.getString("user_name", ""));
            userProfile.setMobileNumber(preferences.getString("user_mobile", ""));
            userProfile.setEmail(preferences.getString("user_email", ""));
            userProfile.setAddress(preferences.getString("user_address", ""));
            userProfile.setDob(preferences.getString("user_dob", ""));
            userProfile.setDateAnniversary(preferences.getString("user_anniversary", ""));
            intent.putExtra("user_data", userProfile);
            activity.startActivity(intent);
            // The splash is finished so Back from MainActivity does not return to it.
            activity.finish();
        } else
            activity.guestLogin();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.guestLogin();
    }
}
