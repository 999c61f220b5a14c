/*
 * Row click in the product list. It opens ProductDetailFragment for the holder's current product
 * in fragment_container, using the adapter's recorded card context as the BaseActivity.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;

class ProductOpenListener implements View.OnClickListener {
  final ProductListAdapter adapter;
  final ProductListAdapter.ProductViewHolder holder;

  ProductOpenListener(ProductListAdapter adapter, ProductListAdapter.ProductViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    ((BaseActivity) adapter.context).showFragment(ProductDetailFragment.newInstance(holder.product), R.id.fragment_container, true);
  }
}
