/*
 * Starts a mail to the address shown in the tapped TextView, through a chooser titled "Send
 * mail..".
 */
package com.brinovio.mkgold.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Starts a mail to the tapped address.
 */
class EmailClickListener implements View.OnClickListener {
    final PoweredByFragment fragment;
    EmailClickListener(PoweredByFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto: URI limits the offered apps to those that handle mail.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ((TextView) v).getText().toString()));
        try {
            // The chooser lets the user pick the mail app on each tap; with no app at all, the
            // exception is ignored.
            fragment.startActivity(Intent.createChooser(emailIntent, "Send mail.."));
        } catch (ActivityNotFoundException ex) {

        }
    }
}
