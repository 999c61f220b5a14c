/*
 * Drives MainActivity's cart tab against the scripted server. Products from PRODUCTS are added
 * with addEnquiryProduct, then their rows are changed, removed through the confirm dialog and
 * submitted. As the assertions show, the list has one row per product plus a last row holding the
 * description and submit button. getEnquiryProducts counts one entry more than the products until
 * a successful submit empties it.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinovio.mkgold.model.Product;
import com.brinovio.mkgold.screens.CartSuccessFragment;
import com.brinovio.mkgold.screens.HomeFragment;
import com.mkgold.ideabucket.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the enquiry cart. */
public class CartTest extends AppHarness {

    private MainActivity activity;

    /**
     * Adds the first products items of PRODUCTS in order, Ring then Chain, so 2 gives ids 1 and 3.
     */
    private RecyclerView openCart(int products) {
        activity = startMain(null);
        for (Product product : products().subList(0, products)) {
            activity.addEnquiryProduct(product);
        }
        tab(activity, R.id.navigation_cart);
        return activity.findViewById(R.id.cartListRV);
    }

    private void remove(View row, int button) {
        row.findViewById(R.id.cartProductDelete).performClick();
        // Takes the confirm dialog that the delete tap opened; button selects confirm or cancel.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void quantitiesRemovalAndSubmitReachTheSuccessScreen() {
        RecyclerView cart = openCart(2);
        assertEquals(3, cart.getAdapter().getItemCount());
        View ring = row(cart, 0);
        // The quantity starts at 1, so two adds and one remove give 1 + 2 − 1 = 2.
        ring.findViewById(R.id.quantityAdd).performClick();
        ring.findViewById(R.id.quantityAdd).performClick();
        ring.findViewById(R.id.quatityRemove).performClick();
        assertEquals("2", ((TextView) ring.findViewById(R.id.quantityDisp)).getText().toString());

        // Removing Chain leaves Ring and the submit row, which makes two rows, and the badge
        // counts the one product left.
        remove(row(cart, 1), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Product removed from enquiry", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cart.getAdapter().getItemCount());
        assertEquals("1", activity.badge.getText().toString());

        reply("submitEnquiry", "{'statusCode':'200','message':'Enquiry submitted'}");
        // After the removal, the submit row is at position 1.
        View submit = row(cart, 1);
        ((TextView) submit.findViewById(R.id.cartDescription)).setText("Need by Friday");
        submit.findViewById(R.id.submitCartBT).performClick();
        until(() -> shown(activity) instanceof CartSuccessFragment);
        // Only Ring remains, so the request carries one id together with its quantity of 2.
        assertEquals("1", sent("submitEnquiry").get("product_ids"));
        assertEquals("2", sent("submitEnquiry").get("quantities"));
        assertEquals("Need by Friday", sent("submitEnquiry").get("description"));
        assertTrue(activity.getEnquiryProducts().isEmpty());
        assertEquals(View.GONE, activity.badge.getVisibility());

        activity.findViewById(R.id.goToHomeBT).performClick();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void cancelKeepsTheProductAndRemovingTheLastShowsTheEmptyCart() {
        RecyclerView cart = openCart(1);
        remove(row(cart, 0), DialogInterface.BUTTON_NEGATIVE);
        // Cancel changes nothing, so the one product plus the extra entry still make 2.
        assertEquals(2, activity.getEnquiryProducts().size());
        remove(row(cart, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyCartTV).getVisibility());
        assertEquals(View.GONE, cart.getVisibility());
    }

    @Test
    public void refusedEnquiryShowsTheMessageAndKeepsTheCart() {
        reply("submitEnquiry", "{'statusCode':'400','message':'Unknown product'}");
        RecyclerView cart = openCart(2);
        // Position 2 is the submit row after two products. The unchanged quantities give "1,1" for
        // the ids "1,3".
        row(cart, 2).findViewById(R.id.submitCartBT).performClick();
        until(() -> "Unknown product".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1,3", sent("submitEnquiry").get("product_ids"));
        assertEquals("1,1", sent("submitEnquiry").get("quantities"));
        // A refused enquiry leaves all 3 entries in place.
        assertEquals(3, activity.getEnquiryProducts().size());
    }
}
