package com.brinovio.mkgold;

import android.support.v4.view.ViewPager;

/**
 * Named type for ViewPager.f_2 that adds no members of its own.
 */
public interface PageChangeListener extends ViewPager.f_2 {
}
