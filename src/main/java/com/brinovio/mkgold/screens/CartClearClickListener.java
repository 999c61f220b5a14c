/*
 * Handles the confirm button for removing a cart item: it removes the holder's item from the main
 * activity's enquiry products, refreshes the cart adapter and closes the dialog.
 */
package com.brinovio.mkgold.screens;

import android.content.DialogInterface;

import com.brinovio.mkgold.MainActivity;

class CartClearClickListener implements DialogInterface.OnClickListener {
    final RemoveProductClickListener parent;

    CartClearClickListener(RemoveProductClickListener removeProductClickListener) {
        parent = removeProductClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((MainActivity) parent.adapter.activity).removeEnquiryProduct(parent.holder.item);
        // onCartUpdated fires only when that removal left the list with no items.
        if (((MainActivity) parent.adapter.activity).getEnquiryProducts().size() < 1) {
            parent.adapter.callback.onCartUpdated();
        }
        // Every row is refreshed after the removal, whether or not the cart became empty.
        parent.adapter.notifyDataSetChanged();
        dialogInterface.dismiss();
    }
}
