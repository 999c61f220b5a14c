/*
 * Feeds the notifications tab a canned list and checks what each row opens. A product notification
 * opens the product list with its type_ids as the requested ids, and back returns to the
 * notifications tab with its item selected. An offer notification opens a new notification screen.
 * A second test gives an empty reply and expects the message view in place of the list.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinovio.mkgold.screens.NotificationFragment;
import com.brinovio.mkgold.screens.ProductListFragment;
import com.mkgold.ideabucket.R;

import org.junit.Test;

/** Job 10: the notification list and where a notification leads. */
public class NotificationTest extends AppHarness {

    @Test
    public void notificationsOpenTheirTargets() {
        // The first entry is of type product with ids 1,3; the second is an offer with an empty id
        // list.
        reply("getNotifications", "{'statusCode':'200','data':[{'notification_title':'New rings','notification_des':'See them',"
                + "'notification_type':'product','type_ids':'1,3'},{'notification_title':'Sale','notification_type':'offer','type_ids':''}]}");
        reply("getProducts", PRODUCTS);
        MainActivity activity = startMain(null);
        tab(activity, R.id.navigation_notifications);
        RecyclerView list = activity.findViewById(R.id.notificationRV);
        assertEquals("New rings", ((TextView) row(list, 0).findViewById(R.id.notifText)).getText().toString());
        // The list request carries user_id 7.
        assertEquals("7", sent("getNotifications").get("user_id"));

        row(list, 0).performClick();
        assertTrue(shown(activity) instanceof ProductListFragment);
        until(() -> sent("getProducts") != null);
        assertEquals("1,3", sent("getProducts").get("product_ids"));
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof NotificationFragment);
        assertEquals(R.id.navigation_notifications, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());

        // The fragment on screen is kept so that a newly created NotificationFragment can be told
        // apart from the one already shown.
        NotificationFragment before = (NotificationFragment) shown(activity);
        row(activity.findViewById(R.id.notificationRV), 1).performClick();
        assertTrue(shown(activity) instanceof NotificationFragment && shown(activity) != before);
    }

    @Test
    public void failedReplyShowsTheMessageInsteadOfTheList() {
        // An empty body counts as a failed reply: the list is hidden and messageTV is shown.
        reply("getNotifications", "");
        MainActivity activity = startMain(null);
        tab(activity, R.id.navigation_notifications);
        until(() -> activity.findViewById(R.id.messageTV).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.notificationRV).getVisibility());
    }
}
