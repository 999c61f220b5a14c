/*
 * Posted by ImageLoadRunnable to hide that page's progress bar when no bitmap is going to be
 * shown.
 */
package com.brinovio.mkgold.screens;

import android.view.View;

class HideProgressRunnable implements Runnable {
  final ImageLoadRunnable owner;

  HideProgressRunnable(ImageLoadRunnable owner) {
    this.owner = owner;
  }

  @Override public void run() {
    if (owner.progressBar != null) owner.progressBar.setVisibility(View.GONE);
  }
}
