/*
 * Shows a swipeable, zoomable set of image paths, opened at a chosen index. newInstance packs the
 * paths and index into the arguments, onCreate reads them back, onAttach stores the host activity,
 * and onCreateView builds the pager adapter with that host as its context. Android calls these in
 * that order, so host and imageUrls are set before the adapter needs them. For each page, the
 * adapter starts a thread running ImageLoadRunnable, which fetches the bitmap with Picasso and
 * posts the result back to the UI thread. The shared host field is cleared in onDetach so those
 * threads can tell the fragment has gone.
 */
package com.brinovio.mkgold.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.CirclePageIndicator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import android.support.v4.app.FragmentActivity;

/**
 * A simple {@link Fragment} subclass.
 * <p/>
 * Use the {@link ImageViewerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ImageViewerFragment extends BaseFragment {

  /**
   * Set in onAttach(Context) and cleared in onDetach(); the image loading threads read it before posting to the
   * UI thread.
   */
  FragmentActivity host;
  ViewPager imagePager;
  private int startIndex;
  private ArrayList<String> imageUrls;

  public ImageViewerFragment() {
    // Required empty public constructor
  }

  /**
   * The array is copied into an ArrayList because the Bundle stores string lists in that form. The
   * keys "image_list" and "image_pos" must match the ones read in onCreate.
   */
  public static ImageViewerFragment newInstance(String[] imageUrls, int startIndex) {
    ImageViewerFragment fragment = new ImageViewerFragment();
    Bundle b = new Bundle();
    ArrayList<String> images = new ArrayList<>();
    Collections.addAll(images, imageUrls);
    b.putStringArrayList("image_list", images);
    b.putInt("image_pos", startIndex);
    fragment.setArguments(b);
    return fragment;
  }

  /**
   * Clearing host after detach makes loader threads that start later hide their progress bar
   * instead of using a departed activity.
   */
  @Override public void onDetach() {
    super.onDetach();
    host = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.fragment_product_image_viewer, container, false);
    imagePager = (ViewPager) v.findViewById(R.id.imageViewerPager);
    CirclePageIndicator pagerIndicator = (CirclePageIndicator) v.findViewById(R.id.imagePagerIndicator);
    ImageView close = (ImageView) v.findViewById(R.id.zoomImageViewClose);
    // The adapter constructor calls getSystemService on this context, so host must already be set
    // by onAttach.
    ImageViewerPagerAdapter pagerAdapter = new ImageViewerPagerAdapter(host, imageUrls);
    imagePager.setAdapter(pagerAdapter);
    // The index is applied after setAdapter so the pager has pages to move to.
    imagePager.setCurrentItem(startIndex);
    pagerIndicator.setViewPager(imagePager);
    imagePager.addOnPageChangeListener(new LoopPageChangeListener(imagePager));
    close.setOnClickListener(new ImageViewerBackClickListener(this));
    return v;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    host = getActivity();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, imageUrls stays null and startIndex stays 0.
    if (getArguments() != null) {
      imageUrls = getArguments().getStringArrayList("image_list");
      startIndex = getArguments().getInt("image_pos");
    }
  }

  /**
   * Each page's View is also its key object, so isViewFromObject compares identity, and
   * destroyItem removes that same view.
   */
  class ImageViewerPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    private final ArrayList<String> imageUrls;

    ImageViewerPagerAdapter(Context context, ArrayList<String> imageUrls) {
      this.context = context;
      inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.imageUrls = imageUrls;
    }

    // Lets the image loading thread reach the fragment's current host.
    ImageViewerFragment getFragment() {
      return ImageViewerFragment.this;
    }

    @Override
    public int getCount() {
      return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View itemView = inflater.inflate(R.layout.pager_product_image_viewer, container, false);
      String imgPath = imageUrls.get(position);
      final ProgressBar progressLoader = (ProgressBar) itemView.findViewById(R.id.imageProgressLoader);
      final SubsamplingScaleImageView productImage = (SubsamplingScaleImageView) itemView.findViewById(R.id.zoomImageView);
      RequestCreator req = null;
      if (!TextUtils.isEmpty(imgPath)) req = Picasso.get().load("http://www.shop.example/" + imgPath);
      // Added before the empty-path return, so every page is the container's child.
      container.addView(itemView);
      if (req == null) return itemView;
      try {
        progressLoader.setVisibility(View.VISIBLE);
        // Each call starts a new thread, so a page that is destroyed and later rebuilt is loaded
        // again.
        new Thread(new ImageLoadRunnable(this, progressLoader, req, productImage)).start();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
