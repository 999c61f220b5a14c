/*
 * Maps bottom navigation taps to the four main screens shown in MainActivity's fragment_container.
 * For each known item it swaps in a new fragment instance only when the current fragment is of a
 * different type. It returns true so the item shows as selected. Any other menu id returns false.
 */
package com.brinovio.mkgold;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.screens.CartFragment;
import com.brinovio.mkgold.screens.HomeFragment;
import com.brinovio.mkgold.screens.NotificationFragment;
import com.brinovio.mkgold.screens.ProfileFragment;

class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                // A repeated tap on the Home item leaves the visible fragment alone rather than
                // replacing it with a fresh instance.
                if (!(activity.getCurrentFragment() instanceof HomeFragment)) {
                    activity.showFragment(HomeFragment.newInstance(), R.id.fragment_container, false);
                }
                // True is returned even when nothing was swapped, so the tapped item still counts
                // as handled and selected.
                return true;
            case R.id.navigation_notifications:
                if (!(activity.getCurrentFragment() instanceof NotificationFragment)) {
                    activity.showFragment(NotificationFragment.newInstance(), R.id.fragment_container, false);
                }
                return true;
            case R.id.navigation_cart:
                if (!(activity.getCurrentFragment() instanceof CartFragment)) {
                    activity.showFragment(CartFragment.newInstance(), R.id.fragment_container, false);
                }
                return true;
            case R.id.navigation_profile:
                if (!(activity.getCurrentFragment() instanceof ProfileFragment)) {
                    activity.showFragment(ProfileFragment.newInstance(), R.id.fragment_container, false);
                }
                return true;
        }
        // Returning false tells BottomNavigationView not to mark the unhandled item as selected.
        return false;
    }
}
