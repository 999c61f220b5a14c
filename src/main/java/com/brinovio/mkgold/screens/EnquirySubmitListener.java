/*
 * Submits the cart as one enquiry when the submit row's button is clicked: it checks the network,
 * shows progress, joins product ids and selected quantities into comma-separated strings and
 * enqueues the request, whose reply EnquirySubmitCallback handles.
 */
package com.brinovio.mkgold.screens;

import android.view.View;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.VendorConfig;
import com.brinovio.mkgold.model.Product;
import com.brinovio.mkgold.network.ApiClient;

import java.util.ArrayList;
import retrofit2.Call;

class EnquirySubmitListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartSubmitViewHolder holder;

    EnquirySubmitListener(CartAdapter adapter, CartAdapter.CartSubmitViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Without a network connection only a short toast is shown and no request is made.
        if (!((BaseActivity) adapter.context).isNetworkAvailable()) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        ((BaseActivity) adapter.context).showProgress("Submitting enquiry..");
        ArrayList<Product> products = ((MainActivity) adapter.context).getEnquiryProducts();
        StringBuilder ids = new StringBuilder();
        StringBuilder quantities = new StringBuilder();
        if (products != null) {
            // The loop stops before the final entry, which the adapter draws as the submit row;
            // entries with ids 5, 9 and 12 and counts 2, 1 and 1 give ids "5,9" and quantities
            // "2,1".
            for (int i = 0; i < products.size() -1; i++) {
                Product product = products.get(i);
                if (i != 0) {
                    ids.append(",");
                    quantities.append(",");
                }
                ids.append(product.getId());
                quantities.append(product.getSelected());
            }
        }
        Call<String> enquirySubmitCall = ApiClient.getApiService().submitEnquiry(MainActivity.currentUser.getAccessToken(),
                VendorConfig.vendorId, MainActivity.currentUser.getId(), holder.description.getText().toString(),
                ids.toString(), quantities.toString());
        enquirySubmitCall.enqueue(new EnquirySubmitCallback(this));
    }
}
