/*
 * Handles the reply to the product-detail request from ProductDetailFragment.loadProduct. If the
 * fragment is still attached, it hides the progress that loadProduct showed and parses the body
 * string. A success reply fills the fragment's text views, the action bar title and the image
 * pager. A 401 error code opens SplashActivity and finishes the current activity. Any other reply,
 * or a failed call, shows a toast.
 */
package com.brinovio.mkgold.screens;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.SplashActivity;
import com.brinovio.mkgold.model.ObjectResponse;
import com.brinovio.mkgold.model.Product;
import com.brinovio.mkgold.network.ResponseParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductDetailCallback implements Callback<String> {
  final ProductDetailFragment fragment;

  ProductDetailCallback(ProductDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onResponse(Call<String> call, Response<String> response) {
    // host is set to null in the fragment's onDetach(), so a late reply is dropped before any view,
    // progress call or toast is touched.
    if (fragment.host == null) return;
    ((BaseActivity) fragment.host).hideProgress();
    // Retrofit gives a null body for non-2xx responses, so the parser may receive null here.
    ObjectResponse<Product> detailResponse = ResponseParser.parseProductDetail(response.body());
    // Success needs all four conditions: a parsed object, a status code, that code equal to "200"
    // ignoring case, and data.
    if (detailResponse != null
      && detailResponse.getStatusCode() != null
      && detailResponse.getStatusCode().equalsIgnoreCase("200")
      && detailResponse.getData() != null) {
      fragment.titleView.setText(detailResponse.getData().getProductCode());
      ((BaseActivity) fragment.host).setActionBarTitle(detailResponse.getData().getProductTitle());
      fragment.wastageView.setText((TextUtils.isEmpty(detailResponse.getData().getWastage())) ? "" : detailResponse.getData().getWastage());
      // Empty fields show blank text, and non-empty weights get a unit suffix, so "12.5" shows as
      // "12.5 gms".
      fragment.grossWeightView.setText((TextUtils.isEmpty(detailResponse.getData().getWeight())) ? "" : detailResponse.getData().getWeight() + " gms");
      fragment.lessWeightView.setText((TextUtils.isEmpty(detailResponse.getData().getLessWeight())) ? "" : detailResponse.getData().getLessWeight() + " gms");
      fragment.netWeightView.setText((TextUtils.isEmpty(detailResponse.getData().getNetWeight())) ? "" : detailResponse.getData().getNetWeight() + " gms");
      // "1" shows Yes and "0" shows No. Any other value leaves the text as the layout set it.
      if (detailResponse.getData().getInStock().equalsIgnoreCase("1")) fragment.inStockView.setText("Yes");
      else if (detailResponse.getData().getInStock().equalsIgnoreCase("0")) fragment.inStockView.setText("No");
      if (!TextUtils.isEmpty(detailResponse.getData().getMultipleImages())) {
        // Splitting on commas turns "a.jpg,b.jpg" into two pages. A string of commas only, such as
        // ",,", splits to an empty array, which the length check skips.
        String productImages[] = detailResponse.getData().getMultipleImages().split(",");
        if (productImages.length > 0) {
          // The adapter is an inner class, so it is created through the fragment instance, with
          // host as its inflater context.
          final ProductDetailFragment.ProductImagePagerAdapter pagerAdapter = fragment.new ProductImagePagerAdapter(fragment.host, productImages);
          fragment.imagePager.setAdapter(pagerAdapter);
          fragment.pageIndicator.setViewPager(fragment.imagePager);
          fragment.imagePager.addOnPageChangeListener(new LoopPageChangeListener(fragment.imagePager));
        }
      }
    } else if (detailResponse != null && detailResponse.getErrorCode() != null && detailResponse.getErrorCode().equalsIgnoreCase("401")) {
      // The host check above ensures the fragment is attached, so getActivity is non-null here.
      Toast.makeText(fragment.getActivity(), "Your token has expired. Please re-login.", Toast.LENGTH_LONG).show();
      fragment.getActivity().startActivity(new Intent(fragment.getActivity(), SplashActivity.class));
      fragment.getActivity().finish();
    } else Toast.makeText(fragment.host, "Unable to set product detail.", Toast.LENGTH_LONG).show();
  }

  /**
   * Called when the request fails to complete or its body can't be converted. It uses the same
   * detach guard and progress cleanup as onResponse.
   */
  @Override public void onFailure(Call<String> call, Throwable t) {
    if (fragment.host == null) return;
    ((BaseActivity) fragment.host).hideProgress();
    Toast.makeText(fragment.host, "Unable to set product detail.", Toast.LENGTH_LONG).show();
  }
}
