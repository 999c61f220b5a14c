/*
 * Covers the product grid reached from the Rings category, the enquiry list that MainActivity
 * keeps with its badge on the cart tab, and the product detail screen with quantity, share and
 * image viewer. openRings drives the home screen into the category grid, which the detail test
 * then taps. The enquiry test calls addEnquiryProduct and removeEnquiryProduct directly to pin
 * down how a repeated product merges, where the placeholder without an id sits, and how the badge
 * count leaves it out.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinovio.mkgold.model.Product;
import com.brinovio.mkgold.screens.ImageViewerFragment;
import com.brinovio.mkgold.screens.ProductDetailFragment;
import com.mkgold.ideabucket.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 7 and 8: the product grid, the product detail and the enquiry badge. */
public class ProductTest extends AppHarness {

    /**
     * Reads the current text of the TextView with the given id in the activity.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the Rings category from the home screen. */
    private RecyclerView openRings(MainActivity activity) {
        // Registered before the tap because the category tap issues getCategoryProducts.
        reply("getCategoryProducts", PRODUCTS);
        RecyclerView home = activity.findViewById(R.id.categoryListRV);
        until(() -> home.getAdapter().getItemCount() == 3);
        row(home, 1).performClick();
        // idle lets the work queued by the tap run before productListRV is looked up.
        idle();
        RecyclerView grid = activity.findViewById(R.id.productListRV);
        until(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void gridOpensDetailsAndCountsTheEnquiryOnTheCartTab() {
        MainActivity activity = startMain(null);
        RecyclerView grid = openRings(activity);
        // The grid has two columns; row 0 is in stock and row 1 shows the out-of-stock mark.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("R-1", ((TextView) row(grid, 0).findViewById(R.id.productTitle)).getText().toString());
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.outOfStock).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.outOfStock).getVisibility());

        // Tapping the cart icon adds the product, shows a toast and sets the badge to a visible 1.
        row(grid, 0).findViewById(R.id.cartImg).performClick();
        assertEquals("Product added for enquiry", ShadowToast.getTextOfLatestToast());
        assertEquals("1", activity.badge.getText().toString());
        assertEquals(View.VISIBLE, activity.badge.getVisibility());
        assertTrue(activity.badge.getParent() == activity.bottomNavigation.a(3));

        row(grid, 1).performClick();
        assertTrue(shown(activity) instanceof ProductDetailFragment);
    }

    @Test
    public void enquiryListKeepsOnePlaceholderLastAndTheBadgeCountsTheRest() {
        MainActivity activity = startMain(null);
        List<Product> products = products();
        Product ring = products.get(0);
        activity.addEnquiryProduct(ring);
        activity.addEnquiryProduct(products.get(1));
        // products() is called again, so moreRings is a separate object for the same product;
        // adding it with selected 3 updates the first entry instead of adding a row.
        Product moreRings = products().get(0);
        moreRings.setSelected("3");
        activity.addEnquiryProduct(moreRings);
        List<Product> enquiry = activity.getEnquiryProducts();
        assertEquals(3, enquiry.size());
        assertEquals("3", enquiry.get(0).getSelected());
        // The list ends with one placeholder whose id is null, so three entries give a badge of 2.
        assertNull(enquiry.get(2).getId());
        assertEquals("2", activity.badge.getText().toString());

        // Each removal lowers the badge; once the last real product goes, the placeholder goes
        // too, leaving an empty list and a hidden badge.
        activity.removeEnquiryProduct(ring);
        assertEquals("1", activity.badge.getText().toString());
        activity.removeEnquiryProduct(products.get(1));
        // enquiry is the list the activity keeps: its size follows the removals and the later add.
        assertTrue(enquiry.isEmpty());
        assertEquals(View.GONE, activity.badge.getVisibility());
        // Adding to the empty list brings the placeholder back, giving two entries.
        activity.addEnquiryProduct(ring);
        assertEquals(2, enquiry.size());
    }

    @Test
    public void detailShowsTheProductAndAddsTheChosenQuantity() {
        // With netWeight empty and instock 1, the detail shows an empty net weight and Yes, and
        // the gross weight gains the gms suffix.
        reply("getProductDetail", "{'statusCode':'200','data':{'id':'1','product_title':'Ring','product_code':'R-1','weight':'5',"
                + "'wastage':'8%','lessWeight':'0.5','netWeight':'','instock':'1','product_multiple_images':'r1.jpg,r2.jpg'}}");
        MainActivity activity = startMain(null);
        row(openRings(activity), 0).performClick();
        // The title is polled because the detail request completes after the tap.
        until(() -> "R-1".equals(text(activity, R.id.productTitle)));
        assertEquals("5 gms", text(activity, R.id.grossWeight));
        assertEquals("", text(activity, R.id.netWeight));
        assertEquals("Yes", text(activity, R.id.inStockValue));
        // The action bar shows the product title in upper case.
        assertEquals("RING", text(activity, R.id.actionbarTitle));
        assertEquals("1", sent("getProductDetail").get("product_id"));
        assertEquals("user-token", sent("getProductDetail").get("access_token"));

        // Two adds and one remove end at 2, so the quantity starts at 1 and changes by one for
        // each tap.
        activity.findViewById(R.id.quantityAdd).performClick();
        activity.findViewById(R.id.quantityAdd).performClick();
        activity.findViewById(R.id.quatityRemove).performClick();
        assertEquals("2", text(activity, R.id.quantityDisp));
        activity.findViewById(R.id.addToEnquiryBT).performClick();
        assertEquals("2", activity.getEnquiryProducts().get(0).getSelected());

        // Share goes through a chooser whose inner send intent carries text containing the product
        // code.
        activity.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("R-1"));

        // The comma-separated image list gives two pages; tapping one opens the viewer with the
        // same two images, and its close button returns to the detail.
        ViewPager images = activity.findViewById(R.id.productImagePager);
        assertEquals(2, images.getAdapter().getCount());
        images.getChildAt(0).performClick();
        assertTrue(shown(activity) instanceof ImageViewerFragment);
        ViewPager viewer = activity.findViewById(R.id.imageViewerPager);
        assertEquals(2, viewer.getAdapter().getCount());
        activity.findViewById(R.id.zoomImageViewClose).performClick();
        assertTrue(shown(activity) instanceof ProductDetailFragment);
    }
}
