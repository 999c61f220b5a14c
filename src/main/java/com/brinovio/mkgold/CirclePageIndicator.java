/*
 * Draws a centred row of circles, one per adapter item of the ViewPager passed to setViewPager,
 * filling the current page's circle and outlining the rest. Until setViewPager is called, or while
 * the pager has no adapter, onDraw draws nothing. Each onPageSelected call stores the new page and
 * asks for a redraw.
 */
package com.brinovio.mkgold;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per page of the ViewPager handed to setViewPager and fills the dot of the page
 * shown, following page changes.
 */
public class CirclePageIndicator extends View implements PageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // The pager's current item is read here so the right circle is filled before any page
        // change arrives.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // The radius is a quarter of the view height, and centres sit three radii apart. At a
        // height of 40 px, the radius is 10 and the gap is 30, so three circles span 60 px between
        // the outer centres and start at (width − 60) / 2.
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(startX + i * gap, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
