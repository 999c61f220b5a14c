/*
 * Exercises the sign-up, sign-in and OTP steps of the login activity by typing into its fields and
 * clicking its single submit button, whose effect follows activity.currentStep: 1 is the sign-up
 * form, 2 the mobile sign-in and 3 OTP entry. Each test starts from a guest access token and a
 * newly set-up activity. Canned server replies are registered with reply before the click, and
 * sent returns the parameters a request carried, or null when none was made. Outcomes are read
 * from the step reached, the sessionKey taken from user_id, toasts, saved preferences and the
 * intent that starts MainActivity.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brinovio.mkgold.model.UserProfile;
import com.mkgold.ideabucket.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 4: sign up, sign in by mobile, and the OTP step. */
public class LoginRegistrationTest extends AppHarness {

    /**
     * Rebuilt before every test, so each test begins on the first step with fresh views.
     */
    private LoginRegistrationActivity activity;

    @Before
    public void open() {
        // The guest token is set before the activity is built because it is the token the sign-up
        // request carries as access_token.
        AppData.setAccessToken("guest");
        activity = Robolectric.buildActivity(LoginRegistrationActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void submit() {
        // signUPBT is the one action button for every step; what a click does depends on
        // currentStep.
        activity.findViewById(R.id.signUPBT).performClick();
    }

    /**
     * Fills all four sign-up fields with valid values, so a test varies only the mobile number.
     */
    private void signUp(String mobile) {
        type(R.id.mobileET, mobile);
        type(R.id.fullNameET, "Asha");
        type(R.id.businessNameET, "Asha Gems");
        type(R.id.addressET, "1 Main Road");
        submit();
    }

    private void awaitToast() {
        // Replies arrive asynchronously, so tests that expect a toast poll until one exists before
        // reading its text.
        until(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void signUpSendsTheFormAndShowsTheOtpStep() {
        // Status 200 moves to the OTP step without a toast and keeps user_id 7 as sessionKey; the
        // later tests show that 205 also moves on but shows the message, and 400 stays on step 1.
        reply("signUp", "{'statusCode':'200','message':'OTP sent','user_id':'7'}");
        signUp("9876543210");
        until(() -> activity.currentStep == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.otpWrapper).getVisibility());
        assertEquals("Enter OTP", activity.otpInput.getHint().toString());
        assertEquals("Submit", activity.signUpButton.getText().toString());
        assertEquals("7", activity.sessionKey);
        assertEquals("Asha Gems", sent("signUp").get("business_name"));
        assertEquals("guest", sent("signUp").get("access_token"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void signUpRefusesEmptyFieldsAndShortNumbers() {
        type(R.id.mobileET, "9876543210");
        submit();
        // Only the mobile is filled, so the empty-field check wins over the digit-count check
        // here.
        assertEquals("All fields are mandatory", ShadowToast.getTextOfLatestToast());
        signUp("98765");
        assertEquals("Mobile number should have at-least 10 digits", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the server: no signUp request is recorded.
        assertNull(sent("signUp"));
    }

    @Test
    public void registeredNumberShowsTheServerMessageAndGoesOn() {
        reply("signUp", "{'statusCode':'205','message':'Already registered','user_id':'7'}");
        signUp("9876543210");
        awaitToast();
        assertEquals("Already registered", ShadowToast.getTextOfLatestToast());
        assertEquals(3, activity.currentStep);
    }

    @Test
    public void refusedSignUpStaysWithTheMessage() {
        reply("signUp", "{'statusCode':'400','message':'Mobile number is required'}");
        signUp("9876543210");
        awaitToast();
        assertEquals("Mobile number is required", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.currentStep);
    }

    @Test
    public void signInAsksForAnOtpAndCanResendIt() {
        reply("generateOtp", "{'statusCode':'200','user_id':'9'}");
        // In sign-in mode otpInput holds the mobile number until an OTP is sent, and the button
        // reads Get OTP.
        activity.signInLabel.performClick();
        assertEquals(2, activity.currentStep);
        assertEquals("Get OTP", activity.signUpButton.getText().toString());
        activity.otpInput.setText("98765");
        submit();
        // Five digits fail a ten-digit check, here with a sign-in-specific message.
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        activity.otpInput.setText("9876543210");
        submit();
        until(() -> activity.currentStep == 3);
        assertEquals("9", activity.sessionKey);
        // The field is cleared after the OTP request so the same input can take the OTP.
        assertEquals("", activity.otpInput.getText().toString());
        // Resend reuses the mobile number given on step 2. Toasts are reset first because the
        // earlier validation toast would otherwise end awaitToast at once.
        reply("generateOtp", "{'statusCode':'404','message':'Not registered'}");
        ShadowToast.reset();
        activity.findViewById(R.id.resendOTPTV).performClick();
        awaitToast();
        assertEquals("Not registered", ShadowToast.getTextOfLatestToast());
        assertEquals("9876543210", sent("generateOtp").get("mobile_number"));
    }

    @Test
    public void aUserWhoReachedMainComesBackInSignInMode() {
        // With show_signin true before the activity is created, it opens on step 2 with the
        // sign-in section visible.
        prefs().edit().putBoolean("show_signin", true).commit();
        activity = Robolectric.buildActivity(LoginRegistrationActivity.class).setup().get();
        assertEquals(2, activity.currentStep);
        assertEquals(View.VISIBLE, activity.signInWrapper.getVisibility());
    }

    @Test
    public void rightOtpSavesTheProfileAndOpensMain() {
        reply("signUp", "{'statusCode':'200','user_id':'7'}");
        reply("verifyOtp", "{'statusCode':'200','data':{'id':'7','vendor_id':'1','username':'Asha','mobile_number':'9876543210',"
                + "'email':'','access_token':'user-tok'}}");
        signUp("9876543210");
        until(() -> activity.currentStep == 3);
        // An empty OTP is refused locally, before any verifyOtp request.
        submit();
        assertEquals("Please enter valid otp number.", ShadowToast.getTextOfLatestToast());
        activity.otpInput.setText("1234");
        submit();
        // verifyOtp sends the typed OTP and the user_id kept from sign-up; on success the token
        // and name are saved in preferences and MainActivity is started with the profile as
        // user_data.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("1234", sent("verifyOtp").get("otp"));
        assertEquals("7", sent("verifyOtp").get("user_id"));
        assertEquals("user-tok", prefs().getString("user_token", null));
        assertEquals("Asha", prefs().getString("user_name", null));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals("user-tok", ((UserProfile) main.getSerializableExtra("user_data")).getAccessToken());

        // Starting MainActivity from that intent shows a welcome toast built from the saved user
        // name.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertTrue(ShadowToast.showedToast("Welcome back Asha!"));
    }

    @Test
    public void wrongOtpShowsTheServerMessage() {
        reply("signUp", "{'statusCode':'200','user_id':'7'}");
        reply("verifyOtp", "{'statusCode':'400','message':'Invalid OTP'}");
        signUp("9876543210");
        until(() -> activity.currentStep == 3);
        activity.otpInput.setText("0000");
        submit();
        awaitToast();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A refused OTP starts no activity.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
