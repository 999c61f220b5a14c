/*
 * Retrofit callback for the notifications request sent by NotificationFragment. On a reply it
 * hides the progress indicator and parses the body. A statusCode of "200" with data fills the
 * list. An errorCode of "401" shows a toast and restarts at SplashActivity. Any other result, like
 * a failed request, hides the list and shows the message view.
 */
package com.brinovio.mkgold.screens;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.SplashActivity;
import com.brinovio.mkgold.network.ResponseParser;
import com.brinovio.mkgold.model.ListResponse;
import com.brinovio.mkgold.model.Notification;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the notifications reply, which arrives as a raw string and is parsed by ResponseParser.
 * When fragment.getActivity() is null it returns at once and touches no view.
 */
class NotificationCallback implements Callback<String> {
    /**
     * The fragment whose recyclerView and messageView this callback switches between.
     */
    final NotificationFragment fragment;

    NotificationCallback(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (fragment.getActivity() == null) {
            return;
        } else {
            ((BaseActivity) fragment.getActivity()).hideProgress();
            // Retrofit returns a null body for non-2xx replies; a null parse result, whatever its
            // cause, falls to the final branch.
            final ListResponse<Notification> notificationListResponse = ResponseParser.parseNotifications(response.body());
            // The status is compared as text, ignoring case. Data must be non-null, but an empty
            // list still counts as success and shows an empty list.
            if (notificationListResponse != null && notificationListResponse.getStatusCode() != null && notificationListResponse.getStatusCode().equalsIgnoreCase("200") && notificationListResponse.getData() != null) {
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.messageView.setVisibility(View.GONE);
                // A new adapter is built for each reply rather than an existing one being updated.
                fragment.recyclerView.setAdapter(new NotificationAdapter(notificationListResponse.getData(), fragment.getActivity()));
            } else if (notificationListResponse != null && notificationListResponse.getErrorCode() != null && notificationListResponse.getErrorCode().equalsIgnoreCase("401")) {
                // Checked on errorCode, not statusCode. A 401 ends the session by opening
                // SplashActivity and finishing the current activity, which removes it from the
                // back stack.
                Toast.makeText(fragment.getActivity(), "Your token has expired. Please re-login.", Toast.LENGTH_LONG).show();
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), SplashActivity.class));
                fragment.getActivity().finish();

            } else {

                // Covers a null parse, a non-200 status without a 401 error code, or missing data.
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.messageView.setVisibility(View.VISIBLE);
            }

        }


    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Retrofit calls this for network errors or failures while making the request or handling
        // the reply; it takes the same steps as the fallback branch of onResponse.
        if (fragment.getActivity() == null) {
            return;
        } else {
            ((BaseActivity) fragment.getActivity()).hideProgress();
        }
        // Reached only when fragment.getActivity() is non-null, because of the early return above.
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.messageView.setVisibility(View.VISIBLE);
    }
}
