/*
 * Toggles the owning activity's start-side drawer on each toolbar navigation click: an open drawer
 * closes and a closed one opens.
 */
package com.brinovio.mkgold;

import android.view.Gravity;
import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {

    final BaseActivity activity;

    DrawerToggleClickListener(BaseActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
            activity.drawerLayout.closeDrawer(Gravity.START);
        } else {
            activity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
