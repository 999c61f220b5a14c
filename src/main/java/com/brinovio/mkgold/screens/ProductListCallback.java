/*
 * Handles the reply to the product-list request. If the fragment is still attached, it hides the
 * progress through MainActivity and parses the body string. A success reply, meaning status "200"
 * with data, gets a new ProductListAdapter on the fragment's list. A 401 error code opens
 * SplashActivity and finishes the activity. Any other reply, or a failed call, shows a toast.
 */
package com.brinovio.mkgold.screens;

import android.content.Intent;
import android.widget.Toast;

import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.SplashActivity;
import com.brinovio.mkgold.model.ListResponse;
import com.brinovio.mkgold.model.Product;
import com.brinovio.mkgold.network.ResponseParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductListCallback implements Callback<String> {
  final ProductListFragment fragment;

  ProductListCallback(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onResponse(Call<String> call, Response<String> response) {
    if (fragment.host == null) return;
    ((MainActivity) fragment.host).hideProgress();
    ListResponse<Product> listResponse = ResponseParser.parseProductList(response.body());
    if (listResponse != null
      && listResponse.getStatusCode() != null
      && listResponse.getStatusCode().equalsIgnoreCase("200")
      && listResponse.getData() != null) {
      // Each successful reply replaces the list's previous adapter instead of adding to it.
      ProductListAdapter adapter = new ProductListAdapter(listResponse.getData(), fragment.host);
      fragment.productList.setAdapter(adapter);
    } else if (listResponse != null && listResponse.getErrorCode() != null && listResponse.getErrorCode().equalsIgnoreCase("401")) {
      Toast.makeText(fragment.getActivity(), "Your token has expired. Please re-login.", Toast.LENGTH_LONG).show();
      fragment.getActivity().startActivity(new Intent(fragment.getActivity(), SplashActivity.class));
      fragment.getActivity().finish();
    } else Toast.makeText(fragment.host, "Unable to set products.", Toast.LENGTH_LONG).show();
  }

  /**
   * Called when the request can't complete or convert. It follows the same guard and cleanup as
   * onResponse.
   */
  @Override public void onFailure(Call<String> call, Throwable t) {
    if (fragment.host == null) return;
    ((MainActivity) fragment.host).hideProgress();
    Toast.makeText(fragment.host, "Unable to set products.", Toast.LENGTH_LONG).show();
  }
}
