/*
 * Decides how the app starts. It keeps any notification from the launching intent. It then
 * validates a saved user token with the server or, without one, requests the app config as a
 * guest. Both calls are handled by callbacks that receive this activity.
 */
package com.brinovio.mkgold;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.Notification;
import com.brinovio.mkgold.network.ApiClient;
import retrofit2.Call;

public class SplashActivity extends BaseActivity {

    /**
     * Stays null unless the launching intent carried "notif_data".
     */
    Notification notificationData = null;

    final void guestLogin() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        final Call<String> call = ApiClient.getApiService().getAppConfig("123", "456");
        call.enqueue(new ConfigResponseCallback(this));
    }

    private void checkSavedSession() {
        SharedPreferences sp = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String userToken = sp.getString("user_token", "");
        String vendorID = sp.getString("vendor_id", "");

        // Without a connection, the splash screen stays up with only a toast, and nothing retries.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(userToken)) {
            guestLogin();
            return;
        }

        // The vendor id may be empty when none was saved.
        final Call<String> call = ApiClient.getApiService().validateSession(userToken, vendorID, "0");
        call.enqueue(new SessionCheckCallback(this, userToken, sp, vendorID));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (getIntent() != null) {
            notificationData = (Notification) getIntent().getSerializableExtra("notif_data");
        }

        checkSavedSession();
    }
}
