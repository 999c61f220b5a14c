/*
 * Shares the owning ProductDetailFragment's product as plain text through a chooser. The title
 * becomes the subject, and "title - code" becomes the body.
 */
package com.brinovio.mkgold.screens;

import android.content.Intent;
import android.view.View;

/**
 * Shares the product's title and code as text through a chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    ShareClickListener(ProductDetailFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // When the fragment holds no product, the chooser still opens with an empty text/plain
        // share.
        if (fragment.product != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.product.getProductTitle());
            shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.product.getProductTitle() + " - " + fragment.product.getProductCode());
        }
        fragment.startActivity(Intent.createChooser(shareIntent, "Share product.."));
    }
}
