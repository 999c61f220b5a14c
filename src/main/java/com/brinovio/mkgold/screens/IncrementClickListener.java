/*
 * Raises the detail fragment's quantity by one and shows the new value in the count view.
 */
package com.brinovio.mkgold.screens;

import android.view.View;
import android.widget.TextView;

class IncrementClickListener implements View.OnClickListener {
    final ProductDetailFragment counterFragment;
    final TextView countView;

    IncrementClickListener(ProductDetailFragment counterFragment, TextView countView) {
        this.counterFragment = counterFragment;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // No upper bound is checked. The same field is read by DecrementClickListener and
        // SubmitClickListener.
        counterFragment.quantity = counterFragment.quantity + 1;
        countView.setText("" + counterFragment.quantity);
    }
}
