/*
 * Hosts the signed-in screens. It takes the user profile and any pending notification from its
 * launching intent, sends the stored push token to the server and sets up the drawer and bottom
 * navigation. It then shows either the notification's target or the home fragment. It also keeps
 * the enquiry list, which other screens add to or remove from, and passes its count without the
 * placeholder to the badge. Signing out clears saved preferences except the push token and returns
 * to SplashActivity.
 */
package com.brinovio.mkgold;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.Notification;
import com.brinovio.mkgold.model.Product;
import com.brinovio.mkgold.model.UserProfile;
import com.brinovio.mkgold.network.ApiClient;
import com.brinovio.mkgold.screens.AboutUsFragment;
import com.brinovio.mkgold.screens.BaseFragment;
import com.brinovio.mkgold.screens.ContactUsFragment;
import com.brinovio.mkgold.screens.HomeFragment;
import com.brinovio.mkgold.screens.PoweredByFragment;

import java.util.ArrayList;
import retrofit2.Call;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new MainNavigationListener(this);
    /**
     * Static, so onCreate sets it from the "user_data" extra and any code can read it; onCreate
     * needs that extra to be present.
     */
    public static UserProfile currentUser;
    f.a.a.g_2 badge;
    private Notification pendingNotification;
    private ArrayList<Product> enquiryProducts;

    /**
     * Sends a non-empty stored token to the server for the current user. The preferences editor is
     * handed to NotificationTokenCallback, which handles the response.
     */
    private void saveNotificationToken(String notifToken) {
        if (TextUtils.isEmpty(notifToken)) return;

        SharedPreferences sp = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Call<String> call = ApiClient.getApiService().updateNotificationToken(currentUser.getAccessToken(), VendorConfig.vendorId, currentUser.getId(), notifToken);
        call.enqueue(new NotificationTokenCallback(this, editor));
    }

    public void addEnquiryProduct(Product product) {

        // Membership is decided by Product.equals, through contains and indexOf.
        if (!enquiryProducts.contains(product)) {
            // the list ends with an empty placeholder product once it has any entry
            int placeholderIndex = enquiryProducts.size();
            // The first entry adds the product plus a trailing placeholder, so the size becomes 2.
            // Later entries go just before the placeholder: [A, P] becomes [A, B, P].
            if (placeholderIndex == 0) {
                enquiryProducts.add(product);
                enquiryProducts.add(new Product());
            } else {
                enquiryProducts.add(placeholderIndex - 1, product);
            }

            // The badge gets the count without the placeholder, which is 1 after the first add and
            // 2 after the second.
            if (enquiryProducts.size() != 0)
                badge.a(enquiryProducts.size() - 1);
        } else {
            // A product already in the list is not added again. Its selected value is copied onto
            // the stored entry only when the two differ.
            int productIndex = enquiryProducts.indexOf(product);
            if (!enquiryProducts.get(productIndex).getSelected().equals(product.getSelected()))
                enquiryProducts.get(productIndex).setSelected(product.getSelected());
        }

        Toast.makeText(this, "Product added for enquiry", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        BaseFragment myFragment = null;

        if (id == R.id.about_us) {
            myFragment = AboutUsFragment.newInstance();
            showFragment(myFragment, R.id.fragment_container, true);

        } else if (id == R.id.contact_us) {
            myFragment = ContactUsFragment.newInstance();
            showFragment(myFragment, R.id.fragment_container, true);

        } else if (id == R.id.powered_by) {
            myFragment = PoweredByFragment.newInstance();
            showFragment(myFragment, R.id.fragment_container, true);

        } else if (id == R.id.signout) {
            // keep the push token across sign-outs
            SharedPreferences sp = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
            String notifToken = sp.getString("notif_token", "");
            // The two applies run in order, so the token is written back after the clear.
            sp.edit().clear().apply();
            sp.edit().putString("notif_token", notifToken).apply();
            // SplashActivity then finds no user_token and continues as a guest.
            startActivity(new Intent(MainActivity.this, SplashActivity.class));
            finish();

        } else if (id == R.id.privacy_policy) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://shop.example/privacy_policy.html"));
            startActivity(intent);
        }
        // The drawer closes after every item, including ones that start another activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Removing A from [A, P] leaves only [P], so the list is cleared and the badge value is held
     * at 0 instead of -1. Removing A from [A, B, P] gives 1. The toast also shows when the product
     * was not in the list.
     */
    public void removeEnquiryProduct(Product product) {
        if (enquiryProducts.contains(product)) {
            if (!enquiryProducts.remove(product))
                return;

            if (enquiryProducts.size() == 1) {
                enquiryProducts.clear();
            }
            badge.a(enquiryProducts.size() - 1 > 0 ? enquiryProducts.size() - 1 : 0);
        }
        Toast.makeText(this, "Product removed from enquiry", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Runs after setContentView because it looks up views in this layout.
        setupToolbarAndDrawer();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        SharedPreferences sp = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);

        if (getIntent() != null) {
            currentUser = (UserProfile) getIntent().getSerializableExtra("user_data");
            pendingNotification = (Notification) getIntent().getSerializableExtra("notif_data");
        }
        enquiryProducts = new ArrayList<>();
        // Overwrites the shared vendor id, so later API calls use the signed-in user's vendor.
        VendorConfig.vendorId = currentUser.getVendorId();

        String notificationToken = sp.getString("notif_token", "");
        // Must follow the currentUser assignment, because it uses currentUser.
        saveNotificationToken(notificationToken);
        // Makes LoginRegistrationActivity open in sign-in mode on later visits.
        sp.edit().putBoolean("show_signin", true).apply();

        // Assigned before any showFragment call, because showFragment updates the bottom selection
        // through this field.
        bottomNavigation = (BottomNavigationViewEx) findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        bottomNavigation.b(false);
        bottomNavigation.setTextVisibility(false);

        badge = new f.a.a.g_2(this);
        badge.a(20.0F, 0.0F, true);
        badge.a(bottomNavigation.a(3));

        if (pendingNotification != null) {
            openNotificationTarget(pendingNotification);
        } else {
            showFragment(HomeFragment.newInstance(), R.id.fragment_container, false);
        }

        if (!TextUtils.isEmpty(currentUser.getUsername()))
            Toast.makeText(this, "Welcome back " + currentUser.getUsername() + "!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Empties the list, placeholder included, and gives the badge 0.
     */
    public void clearEnquiry() {
        enquiryProducts.clear();
        badge.a(0);
    }

    /**
     * Returns the list itself, so changes made by callers affect the enquiry but do not update the
     * badge.
     */
    public ArrayList<Product> getEnquiryProducts() {
        return enquiryProducts;
    }

}
