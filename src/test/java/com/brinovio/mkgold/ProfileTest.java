/*
 * Tests the profile tab: fields are filled from the signed-in user, the birth date comes from a
 * date picker, and the update button checks the email before sending updateProfile. A successful
 * reply copies the edited values into MainActivity.currentUser and keeps the name and mobile. A
 * refused reply leaves currentUser as it was and shows a failure toast.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.mkgold.ideabucket.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the profile screen. */
public class ProfileTest extends AppHarness {

    /**
     * Set at the start of each test by startMain, so field can look up views in it.
     */
    private MainActivity activity;

    private TextView field(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void pickedDateAndEditsAreSentAndKept() {
        activity = startMain(null);
        tab(activity, R.id.navigation_profile);
        assertEquals("Asha", field(R.id.userNameTV).getText().toString());
        assertEquals("Not set", field(R.id.userEmail).getHint().toString());
        assertEquals("", field(R.id.userEmail).getText().toString());

        // Clicking the DOB field opens a DatePickerDialog; its month is zero-based, so (2001, 2,
        // 5) reads as 2001-03-05.
        field(R.id.userDOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the picker's result reach the field before it is read.
        idle();
        assertEquals("2001-03-05", field(R.id.userDOB).getText().toString());

        // An email without a domain is refused locally and no request is made.
        field(R.id.userEmail).setText("asha@");
        activity.findViewById(R.id.updateProfileBT).performClick();
        assertEquals("Please enter valid email address", ShadowToast.getTextOfLatestToast());
        assertNull(sent("updateProfile"));

        reply("updateProfile", "{'statusCode':'200','message':'Profile updated successfully'}");
        field(R.id.userEmail).setText("asha@shop.example");
        activity.findViewById(R.id.updateProfileBT).performClick();
        until(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("asha@shop.example", sent("updateProfile").get("email"));
        assertEquals("2001-03-05", sent("updateProfile").get("dob"));
        // An anniversary that was never picked is sent as an empty string.
        assertEquals("", sent("updateProfile").get("date_anniversary"));
        assertEquals("asha@shop.example", MainActivity.currentUser.getEmail());
        assertEquals("2001-03-05", MainActivity.currentUser.getDob());
        assertEquals("Asha", MainActivity.currentUser.getUsername());
        assertEquals("9876543210", MainActivity.currentUser.getMobileNumber());
    }

    @Test
    public void refusedUpdateLeavesTheHeldProfile() {
        reply("updateProfile", "{'statusCode':'400'}");
        activity = startMain(null);
        tab(activity, R.id.navigation_profile);
        field(R.id.userAddress).setText("2 Hill Street");
        activity.findViewById(R.id.updateProfileBT).performClick();
        until(() -> "Unable to update profile.".equals(ShadowToast.getTextOfLatestToast()));
        // The new address is not copied into currentUser because the server refused the update.
        assertNull(MainActivity.currentUser.getAddress());
    }
}
