/*
 * Raises a cart row's count by one on click and writes it to the row's text and to the product at
 * the bound position.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

class QuantityIncreaseListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartItemViewHolder holder;
    final int position;

    QuantityIncreaseListener(CartAdapter adapter, CartAdapter.CartItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // There is no upper limit; a count of 3 becomes 4, stored as "4".
        holder.quantity++;
        holder.quantityText.setText(holder.quantity + "");
        adapter.items.get(position).setSelected(holder.quantity + "");
    }
}
