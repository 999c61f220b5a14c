/*
 * Close-button handler for the full-screen image viewer; it sends a back press to the fragment's
 * current host activity.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

class ImageViewerBackClickListener implements View.OnClickListener {
  final ImageViewerFragment fragment;

  ImageViewerBackClickListener(ImageViewerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.host.onBackPressed();
  }
}
