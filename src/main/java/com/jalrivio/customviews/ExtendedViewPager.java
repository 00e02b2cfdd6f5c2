package com.jalrivio.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The gallery pager. A page whose ZoomImageView is zoomed keeps the horizontal drag for panning
 * instead of turning the page.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ZoomImageView && ((ZoomImageView) v).getCurrentZoom() > 1f) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
