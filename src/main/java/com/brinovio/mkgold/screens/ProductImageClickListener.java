/*
 * Tapping a detail-screen picture opens ImageViewerFragment with all of the adapter's image paths,
 * starting at that page's index. It calls showFragment on the adapter's context, cast to
 * BaseActivity, targeting fragment_container and passing true.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;

class ProductImageClickListener implements View.OnClickListener {
  final ProductDetailFragment.ProductImagePagerAdapter adapter;
  final int imageIndex;

  ProductImageClickListener(ProductDetailFragment.ProductImagePagerAdapter adapter, int imageIndex) {
    this.adapter = adapter;
    this.imageIndex = imageIndex;
  }

  @Override public void onClick(View view) {
    ((BaseActivity) adapter.context).showFragment(ImageViewerFragment.newInstance(adapter.productImages, imageIndex), R.id.fragment_container, true);
  }
}
