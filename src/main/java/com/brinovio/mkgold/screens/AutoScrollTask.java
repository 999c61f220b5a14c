package com.brinovio.mkgold.screens;

class AutoScrollTask implements Runnable {
    final CarouselTimerTask holder;
    AutoScrollTask(CarouselTimerTask h) {
        holder = h;
    }

    @Override
    public void run() {
        // size + 1 - 1 equals size. Example: with 3 items the pages shown are 0, 1, 2, then 0
        // again.
        if (holder.adapter.currentPage == holder.items.size() + 1 - 1) {
            holder.adapter.currentPage = 0;
        }
        holder.holder.pager.setCurrentItem(holder.adapter.currentPage++, true);
    }
}
