/*
 * Runs on the UI thread after ImageLoadRunnable has a bitmap. It hides that page's progress bar,
 * then gives the bitmap to the zoomable image view as a cached bitmap source.
 */
package com.brinovio.mkgold.screens;

import android.graphics.Bitmap;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;

class ShowBitmapRunnable implements Runnable {
  final ImageLoadRunnable owner;
  final Bitmap bitmap;

  ShowBitmapRunnable(ImageLoadRunnable owner, Bitmap bitmap) {
    this.owner = owner;
    this.bitmap = bitmap;
  }

  @Override public void run() {
    if (owner.progressBar != null) owner.progressBar.setVisibility(View.GONE);
    owner.imageView.setImage(ImageSource.cachedBitmap(bitmap));
  }
}
