/*
 * Cart-icon click on a product row. It passes holder.product, read at click time, so a recycled
 * holder gives the product it was bound to last, to the host MainActivity's addEnquiryProduct.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

import com.brinovio.mkgold.MainActivity;

class ProductCartListener implements View.OnClickListener {
  final ProductListAdapter adapter;
  final ProductListAdapter.ProductViewHolder holder;

  ProductCartListener(ProductListAdapter adapter, ProductListAdapter.ProductViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    ((MainActivity)adapter.activity).addEnquiryProduct(holder.product);
  }
}
