/*
 * Builds one pager page per banner by inflating the banner layout, loading the image with Picasso
 * from a fixed host plus the banner's image path, setting the title and attaching a click
 * listener. The listener is given this adapter so it can reach the context. Each page view is
 * added to the container directly and returned as its own key object, which isViewFromObject then
 * matches by identity.
 */
package com.brinovio.mkgold.screens;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.BannerItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    private final ArrayList<BannerItem> banners;

    public BannerPagerAdapter(Context context, ArrayList<BannerItem> banners) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages.
        if (banners == null) {
            return 0;
        }
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View bannerView = inflater.inflate(R.layout.pager_home, container, false);


        // A null entry still gets an inflated but unfilled page, so positions stay in step with
        // getCount.
        final BannerItem banner = banners.get(position);

        if (banner != null) {
            ImageView bannerImage = (ImageView) bannerView.findViewById(R.id.bannerImage);
            TextView bannerTitle = (TextView) bannerView.findViewById(R.id.bannerTitle);

            if (!TextUtils.isEmpty(banner.getBannerImg())) {
                // The stored image path is appended to the base URL, and the same placeholder
                // covers both loading and failure.
                RequestCreator request = Picasso.get().load("http://www.jewellery.example/" + banner.getBannerImg());
                request.placeholder(R.drawable.placeholder);
                request.error(R.drawable.placeholder);
                request.noFade();
                request.into(bannerImage);
            }

            bannerTitle.setText(banner.getTitle());

            bannerView.setOnClickListener(new BannerClickListener(this, banner));

        }

        container.addView(bannerView);

        return bannerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the page object.
        container.removeView((View) object);
    }
}
