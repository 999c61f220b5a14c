/*
 * Row click handler that passes the holder's current notification to the activity's
 * openNotificationTarget.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

import com.brinovio.mkgold.BaseActivity;

class NotificationItemClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final NotificationAdapter.NotificationViewHolder holder;

    NotificationItemClickListener(NotificationAdapter adapter, NotificationAdapter.NotificationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Reads holder.notification at click time, not at creation, so it follows the row's latest
     * bind. The activity must be a BaseActivity.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.activity).openNotificationTarget(holder.notification);
    }
}
