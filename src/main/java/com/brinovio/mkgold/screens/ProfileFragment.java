/*
 * Fills six text views from the current user, giving empty fields a hint instead of text, and
 * attaches date pickers for birth date and anniversary plus an update button. updateProfile reads
 * the six views back and turns not-set text into an empty string. It checks any non-empty email
 * against the platform email pattern, shows progress and queues the update request, handing the
 * values sent to ProfileUpdateCallback.
 */
package com.brinovio.mkgold.screens;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.VendorConfig;
import com.brinovio.mkgold.model.UserProfile;
import com.brinovio.mkgold.network.ApiClient;

import java.util.Calendar;

public class ProfileFragment extends BaseFragment {

    private TextView nameText, mobileText, emailText, addressText;
    /**
     * These two are package-visible, unlike the other four views, so other classes in this package
     * can reach them.
     */
    TextView dobText, anniversaryText;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // With no current user, the layout is returned unfilled and no listeners are attached, so
        // the update button does nothing.
        UserProfile userProfile = MainActivity.currentUser;

        ((BaseActivity) getActivity()).setActionBarTitle(getString(R.string.profile_title));

        if (userProfile != null) {

            nameText = (TextView) view.findViewById(R.id.userNameTV);
            mobileText = (TextView) view.findViewById(R.id.mobileNoTV);
            emailText = (TextView) view.findViewById(R.id.userEmail);
            addressText = (TextView) view.findViewById(R.id.userAddress);
            dobText = (TextView) view.findViewById(R.id.userDOB);
            anniversaryText = (TextView) view.findViewById(R.id.userAnniversary);


            Button updateButton = (Button) view.findViewById(R.id.updateProfileBT);

            // Empty values get a hint rather than text, so the view's text stays empty and
            // updateProfile later sends an empty string for that field.
            if (TextUtils.isEmpty(userProfile.getUsername())) {
                // Name and mobile hints carry a label prefix, while the other four use the bare
                // not-set string.
                nameText.setHint("Name: " + getString(R.string.not_set));
            } else {
                nameText.setText(userProfile.getUsername());
            }

            if (TextUtils.isEmpty(userProfile.getMobileNumber())) {
                mobileText.setHint("Mobile Number: " + getString(R.string.not_set));
            } else {
                mobileText.setText(userProfile.getMobileNumber());
            }

            if (TextUtils.isEmpty(userProfile.getEmail())) {
                emailText.setHint(R.string.not_set);
            } else {
                emailText.setText(userProfile.getEmail());
            }

            if (TextUtils.isEmpty(userProfile.getAddress())) {
                addressText.setHint(R.string.not_set);
            } else {
                addressText.setText(userProfile.getAddress());
            }

            if (TextUtils.isEmpty(userProfile.getDob())) {
                dobText.setHint(R.string.not_set);
            } else {
                dobText.setText(userProfile.getDob());
            }

            if (TextUtils.isEmpty(userProfile.getDateAnniversary())) {
                anniversaryText.setHint(R.string.not_set);
            } else {
                anniversaryText.setText(userProfile.getDateAnniversary());
            }

            // One calendar is shared by both date listeners and both picker listeners.
            final Calendar myCalendar = Calendar.getInstance();
            DobDateSetListener dobDateListener = new DobDateSetListener(this, myCalendar);
            AnniversaryDateSetListener anniversaryListener = new AnniversaryDateSetListener(this, myCalendar);

            dobText.setOnClickListener(new DobPickerListener(this, dobDateListener, myCalendar));

            anniversaryText.setOnClickListener(new AnniversaryPickerListener(this, anniversaryListener, myCalendar));

            updateButton.setOnClickListener(new ProfileClickListener(this));

        }

        return view;
    }

    /**
     * When offline it does nothing beyond a toast, and the email is checked before progress is
     * shown, so a rejected email leaves no progress indicator open.
     */
    final void updateProfile() {

        if (!((BaseActivity) getActivity()).isNetworkAvailable()) {
            Toast.makeText(getActivity(), getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        String email;
        // Text equal to the not-set string counts as empty, and a view showing only the hint
        // already has empty text; for example, an unset email yields "" here and skips validation.
        if (emailText.getText().toString().equals(getString(R.string.not_set))) {
            email = "";
        } else {
            email = emailText.getText().toString();
        }

        // An empty email is allowed and sent as ""; a non-empty one must match the pattern, so
        // "a@b", which has no dot in its domain, is rejected before any request.
        if (!TextUtils.isEmpty(email)) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(getActivity(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        ((BaseActivity) getActivity()).showProgress("Updating Profile..");

        // The remaining five fields follow the same not-set-to-empty rule as the email.
        String address;
        if (addressText.getText().toString().equals(getString(R.string.not_set))) {
            address = "";
        } else {
            address = addressText.getText().toString();
        }

        String anniversary;
        if (anniversaryText.getText().toString().equals(getString(R.string.not_set))) {
            anniversary = "";
        } else {
            anniversary = anniversaryText.getText().toString();
        }

        String dob;
        if (dobText.getText().toString().equals(getString(R.string.not_set))) {
            dob = "";
        } else {
            dob = dobText.getText().toString();
        }

        String name;
        if (nameText.getText().toString().equals(getString(R.string.not_set))) {
            name = "";
        } else {
            name = nameText.getText().toString();
        }

        String mobile;
        if (mobileText.getText().toString().equals(getString(R.string.not_set))) {
            mobile = "";
        } else {
            mobile = mobileText.getText().toString();
        }

        // Sends the access token, vendor id and user id with the six values; ProfileUpdateCallback
        // gets the same values in the order email, address, anniversary, dob, name, mobile.
        ApiClient
                .getApiService()
                .updateProfile(MainActivity.currentUser.getAccessToken(),
                        VendorConfig.vendorId,
                        MainActivity.currentUser.getId(),
                        email,
                        address,
                        dob,
                        anniversary,
                        name,
                        mobile)
                .enqueue(new ProfileUpdateCallback(this, email, address, anniversary, dob, name, mobile));
    }
}
