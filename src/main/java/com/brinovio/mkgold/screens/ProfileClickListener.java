/*
 * Forwards a click on its view to ProfileFragment.updateProfile, with no checks of its own.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateProfile();
    }
}
