/*
 * Drives the home screen through the shared test harness. Each test starts the main activity,
 * waits for the category list to hold three rows, and takes the banner ViewPager from the first
 * row. One test follows a category tap and a banner tap into the product list and checks the
 * request each one sends. Two tests watch the carousel page by itself and stop once another tab is
 * shown. The last calls LoopPageChangeListener's callbacks by hand to check wrap-around at both
 * ends of a two-page pager.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinovio.mkgold.screens.LoopPageChangeListener;
import com.brinovio.mkgold.screens.ProductListFragment;
import com.mkgold.ideabucket.R;

import org.junit.Test;

/** Job 6: banners and categories on the home screen. */
public class HomeTest extends AppHarness {

    /**
     * Waits for the category adapter to report three rows because the banner pager sits in row 0
     * and is absent until the list is filled; row 1 holds the Rings category used below.
     */
    private ViewPager bannerPager(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.categoryListRV);
        until(() -> list.getAdapter().getItemCount() == 3);
        return row(list, 0).findViewById(R.id.homePager);
    }

    @Test
    public void bannersAndCategoriesOpenTheirProductLists() {
        // Both product calls get the same canned list, so either tap can lead to a loaded product
        // list.
        reply("getCategoryProducts", PRODUCTS);
        reply("getProducts", PRODUCTS);
        MainActivity activity = startMain(null);
        ViewPager pager = bannerPager(activity);
        assertEquals(2, pager.getAdapter().getCount());
        View rings = row(activity.findViewById(R.id.categoryListRV), 1);
        assertEquals("Rings", ((TextView) rings.findViewById(R.id.categoryName)).getText().toString());
        rings.performClick();
        assertTrue(shown(activity) instanceof ProductListFragment);
        until(() -> sent("getCategoryProducts") != null);
        // The category's id is sent, not its position: the Rings row at position 1 carries id 2.
        assertEquals("2", sent("getCategoryProducts").get("category_id"));

        // After going back the pager is looked up again rather than reusing the earlier reference,
        // so the test acts on the view the returned home screen holds.
        activity.onBackPressed();
        ViewPager homePager = bannerPager(activity);
        // Pages are matched by their title text instead of by child index, and only the banner
        // titled New in is clicked.
        for (int i = 0; i < homePager.getChildCount(); i++) {
            View page = homePager.getChildAt(i);
            if ("New in".equals(((TextView) page.findViewById(R.id.bannerTitle)).getText().toString())) page.performClick();
        }
        assertTrue(shown(activity) instanceof ProductListFragment);
        until(() -> sent("getProducts") != null);
        // The banner's product ids reach the request as one comma-joined string.
        assertEquals("1,3", sent("getProducts").get("product_ids"));
    }

    @Test
    public void carouselScrollsByItselfAndComesBackToTheFirstBanner() {
        // With two pages, seeing the pager reach 1 and then 0 shows the automatic scroll advancing
        // and then wrapping back to the first banner.
        ViewPager pager = bannerPager(startMain(null));
        until(() -> pager.getCurrentItem() == 1);
        until(() -> pager.getCurrentItem() == 0);
    }

    @Test
    public void carouselStopsWhenTheHomeScreenIsLeft() throws InterruptedException {
        MainActivity activity = startMain(null);
        ViewPager pager = bannerPager(activity);
        until(() -> pager.getCurrentItem() == 1);
        // After the switch to the profile tab, the 2.5 second sleep and idle let any pending
        // auto-scroll run; the page staying at 1 shows the scrolling stopped.
        tab(activity, R.id.navigation_profile);
        Thread.sleep(2500);
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void swipingPastEitherEndJumpsToTheOtherEnd() {
        ViewPager pager = bannerPager(startMain(null));
        // A fresh listener is driven directly, so the test fixes the callback order instead of
        // depending on real swipes.
        LoopPageChangeListener loop = new LoopPageChangeListener(pager);
        // Selecting the last page (1) and then going from dragging to idle wraps to page 0; the
        // same sequence on page 0 wraps to page 1.
        loop.onPageSelected(1);
        loop.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        loop.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(0, pager.getCurrentItem());
        loop.onPageSelected(0);
        loop.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        loop.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(1, pager.getCurrentItem());
        // With SETTLING in place of DRAGGING the pager, already on 1, stays there, so a settle
        // without a drag does not trigger the jump.
        loop.onPageSelected(0);
        loop.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        loop.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(1, pager.getCurrentItem());
    }
}
