/*
 * Lists notifications in a RecyclerView, one item_notification row each. Binding sets the title
 * and description, then either loads the banner from the catalog host with Picasso or shows the
 * logo drawable when the banner path is empty. It also sets a click listener that hands the bound
 * Notification to the activity. The activity passed in must be a BaseActivity, since
 * NotificationItemClickListener casts it.
 */
package com.brinovio.mkgold.screens;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.Notification;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * The list handed over by NotificationCallback, used without copying; its order is the row
     * order.
     */
    private final ArrayList<Notification> items;
    /**
     * Package-visible so NotificationItemClickListener can reach it.
     */
    final Activity activity;

    public NotificationAdapter(ArrayList<Notification> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, int position) {
        // Stored on the holder so the click listener opens this row's notification even after the
        // row is recycled and rebound.
        holder.notification = items.get(position);

        holder.titleView.setText(items.get(position).getTitle());
        holder.descriptionView.setText(items.get(position).getDescription());

        // TextUtils.isEmpty treats null and "" alike, so both fall to the logo branch.
        if (!TextUtils.isEmpty(items.get(position).getBanner())) {
            holder.imageView.setVisibility(View.VISIBLE);
            RequestCreator request = Picasso.get().load("http://www.catalog-shop.example/" + items.get(position).getBanner());
            request.placeholder(R.drawable.placeholder);
            request.error(R.drawable.placeholder);
            request.noFade();
            // The image is resized to a 130 by 150 box and centerCrop fills it while keeping the
            // aspect ratio, cutting off the overflow. Picasso requires a resize before centerCrop.
            request.resize(130, 150);
            request.centerCrop();
            request.into(holder.imageView);

        } else {
            // Visibility is set in both branches, so a recycled row always shows its image view.
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.logo);
        }

        // A new listener on each bind replaces the one set for the row's previous position.
        holder.itemView.setOnClickListener(new NotificationItemClickListener(this, holder));


    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView titleView;
        public final TextView descriptionView;
        /**
         * Private, yet onBindViewHolder can reach it because the holder is an inner class of the
         * adapter.
         */
        private final ImageView imageView;
        public Notification notification;

        public NotificationViewHolder(View view) {
            super(view);
            itemView = view;
            titleView = itemView.findViewById(R.id.notifText);
            descriptionView = itemView.findViewById(R.id.notifDescrip);
            imageView = itemView.findViewById(R.id.notifImage);
        }


    }


}
