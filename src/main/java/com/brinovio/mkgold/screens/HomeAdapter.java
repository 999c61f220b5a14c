/*
 * Builds the home list from a mixed item list: each Category becomes a category row, and any other
 * item, which must be an ArrayList of BannerItem, becomes a banner pager. Binding a pager attaches
 * a new BannerPagerAdapter, the indicator and a LoopPageChangeListener, and starts the shared
 * Timer whose CarouselTimerTask posts page turns through handler. Category rows load their image
 * with Picasso and open the product list through CategoryClickListener. context is captured in
 * onCreateViewHolder and must be set before any bind.
 */
package com.brinovio.mkgold.screens;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.CirclePageIndicator;
import com.brinovio.mkgold.model.BannerItem;
import com.brinovio.mkgold.model.Category;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Timer;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself, not a copy; its order is the row order.
     */
    private final ArrayList<Object> items;
    /**
     * Created at most once per adapter, so later pager binds reuse the running timer instead of
     * starting another. HomeFragment cancels it when the home view is destroyed.
     */
    Timer timer = null;
    /**
     * Built in the constructor, so it posts to the looper of the thread that created the adapter;
     * CarouselTimerTask posts its page turns here.
     */
    Handler handler = new Handler();
    /**
     * Page counter for auto-scrolling, reset to 0 each time a pager row binds.
     */
    int currentPage = 0;

    public HomeAdapter(ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    // 1 = category row, 0 = banner pager
    @Override
    public int getItemViewType(int position) {
        // Any non-Category item, including null, maps to type 0 and is later cast to a banner
        // list.
        if (items.get(position) instanceof Category) {
            return 1;
        }
        return 0;
    }

    /**
     * Set from the parent in onCreateViewHolder. It is used for the BannerPagerAdapter and by
     * CategoryClickListener, which casts it to BaseActivity.
     */
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // An unknown viewType would leave viewHolder null; getItemViewType only yields 0 or 1.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_home_pager, parent, false);
                viewHolder = new PagerViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_category, parent, false);
                viewHolder = new CategoryViewHolder(view);
                break;


        }


        // Captured here because binding gets no parent; RecyclerView creates a holder before
        // binding it, so context is set by then.
        context = parent.getContext();


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                PagerViewHolder pagerViewHolder = (PagerViewHolder) holder;
                // Unchecked cast: a type-0 item must be an ArrayList, and its elements are assumed
                // to be BannerItem.
                ArrayList<BannerItem> imageTitles = (ArrayList<BannerItem>) items.get(position);
                // A fresh pager adapter on every bind, so a rebound row shows the current banner
                // list.
                final  BannerPagerAdapter adapter = new BannerPagerAdapter(context, imageTitles);
                pagerViewHolder.pager.setAdapter(adapter);
                pagerViewHolder.indicator.setViewPager(pagerViewHolder.pager);
                pagerViewHolder.pager.addOnPageChangeListener(new LoopPageChangeListener(pagerViewHolder.pager));
                // Restarts the page count, so scrolling counts from the first banner of the new
                // adapter.
                currentPage = 0;
                // Start auto-scrolling once, only when there is more than one banner
                if (timer == null && imageTitles.size() > 1) {
                    timer = new Timer();
                    // The first turn comes after 500 ms, then one every 2000 ms. Later binds reuse
                    // this timer, so the running task keeps the list and holder given here.
                    timer.schedule(new CarouselTimerTask(this, imageTitles, pagerViewHolder), 500, 2000);
                }
                break;
            case 1:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

                // Stored on the holder so CategoryClickListener opens this row's category.
                categoryViewHolder.category = (Category) items.get(position);
                Category category = categoryViewHolder.category;
                if (category == null)
                    return;

                categoryViewHolder.titleView.setText(category.getCategoryTitle());
                categoryViewHolder.descriptionView.setText(categoryViewHolder.category.getDescription());

                // A null or empty path skips the image request entirely.
                if(!TextUtils.isEmpty(categoryViewHolder.category.getCatImage())) {
                    // The stored path is appended as it is to the fixed host URL.
                    RequestCreator request = Picasso.get().load("http://www.catalog-shop.example/" + categoryViewHolder.category.getCatImage());
                    // The same placeholder shows while loading and on error, and noFade sets the
                    // loaded image without a fade-in.
                    request.placeholder(R.drawable.category_placeholder);
                    request.error(R.drawable.category_placeholder);
                    request.noFade();
                    request.into(categoryViewHolder.imageView);
                }

                // A new listener on each bind replaces the one set for the view's previous
                // position.
                categoryViewHolder.itemView.setOnClickListener(new CategoryClickListener(this,categoryViewHolder));
                break;


        }
    }

    /**
     * Holds one category row's views and the Category last bound to it.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        final View itemView;
        final TextView titleView;
        final TextView descriptionView;
        final ImageView imageView;
        Category category;

        CategoryViewHolder(View view) {
            super(view);
            itemView = view;
            titleView = itemView.findViewById(R.id.categoryName);
            descriptionView = itemView.findViewById(R.id.categoryDescription);
            imageView = itemView.findViewById(R.id.categoryImage);

        }

    }

    /**
     * Holds a pager row's ViewPager and its circle indicator, which is linked to the pager on
     * every bind.
     */
    public class PagerViewHolder extends RecyclerView.ViewHolder {
        final View itemView;
        final ViewPager pager;
        final CirclePageIndicator indicator;

        PagerViewHolder(View view) {
            super(view);
            itemView = view;
            pager = itemView.findViewById(R.id.homePager);
            indicator = itemView.findViewById(R.id.pagerIndicator);
        }

    }


}
