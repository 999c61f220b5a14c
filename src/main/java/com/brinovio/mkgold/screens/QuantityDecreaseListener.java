/*
 * Lowers a cart row's count by one on click, never below one, and saves the new count as text into
 * the product at the bound position.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

class QuantityDecreaseListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartItemViewHolder holder;
    final int position;

    QuantityDecreaseListener(CartAdapter adapter, CartAdapter.CartItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // At a count of 2 one click gives 1; further clicks then do nothing.
        if (holder.quantity <= 1) {
            return;
        }
        holder.quantity--;
        holder.quantityText.setText(holder.quantity + "");
        adapter.items.get(position).setSelected(holder.quantity + "");
    }
}
