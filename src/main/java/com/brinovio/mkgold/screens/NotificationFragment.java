/*
 * Shows the notification list. onCreateView inflates the layout, sets the title, finds the list
 * and message views, gives the list a vertical LinearLayoutManager and then calls
 * fetchNotifications. NotificationCallback handles the reply and writes straight into recyclerView
 * and messageView. The host activity must be a BaseActivity.
 */
package com.brinovio.mkgold.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.BaseActivity;
import com.brinovio.mkgold.MainActivity;
import com.brinovio.mkgold.VendorConfig;
import com.brinovio.mkgold.network.ApiClient;

public class NotificationFragment extends BaseFragment {
    /**
     * Package-visible so NotificationCallback can show, hide and fill them; both are assigned in
     * onCreateView before any request is sent.
     */
    RecyclerView recyclerView;
    TextView messageView;


    public NotificationFragment() {
    }

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    private void fetchNotifications() {
        // With no network it only shows a toast: no request is sent, and both views keep their
        // layout state.
        if (!((BaseActivity) getActivity()).isNetworkAvailable()) {
            Toast.makeText(getActivity(), getString(R.string.not_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        ((BaseActivity) getActivity()).showProgress("Getting Notifications..");
        // Sends the user's access token, the configured vendor id and the user id. The callback
        // hides the progress indicator shown just above.
        ApiClient.getApiService().getNotifications(MainActivity.currentUser.getAccessToken(), VendorConfig.vendorId, MainActivity.currentUser.getId()).enqueue(new NotificationCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ((BaseActivity) getActivity()).setActionBarTitle(getString(R.string.notifications_title));
        recyclerView = view.findViewById(R.id.notificationRV);
        messageView = view.findViewById(R.id.messageTV);
        Context context = view.getContext();
        // The layout manager is in place before the fetch, so the adapter set by the callback can
        // lay out at once.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Called last so the fields the callback uses are already assigned; every new view runs
        // the fetch again.
        fetchNotifications();
        return view;

    }

}
