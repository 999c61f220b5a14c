/*
 * Opens a chooser to send the contact form's description text as a plain-text email, with a fixed
 * address and subject.
 */
package com.brinovio.mkgold.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mkgold.ideabucket.R;

class ContactEmailClickListener implements View.OnClickListener {
    final View view;
    final ContactUsFragment fragment;
    ContactEmailClickListener(ContactUsFragment f, View v) {
        fragment = f;
        view = v;
    }

    @Override
    public void onClick(View v) {
        String[] TO = {"info@jewellery.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        // setType clears the mailto data set just before it, so the intent is matched by the
        // text/plain type.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Get in Touch");
        // The description is read from the fragment's view at click time, so whatever text it
        // holds then is sent.
        emailIntent.putExtra(Intent.EXTRA_TEXT, ((TextView) view.findViewById(R.id.contactDescription)).getText().toString());

        try {
            // If no activity can handle the intent, the exception is caught and ignored, and the
            // screen stays as it is.
            fragment.startActivity(Intent.createChooser(emailIntent, "Send mail.."));
        } catch (ActivityNotFoundException ex) {

        }
    }
}
