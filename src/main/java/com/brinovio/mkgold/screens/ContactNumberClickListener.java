/*
 * Opens the dialer prefilled with the number shown in the tapped TextView, as a tel: URI.
 * ACTION_DIAL only fills in the number; the call itself is left to the user.
 */
package com.brinovio.mkgold.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the dialer with the tapped number.
 */
class ContactNumberClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    ContactNumberClickListener(BaseFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) v).getText().toString()));
        try {
            // If no app handles ACTION_DIAL, the exception is swallowed and nothing happens.
            fragment.startActivity(dialIntent);
        } catch (ActivityNotFoundException ex) {

        }
    }
}
