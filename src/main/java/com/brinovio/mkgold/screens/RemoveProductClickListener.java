/*
 * Handles the remove button on a cart row by asking for confirmation in an alert dialog before
 * anything is removed.
 */
package com.brinovio.mkgold.screens;

import android.support.v7.app.AlertDialog;
import android.view.View;

class RemoveProductClickListener implements View.OnClickListener {

    final CartAdapter adapter;
    final CartAdapter.CartItemViewHolder holder;
    RemoveProductClickListener(CartAdapter.CartItemViewHolder h, CartAdapter a) {
        holder = h;
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setTitle("Remove product");
        builder.setMessage("Are you sure you want to remove this product?");
        // Both buttons get listeners holding this object, through which the confirm handler
        // reaches the row's item and the cart adapter.
        builder.setPositiveButton("Remove", new CartClearClickListener(this));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));
        builder.show();
    }
}
