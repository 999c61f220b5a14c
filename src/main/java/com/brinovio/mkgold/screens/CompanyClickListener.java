package com.brinovio.mkgold.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the tapped company web address in the browser.
 */
class CompanyClickListener implements View.OnClickListener {
    final PoweredByFragment fragment;
    CompanyClickListener(PoweredByFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // The tapped view must be a TextView, and its text must not already carry a scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + ((TextView) v).getText().toString()));
        try {
            // With no app to handle the intent, startActivity throws ActivityNotFoundException,
            // which is caught and ignored, so the tap does nothing.
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }
    }
}
