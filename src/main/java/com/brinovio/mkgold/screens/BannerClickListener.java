/*
 * Handles a click on one banner view by opening a product list fragment for the banner's type and
 * ids, but only when the type names a category or a product.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.model.BannerItem;

class BannerClickListener implements View.OnClickListener {
    final BannerItem banner;
    final BannerPagerAdapter adapter;
    BannerClickListener(BannerPagerAdapter a, BannerItem b) {
        adapter = a;
        banner = b;
    }
    @Override
    public void onClick(View v) {
        // Matching is a case-insensitive substring test, so any type containing "category" or
        // "product" navigates, and any other type does nothing on click.
        if (banner.getType().toLowerCase().contains("category") || banner.getType().toLowerCase().contains("product")) {
            ((BaseActivity) adapter.context).showFragment(ProductListFragment.newInstance(null, banner.getType(), banner.getTypeIds()), R.id.fragment_container, true);
        }
    }
}
