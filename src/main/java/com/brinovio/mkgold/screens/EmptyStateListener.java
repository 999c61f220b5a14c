/*
 * Cart callback that, whenever the cart reports an update, shows the empty-cart message and hides
 * the list, whatever the cart now holds; it keeps the fragment and both views from construction.
 */
package com.brinovio.mkgold.screens;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class EmptyStateListener implements CartFragment.CartCallback {
  final CartFragment view;
  final TextView emptyView;
  final RecyclerView recyclerView;

  EmptyStateListener(CartFragment view, TextView emptyMsgView, RecyclerView recyclerView) {
    this.view = view;
    this.emptyView = emptyMsgView;
    this.recyclerView = recyclerView;
  }

  @Override public void onCartUpdated() {
    emptyView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
  }
}
