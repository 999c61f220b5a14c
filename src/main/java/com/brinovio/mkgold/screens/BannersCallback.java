/*
 * Handles the result of the home banners request. If the fragment has an activity, it hides the
 * progress indicator and parses the string body. When the status is "200" with data, the whole
 * banner list is inserted as a single item at the top of the home list. A "401" error code sends
 * the user back to the splash screen, and any other outcome, including a failed call, shows a
 * toast.
 */
package com.brinovio.mkgold.screens;

import android.content.Intent;
import android.widget.Toast;

import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.SplashActivity;
import com.brinovio.mkgold.model.BannerItem;
import com.brinovio.mkgold.model.ListResponse;
import com.brinovio.mkgold.network.ResponseParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BannersCallback implements Callback<String> {
    final HomeFragment fragment;

    BannersCallback(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        // Every branch below needs the activity for progress, toasts or navigation, so a null
        // activity ends handling.
        if(fragment.activity == null)
            return;

        ((BaseActivity) fragment.activity).hideProgress();
        ListResponse<BannerItem> listResponse = ResponseParser.parseBanners(response.body());
        if (listResponse != null && listResponse.getStatusCode() != null
                && listResponse.getStatusCode().equalsIgnoreCase("200")
                && listResponse.getData() != null) {
            // The banner list goes in as one element at index 0, ahead of any categories already
            // appended.
            fragment.items.add(0, listResponse.getData());
            fragment.recyclerView.scrollToPosition(0);
            fragment.adapter.notifyItemInserted(0);
        } else if (listResponse != null && listResponse.getErrorCode() != null
                && listResponse.getErrorCode().equalsIgnoreCase("401")) {
            // On an expired token it starts the splash screen and finishes the current activity.
            Toast.makeText(fragment.activity, "Your token has expired. Please re-login.", Toast.LENGTH_LONG).show();
            fragment.activity.startActivity(new Intent(fragment.activity, SplashActivity.class));
            fragment.activity.finish();
        } else {
            Toast.makeText(fragment.activity, "Unable to set banners.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if(fragment.activity == null)
            return;

        ((BaseActivity) fragment.activity).hideProgress();
        Toast.makeText(fragment.activity, "Unable to set banners.", Toast.LENGTH_LONG).show();
    }
}
