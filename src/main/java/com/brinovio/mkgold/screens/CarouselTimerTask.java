/*
 * Timer callback that HomeAdapter schedules to turn the banner pager. run executes on the Timer's
 * background thread and only posts an AutoScrollTask to the adapter's handler.
 */
package com.brinovio.mkgold.screens;

import java.util.ArrayList;
import java.util.TimerTask;

class CarouselTimerTask extends TimerTask {
    final HomeAdapter adapter;
    /**
     * Kept for AutoScrollTask, which receives this task and reads the list and holder through it.
     */
    final ArrayList items;
    final HomeAdapter.PagerViewHolder holder;

    CarouselTimerTask(HomeAdapter adapter, ArrayList items, HomeAdapter.PagerViewHolder holder) {
        this.adapter = adapter;
        this.items = items;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Page changes must happen on the main thread
        adapter.handler.post(new AutoScrollTask(this));
    }
}
