package com.brinovio.mkgold.screens;

import android.graphics.Bitmap;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

/**
 * Runs on its own thread, started by the viewer adapter. It touches views only through
 * runOnUiThread.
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
    if (adapter.getFragment().host == null) {
      adapter.getFragment().host.runOnUiThread(new HideProgressRunnable(this));
      return;
    }
    try {
      final Bitmap bitmap = picassoRequest.get();
      adapter.getFragment().host.runOnUiThread(new ShowBitmapRunnable(this, bitmap));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
