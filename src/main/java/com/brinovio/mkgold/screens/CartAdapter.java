/*
 * Backs the cart RecyclerView with a list of products in which every position but the last is a
 * product row and the last is the enquiry submit row. Each bind attaches fresh listener objects
 * holding this adapter and the holder; the quantity listeners also hold the bound position and
 * write the new count back into the list as text. The parent's Context is kept in context during
 * onCreateViewHolder, and the listeners and the submit callback cast it to the hosting activity.
 */
package com.brinovio.mkgold.screens;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.Product;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list the caller passed in; quantity listeners change its entries in place, and
     * getItemCount counts every entry, the final one included.
     */
    final ArrayList<Product> items;
    final Activity activity;
    final CartFragment.CartCallback callback;
    /**
     * Not set by the constructor; it stays null until the first onCreateViewHolder call.
     */
    Context context;

    public CartAdapter(ArrayList<Product> products, CartFragment.CartCallback callback, Activity activity) {
        items = products;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position shows the submit row
        if (position == getItemCount() -1) {
            // With four entries, positions 0 to 2 get type 0 and position 3 gets type 1; a
            // one-entry list shows only the submit row.
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 inflates the submit row and type 0 a product row, matching getItemViewType.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_cart_submit, parent, false);
                viewHolder = new CartSubmitViewHolder(view);
                break;
            case 0:
                view = inflater.inflate(R.layout.item_cart, parent, false);
                viewHolder = new CartItemViewHolder(view);
                break;

        }
        // Stored here because the listeners made in onBindViewHolder and EnquirySubmitCallback
        // read it later to reach the activity.
        context = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                CartSubmitViewHolder submitViewHolder = (CartSubmitViewHolder) holder;
                // A new listener is set on each bind, replacing the one a recycled holder carried.
                submitViewHolder.submitButton.setOnClickListener(new EnquirySubmitListener(this, submitViewHolder));
                break;
            case 0:
                CartItemViewHolder viewHolder = (CartItemViewHolder) holder;
                // The holder keeps the bound product so a click on the row opens that product's
                // details.
                viewHolder.item = items.get(position);
                viewHolder.nameText.setText(items.get(position).getProductCode());
                // getSelected holds the chosen count as text; a non-numeric value makes
                // Integer.parseInt throw, and an empty one leaves quantity and its text as they
                // were.
                if (!TextUtils.isEmpty(items.get(position).getSelected())) {
                    viewHolder.quantity = Integer.parseInt(items.get(position).getSelected());
                    viewHolder.quantityText.setText(viewHolder.quantity + "");
                }
                if (!TextUtils.isEmpty(items.get(position).getThumbImage())) {
                    // The thumbnail path is appended to a fixed base address; the placeholder
                    // shows while loading and on error, and noFade turns off the fade-in.
                    RequestCreator loader = Picasso.get().load("http://www.jewellery.example/" + items.get(position).getThumbImage());
                    loader.placeholder(R.drawable.placeholder);
                    loader.error(R.drawable.placeholder);
                    loader.noFade();
                    loader.into(viewHolder.imageView);
                }
                viewHolder.view.setOnClickListener(new ProductClickListener(this, viewHolder));
                // Both quantity listeners capture position as it is at bind time and use it to
                // index items.
                viewHolder.addButton.setOnClickListener(new QuantityIncreaseListener(this, viewHolder, position));
                viewHolder.removeButton.setOnClickListener(new QuantityDecreaseListener(this, viewHolder, position));
                break;
        }
    }

    /**
     * Holds the views of one product row plus the bound product and its current count, which the
     * quantity listeners change.
     */
    public class CartItemViewHolder extends RecyclerView.ViewHolder {
        final View view;
        final ImageView imageView;
        final TextView nameText;
        final ImageView deleteButton;
        final TextView quantityText;
        final ImageView addButton;
        final ImageView removeButton;
        Product item;
        int quantity;

        CartItemViewHolder(View view) {
            super(view);
            this.view = view;
            nameText = (TextView) view.findViewById(R.id.cartProductName);
            deleteButton = (ImageView) view.findViewById(R.id.cartProductDelete);
            imageView = (ImageView) view.findViewById(R.id.categoryImage);
            quantityText = (TextView) view.findViewById(R.id.quantityDisp);
            addButton = (ImageView) view.findViewById(R.id.quantityAdd);
            removeButton = (ImageView) view.findViewById(R.id.quatityRemove);
            // Set once per holder rather than per bind, and given the holder itself instead of a
            // position.
            deleteButton.setOnClickListener(new RemoveProductClickListener(this, CartAdapter.this));
        }
    }

    /**
     * Holds the submit row; description is the free text that EnquirySubmitListener sends with the
     * enquiry.
     */
    public class CartSubmitViewHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView description;
        final Button submitButton;

        CartSubmitViewHolder(View view) {
            super(view);
            this.view = view;
            description = (TextView) view.findViewById(R.id.cartDescription);
            submitButton = (Button) view.findViewById(R.id.submitCartBT);
        }
    }
}
