/*
 * Opens the product detail screen for the row's product when the row is clicked.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;

class ProductClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartItemViewHolder holder;

    ProductClickListener(CartAdapter adapter, CartAdapter.CartItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * holder.item is read at click time, so it is the product from the holder's latest bind.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context).showFragment(ProductDetailFragment
                .newInstance(holder.item), R.id.fragment_container, true);
    }
}
