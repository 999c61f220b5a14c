/*
 * Handles the result of the category list request. If the fragment still has an activity, it hides
 * the progress indicator and parses the body. When the status is "200" with data, every category
 * is appended to the end of the home list. A "401" error code returns the user to the splash
 * screen, and other responses or failed calls show a toast.
 */
package com.brinovio.mkgold.screens;

import android.content.Intent;
import android.widget.Toast;

import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.SplashActivity;
import com.brinovio.mkgold.model.Category;
import com.brinovio.mkgold.model.ListResponse;
import com.brinovio.mkgold.network.ResponseParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CategoriesCallback implements Callback<String> {
    final HomeFragment fragment;

    CategoriesCallback(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Every branch below needs the activity for progress, toasts or navigation, so a null
        // activity ends handling.
        if(fragment.activity == null)
            return;

        ((BaseActivity) fragment.activity).hideProgress();
        ListResponse<Category> listResponse = ResponseParser.parseCategoryList(response.body());
        if (listResponse != null && listResponse.getStatusCode() != null
                && listResponse.getStatusCode().equalsIgnoreCase("200")
                && listResponse.getData() != null) {
            // The size before appending is the start index for the insert notice; for example,
            // with 1 item present and 5 categories, rows 1 to 5 are reported as inserted.
            int size = fragment.items.size();
            fragment.items.addAll(listResponse.getData());
            fragment.adapter.notifyItemRangeInserted(size, listResponse.getData().size());
        } else if (listResponse != null && listResponse.getErrorCode() != null
                && listResponse.getErrorCode().equalsIgnoreCase("401")) {
            Toast.makeText(fragment.activity, "Your token has expired. Please re-login.", Toast.LENGTH_LONG).show();
            fragment.activity.startActivity(new Intent(fragment.activity, SplashActivity.class));
            fragment.activity.finish();
        } else {
            Toast.makeText(fragment.activity, "Unable to set categories.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if(fragment.activity == null)
            return;

        ((BaseActivity) fragment.activity).hideProgress();
        Toast.makeText(fragment.activity, "Unable to set categories.", Toast.LENGTH_LONG).show();
    }
}
