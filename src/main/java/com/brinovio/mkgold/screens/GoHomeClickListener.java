/*
 * Replaces the fragment container with a new home fragment, passing false for the flag that banner
 * navigation passes as true.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;

class GoHomeClickListener implements View.OnClickListener {
    final CartSuccessFragment fragment;
    GoHomeClickListener(CartSuccessFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) fragment.getActivity()).showFragment(HomeFragment.newInstance(), R.id.fragment_container, false);
    }
}
