/*
 * Runs the sign-up, sign-in and OTP steps in one layout by switching which wrappers are visible.
 * onCreate wires the submit, mode toggle and resend views to listener objects that each receive
 * this activity. The package-private fields let those listeners and the OTP and login callbacks
 * change the visible step, set sessionKey and read notificationData. requestOtp checks
 * connectivity, shows progress and queues the OTP call.
 */
package com.brinovio.mkgold;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.Notification;
import com.brinovio.mkgold.network.ApiClient;
import retrofit2.Call;

public class LoginRegistrationActivity extends BaseActivity {

    TextView signInLabel;
    LinearLayout signUpFieldsWrapper, signInWrapper, termsWrapper, otpWrapper;
    Button signUpButton;
    EditText otpInput;
    // 3 once the OTP entry step is shown
    int currentStep;
    boolean otpSent;
    String pendingMobile;
    /**
     * Pending notification from the launching intent; it is passed on to MainActivity after a
     * successful login.
     */
    Notification notificationData;
    /**
     * Starts empty; OtpRequestCallback stores the user id from a successful OTP response here.
     */
    public String sessionKey;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (currentStep == 3) {
            if (otpSent) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_registration);
        if (getIntent() != null) {
            notificationData = (Notification) getIntent().getSerializableExtra("notif_data");
        }
        // Every creation starts at step 1.
        currentStep = 1;
        signInLabel = (TextView) findViewById(R.id.signInTV);
        signUpFieldsWrapper = (LinearLayout) findViewById(R.id.signUpfieldsWrapper);
        signInWrapper = (LinearLayout) findViewById(R.id.signinWrapper);
        signUpButton = (Button) findViewById(R.id.signUPBT);
        termsWrapper = (LinearLayout) findViewById(R.id.termsWrapper);
        otpWrapper = (LinearLayout) findViewById(R.id.otpWrapper);
        TextView resendOTP = (TextView) findViewById(R.id.resendOTPTV);
        otpInput = (EditText) findViewById(R.id.otpET);
        TextView signInTVD = (TextView) findViewById(R.id.signInTVD);
        TextView headerTV = (TextView) findViewById(R.id.headerTV);
        TextView fullNameET = (TextView) findViewById(R.id.fullNameET);
        TextView mobileET = (TextView) findViewById(R.id.mobileET);
        TextView businessNameET = (TextView) findViewById(R.id.businessNameET);
        TextView addressET = (TextView) findViewById(R.id.addressET);
        sessionKey = "";
        signUpButton.setOnClickListener(new SubmitClickListener(this, mobileET, fullNameET, businessNameET, addressET));
        signInLabel.setOnClickListener(new ToggleModeClickListener(this, signInTVD, headerTV));
        resendOTP.setOnClickListener(new ResendOtpClickListener(this));

        SharedPreferences sp = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // MainActivity sets this flag to true. After one sign-in, this screen simulates a tap on
        // the sign-in label so it opens in that mode.
        boolean collapseSignIn = sp.getBoolean("show_signin", false);

        if (collapseSignIn)
            signInLabel.performClick();
    }

    void requestOtp(String mobile) {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress("Generating OTP..");
        // Stored before the call is queued, so it is already set when the response callback runs.
        pendingMobile = mobile;
        Call<String> call = ApiClient.getApiService().generateOtp(AppData.getAccessToken(),
                VendorConfig.vendorId,
                mobile);
        call.enqueue(new GetOtpCallback(this));
    }
}
