/*
 * Starts the push services with the action intents the push host uses and checks what follows. The
 * token service stores a notif_token that MainActivity later sends to updateNotificationToken with
 * the user id, after which notif_token_sent becomes true. The messaging service posts a
 * notification whose tap opens SplashActivity. With a saved session that validates, the splash
 * screen starts MainActivity, which opens the product list for the message's ids.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brinovio.mkgold.screens.ProductListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 13 and 14: the push token and push messages, started as the push host starts them. */
public class PushTest extends AppHarness {

    @Test
    public void refreshedTokenIsSavedAndMainSendsIt() {
        // startCommand hands the intent to the service's start path.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        String token = prefs().getString("notif_token", "");
        assertFalse(token.isEmpty());
        reply("updateNotificationToken", "{'status':'success','statusCode':'200'}");
        startMain(null);
        // Polled because the token is sent asynchronously after MainActivity starts.
        until(() -> prefs().getBoolean("notif_token_sent", false));
        assertEquals(token, sent("updateNotificationToken").get("notification_token"));
        assertEquals("7", sent("updateNotificationToken").get("user_id"));
    }

    @Test
    public void messageNotificationOpensItsTargetAfterSignIn() {
        // Two messages are posted, and the one at index 0 of the manager's record is the later
        // one, New rings.
        Intent earlier = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Old chains")
                .putExtra("type", "product").putExtra("typeIds", "9");
        Robolectric.buildService(MyFirebaseMessagingService.class, earlier).create().startCommand(0, 1);
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "New rings")
                .putExtra("desc", "See them").putExtra("type", "product").putExtra("typeIds", "1,3");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New rings", notification.extras.getString(Notification.EXTRA_TITLE));
        // The pending intent's saved intent shows the tap target without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // A saved session plus a successful validateSession reply lets the splash screen go on to
        // MainActivity instead of the login screen.
        prefs().edit().putString("user_token", "user-token").putString("vendor_id", "1").putString("user_id", "7").commit();
        reply("validateSession", "{'status':'success','statusCode':'200'}");
        reply("getProducts", PRODUCTS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertTrue(shown(main) instanceof ProductListFragment);
        until(() -> sent("getProducts") != null);
        assertEquals("1,3", sent("getProducts").get("product_ids"));
    }
}
