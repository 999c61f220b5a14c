/*
 * Checks how SplashActivity routes at start. With no saved token it gets a guest token through
 * getAppConfig and opens the login screen. With a valid saved session it opens MainActivity
 * carrying a profile rebuilt from preferences, and with a rejected session it falls back to the
 * guest path. An unparsable reply or no connection ends with a toast and no next screen.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brinovio.mkgold.model.UserProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the splash screen routes by the saved session. */
public class SplashActivityTest extends AppHarness {

    /**
     * Waits for either outcome, a started activity or a toast, and returns the started intent,
     * which is null when only a toast appeared.
     */
    private Intent launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutSessionTakesGuestTokenThenOpensLogin() {
        reply("getAppConfig", "{'statusCode':'200','accessToken':'guest-1'}");
        Intent next = launch();
        assertEquals(LoginRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("guest-1", AppData.getAccessToken());
        // The config request carries app_key 123.
        assertEquals("123", sent("getAppConfig").get("app_key"));
    }

    @Test
    public void acceptedSessionOpensMainWithProfileFromPreferences() {
        prefs().edit().putString("user_token", "tok").putString("vendor_id", "4").putString("user_id", "7")
                .putString("user_name", "Asha").putString("user_mobile", "9876543210").commit();
        // No email was saved, so the rebuilt profile's email is an empty string rather than null.
        reply("validateSession", "{'status':'success','statusCode':'200','data':[]}");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserProfile user = (UserProfile) next.getSerializableExtra("user_data");
        assertEquals("tok", user.getAccessToken());
        assertEquals("4", user.getVendorId());
        assertEquals("7", user.getId());
        assertEquals("Asha", user.getUsername());
        assertEquals("", user.getEmail());
        assertEquals("tok", sent("validateSession").get("access_token"));
    }

    @Test
    public void rejectedSessionFallsBackToGuestLogin() {
        prefs().edit().putString("user_token", "old").commit();
        // Both replies are needed: validateSession fails first, and getAppConfig then supplies the
        // guest token.
        reply("validateSession", "{'status':'failure','errorCode':'401','errorMessage':'expired'}");
        reply("getAppConfig", "{'statusCode':'200','accessToken':'guest-2'}");
        Intent next = launch();
        assertEquals(LoginRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("guest-2", AppData.getAccessToken());
    }

    @Test
    public void failedConfigReplyStaysWithToast() {
        reply("getAppConfig", "not json");
        assertNull(launch());
        assertEquals("Unable to complete your request.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsNotInternet() {
        // Without a connection no request is attempted, so no getAppConfig call is recorded.
        offline();
        assertNull(launch());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(sent("getAppConfig"));
    }
}
