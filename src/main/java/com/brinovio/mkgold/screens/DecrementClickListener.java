/*
 * Lowers the detail fragment's shared quantity by one and shows the new value in the count view.
 */
package com.brinovio.mkgold.screens;

import android.view.View;
import android.widget.TextView;

class DecrementClickListener implements View.OnClickListener {
    final ProductDetailFragment counterFragment;
    final TextView countView;

    DecrementClickListener(ProductDetailFragment counterFragment, TextView countView) {
        this.counterFragment = counterFragment;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // Floors the quantity at 1: at 1 or below, a tap does nothing, so 2 goes to 1 and then
        // stays at 1.
        if (counterFragment.quantity <=1) return;
        counterFragment.quantity = counterFragment.quantity - 1;
        countView.setText("" + counterFragment.quantity);
    }
}
