package com.brinovio.mkgold.screens;

import android.view.View;

/**
 * Posted to the UI thread to hide a page's loader without setting any image.
 */
class HideProgressRunnable implements Runnable {
  final ImageLoadRunnable progressBar;

  HideProgressRunnable(ImageLoadRunnable progressBar) {
    this.progressBar = progressBar;
  }

  @Override public void run() {
    if (progressBar.progressBar != null) progressBar.progressBar.setVisibility(View.GONE);
  }
}
