/*
 * Makes a pager loop: each time scrolling comes to rest on the first or last page, it jumps
 * without animation to the opposite end. It records the selected position and the previous scroll
 * state from the pager's callbacks.
 */
package com.brinovio.mkgold.screens;

import android.support.v4.view.ViewPager;

public class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int scrollState;
    private int position;

    public LoopPageChangeListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        handleScrollState(state);
        // The state is stored after handling, so handleScrollState sees the state that came before
        // the current one.
        this.scrollState = state;
    }

    private void handleScrollState(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setNextItemIfNeeded();
        }
    }

    private void setNextItemIfNeeded() {
        // For example, with 5 pages at position 4, going idle straight from dragging jumps to 0,
        // while going idle after settling does nothing.
        if (!isScrollStateSettling()) {
            handleSetNextItem();
        }
    }

    private boolean isScrollStateSettling() {
        return scrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    private void handleSetNextItem() {
        final int lastPosition = viewPager.getAdapter().getCount() - 1;
        // wrap around to the other end without animation
        if (position == 0) {
            viewPager.setCurrentItem(lastPosition, false);
        } else if (position == lastPosition) {
            viewPager.setCurrentItem(0, false);
        }
    }
}
