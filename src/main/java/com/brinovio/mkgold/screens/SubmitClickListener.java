/*
 * Adds the detail fragment's product to the enquiry list, after first storing the chosen quantity
 * in it.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

import com.brinovio.mkgold.MainActivity;

class SubmitClickListener implements View.OnClickListener {
    final ProductDetailFragment counterFragment;

    SubmitClickListener(ProductDetailFragment counterFragment) {
        this.counterFragment = counterFragment;
    }

    @Override
    public void onClick(View v) {
        // The quantity is written as text, so 3 becomes "3", before the same product object goes
        // to MainActivity.addEnquiryProduct. The host must be a MainActivity.
        counterFragment.product.setSelected("" + counterFragment.quantity);
        ((MainActivity)counterFragment.host).addEnquiryProduct(counterFragment.product);
    }
}
