package com.brinovio.mkgold.screens;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

/**
 * Runs on its own thread, started by the viewer adapter. It touches views only through
 * runOnUiThread, or a post on the loader once the fragment has no host.
 */
class ImageLoadRunnable implements Runnable {
  final ImageViewerFragment.ImageViewerPagerAdapter adapter;
  final ProgressBar progressBar;
  final RequestCreator picassoRequest;
  final SubsamplingScaleImageView imageView;

  ImageLoadRunnable(ImageViewerFragment.ImageViewerPagerAdapter adapter, ProgressBar progressBar, RequestCreator picassoRequest, SubsamplingScaleImageView imageView) {
    this.adapter = adapter;
    this.progressBar = progressBar;
    this.picassoRequest = picassoRequest;
    this.imageView = imageView;
  }

  @Override public void run() {
    // Read once, since onDetach may clear it on the UI thread while the bitmap loads.
    final FragmentActivity host = adapter.getFragment().host;
    if (host == null) {
      progressBar.post(new HideProgressRunnable(this));
      return;
    }
    try {
      final Bitmap bitmap = picassoRequest.get();
      host.runOnUiThread(new ShowBitmapRunnable(this, bitmap));
    } catch (IOException e) {
      e.printStackTrace();
      host.runOnUiThread(new HideProgressRunnable(this));
    }
  }
}
