/*
 * Opens the product list for the category bound to a home row, shown in the activity's fragment
 * container.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;

class CategoryClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final HomeAdapter.CategoryViewHolder holder;

    CategoryClickListener(HomeAdapter adapter, HomeAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Reads holder.category at click time, so a recycled row opens the category it was last bound
     * to. The cast requires the adapter context to be a BaseActivity.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity)adapter.context).showFragment(ProductListFragment.newInstance(holder.category, "", "" ), R.id.fragment_container,true);
    }
}
