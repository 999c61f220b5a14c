/*
 * Moves the banner pager forward one page with animation on each run, looping back to page 0 after
 * the last item.
 */
package com.brinovio.mkgold.screens;

class AutoScrollTask implements Runnable {
    final CarouselTimerTask holder;
    AutoScrollTask(CarouselTimerTask h) {
        holder = h;
    }

    @Override
    public void run() {
        // Example: with 3 items the pages shown are 0, 1, 2, then 0 again.
        if (holder.adapter.currentPage == holder.items.size()) {
            holder.adapter.currentPage = 0;
        }
        // Post-increment shows the current page and then points the counter at the next one.
        holder.holder.pager.setCurrentItem(holder.adapter.currentPage++, true);
    }
}
