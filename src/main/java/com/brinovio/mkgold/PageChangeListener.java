package com.brinovio.mkgold;

import android.support.v4.view.ViewPager;

/**
 * Named type for ViewPager.OnPageChangeListener that adds no members of its own.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
