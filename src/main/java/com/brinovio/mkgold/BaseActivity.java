/*
 * Base activity for the app's screens. It swaps fragments into a container, remembers which
 * fragment is current and keeps the bottom navigation's checked item matched to it. Both
 * showFragment and onBackPressed set the current fragment and then call updateBottomNavSelection,
 * so a subclass must assign bottomNavigation before it shows its first fragment. It also owns one
 * reusable progress dialog, a connectivity check and the toolbar and drawer setup, which needs the
 * layout ids toolbar, actionbarTitle and drawer_layout.
 */
package com.brinovio.mkgold;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.Notification;
import com.brinovio.mkgold.screens.CartFragment;
import com.brinovio.mkgold.screens.HomeFragment;
import com.brinovio.mkgold.screens.NotificationFragment;
import com.brinovio.mkgold.screens.ProductDetailFragment;
import com.brinovio.mkgold.screens.ProductListFragment;
import com.brinovio.mkgold.screens.ProfileFragment;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created by the first showProgress call and reused after that; hideProgress also works while
     * it is still null.
     */
    public ProgressDialog progressDialog;
    boolean loading = false;
    BottomNavigationViewEx bottomNavigation;
    private Fragment currentFragment;
    private TextView titleView;
    private Toolbar toolbar;
    /**
     * Package-private so DrawerToggleClickListener can open and close the drawer.
     */
    DrawerLayout drawerLayout;

    ActionBar actionBar;

    /**
     * Replaces the container's content with the given fragment, tagged by its simple class name,
     * and returns that same fragment. With addToBackStack the tag also names the back stack entry,
     * so Back restores the previous fragment.
     */
    public Fragment showFragment(Fragment myFragment, int container, boolean addToBackStack) {

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        String tag = myFragment.getClass().getSimpleName();
        if (addToBackStack) {
            fragmentTransaction.replace(container, myFragment, tag);
            fragmentTransaction.addToBackStack(tag);
        } else
            fragmentTransaction.replace(container, myFragment, tag);

        // Nothing is committed once the activity is finishing, yet the current fragment and bottom
        // selection below are still updated.
        if (!isFinishing())
            fragmentTransaction.commit();

        setCurrentFragment(myFragment);
        updateBottomNavSelection();
        return myFragment;
    }

    /**
     * A type containing "category" or "product" in any case, such as "Category", opens a product
     * list filtered by the notification's type ids and pushes it on the back stack. Any other
     * type, or an empty one, opens the notification list with no back stack entry.
     */
    public void openNotificationTarget(Notification pendingNotification) {

        if (!TextUtils.isEmpty(pendingNotification.getType()) && (pendingNotification.getType().toLowerCase().contains("category") || pendingNotification.getType().toLowerCase().contains("product"))) {
            showFragment(ProductListFragment.newInstance(null,
                    pendingNotification.getType(), pendingNotification.getTypeIds()),
                    R.id.fragment_container, true);
        } else {
            showFragment(NotificationFragment.newInstance(),
                    R.id.fragment_container, false);
        }
    }

    /**
     * Needs setupToolbarAndDrawer to have run first, because titleView is found there, and needs a
     * non-null title.
     */
    public void setActionBarTitle(String title) {
        this.titleView.setText(title.toUpperCase());
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * A null or empty message falls back to "Loading..". The dialog is indeterminate, so it shows
     * a spinner rather than a progress amount.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
        }

        if (TextUtils.isEmpty(message))
            message = "Loading..";
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    /**
     * Returns true when Wi-Fi, mobile data or the active network reports a connection. A null
     * lookup counts as not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean isWiFi = false, isMobile = false, isActive = false;
        if (activeNetwork != null && activeNetwork.isConnected())
            isWiFi = true;
        activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetwork != null && activeNetwork.isConnected())
            isMobile = true;

        activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected())
            isActive = true;

        return (isWiFi || isMobile || isActive);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // After the superclass handles Back, the fragment now in the container becomes current, so
        // the bottom navigation matches the screen shown.
        super.onBackPressed();
        setCurrentFragment(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        updateBottomNavSelection();
    }

    /**
     * Home, product list and product detail map to item 0, profile to 1, notifications to 2 and
     * cart to 3. Any other fragment, or none, leaves the checked item as it was.
     */
    public void updateBottomNavSelection() {
        Fragment currentFragment = getCurrentFragment();
        MenuItem menuItem;
        if (currentFragment instanceof HomeFragment || currentFragment instanceof ProductListFragment
                || currentFragment instanceof ProductDetailFragment)
            menuItem = bottomNavigation.getMenu().getItem(0);
        else if (currentFragment instanceof ProfileFragment)
            menuItem = bottomNavigation.getMenu().getItem(1);
        else if (currentFragment instanceof NotificationFragment)
            menuItem = bottomNavigation.getMenu().getItem(2);
        else if (currentFragment instanceof CartFragment)
            menuItem = bottomNavigation.getMenu().getItem(3);
        else
            return;

        menuItem.setChecked(true);
    }

    void setupToolbarAndDrawer() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.actionbarTitle);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim keeps the content behind an open drawer from being dimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle's own indicator is turned off. The custom drawer icon is shown instead, and
        // its clicks go to DrawerToggleClickListener.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.drawer_icon);
        drawerToggle.setToolbarNavigationClickListener(new DrawerToggleClickListener(this));
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

}
