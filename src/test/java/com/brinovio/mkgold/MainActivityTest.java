/*
 * Checks the main activity's navigation: bottom tabs, the drawer opened from the toolbar's
 * navigation button, and the back stack between cart and product detail. It also covers the
 * drawer's information pages with the intents they fire, sign-out, and the response to a 401 from
 * the server. Screens are identified by the fragment shown and the action bar title. Intents for
 * other apps are read from Robolectric's record of started activities instead of being launched.
 * Preferences are seeded before startMain wherever a test depends on a saved token.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinovio.mkgold.model.Product;
import com.brinovio.mkgold.screens.AboutUsFragment;
import com.brinovio.mkgold.screens.CartFragment;
import com.brinovio.mkgold.screens.ContactUsFragment;
import com.brinovio.mkgold.screens.HomeFragment;
import com.brinovio.mkgold.screens.NotificationFragment;
import com.brinovio.mkgold.screens.PoweredByFragment;
import com.brinovio.mkgold.screens.ProductDetailFragment;
import com.brinovio.mkgold.screens.ProfileFragment;
import com.mkgold.ideabucket.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 12 and 15: navigation, the drawer's pages and an expired session. */
public class MainActivityTest extends AppHarness {

    /**
     * Reads whether a bottom navigation item is checked, so a test can confirm that the tab
     * highlight follows the screen that back navigation returns to.
     */
    private static boolean checked(MainActivity activity, int itemId) {
        return ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu().findItem(itemId).isChecked();
    }

    @Test
    public void tabsDrawerAndBackFollowTheScreens() {
        MainActivity activity = startMain(null);
        assertTrue(shown(activity) instanceof HomeFragment);
        tab(activity, R.id.navigation_profile);
        assertTrue(shown(activity) instanceof ProfileFragment);
        tab(activity, R.id.navigation_notifications);
        assertTrue(shown(activity) instanceof NotificationFragment);
        assertEquals("NOTIFICATIONS", ((TextView) activity.findViewById(R.id.actionbarTitle)).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer toggle has no id here, so it is found as an ImageButton child of the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // computeScroll is called on each poll to step the drawer's opening animation until it
        // reports open.
        until(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });

        Product ring = products().get(0);
        // The product is added through the activity directly, so the cart has a row without going
        // through the product grid.
        activity.addEnquiryProduct(ring);
        tab(activity, R.id.navigation_cart);
        assertTrue(shown(activity) instanceof CartFragment);
        // Opening a cart row shows the detail with the home item checked; going back must restore
        // both the cart fragment and the cart highlight.
        row(activity.findViewById(R.id.cartListRV), 0).performClick();
        assertTrue(shown(activity) instanceof ProductDetailFragment);
        assertTrue(checked(activity, R.id.navigation_home));
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof CartFragment);
        assertTrue(checked(activity, R.id.navigation_cart));
    }

    @Test
    public void drawerPagesOpenTheirScreensAndContacts() {
        MainActivity activity = startMain(null);
        drawerItem(activity, R.id.about_us);
        assertTrue(shown(activity) instanceof AboutUsFragment);
        assertEquals("ABOUT US", ((TextView) activity.findViewById(R.id.actionbarTitle)).getText().toString());

        drawerItem(activity, R.id.contact_us);
        assertTrue(shown(activity) instanceof ContactUsFragment);
        // The second contact number opens the dialer with a tel URI, and the message button wraps
        // a send intent in a chooser whose inner intent carries the typed text.
        activity.findViewById(R.id.contactNumber2).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 00000 00002", dial.getData().toString());
        ((TextView) activity.findViewById(R.id.contactDescription)).setText("Please call me");
        activity.findViewById(R.id.submitContactMessage).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Please call me", mail.getStringExtra(Intent.EXTRA_TEXT));

        drawerItem(activity, R.id.powered_by);
        assertTrue(shown(activity) instanceof PoweredByFragment);
        activity.findViewById(R.id.poweredByEmail).performClick();
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:info@shop.example", mail.getData().toString());
        activity.findViewById(R.id.poweredBycontactNumber).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.poweredByCompany).performClick();
        assertEquals("http://shop.example", shadowOf(activity).getNextStartedActivity().getData().toString());

        // The privacy policy item leaves the app through ACTION_VIEW for its page instead of
        // showing a fragment.
        drawerItem(activity, R.id.privacy_policy);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://shop.example/privacy_policy.html", browser.getData().toString());
    }

    @Test
    public void signOutClearsTheSessionButKeepsThePushToken() {
        // The push token is saved next to the session, so the test can see that sign-out clears
        // only user_token.
        prefs().edit().putString("user_token", "user-token").putString("notif_token", "push-1").commit();
        MainActivity activity = startMain(null);
        drawerItem(activity, R.id.signout);
        assertEquals("", prefs().getString("user_token", ""));
        assertEquals("push-1", prefs().getString("notif_token", ""));
        // Sign-out also starts the splash screen and finishes this activity.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredTokenSendsTheUserBackToTheSplashScreen() {
        // A 401 on the banner request at start-up is enough to finish the activity, return to the
        // splash screen and show the expiry toast.
        reply("getBanners", "{'status':'failure','statusCode':'401','errorCode':'401','errorMessage':'expired'}");
        MainActivity activity = startMain(null);
        // The reply is handled asynchronously, so the test polls isFinishing before reading the
        // started intent.
        until(activity::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("Your token has expired. Please re-login."));
    }
}
