/*
 * Scroller that runs every scroll for its own configurable duration, 2000 ms by default, whatever
 * duration the caller asks for. bindToViewPager puts it into a ViewPager's private scroller field
 * by reflection, so that pager's page changes use this timing.
 */
package com.alnerio.tvbox.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    private int scrollDuration = 2000;     // 滑动时长（毫秒）

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    public int getScrollDuration() {
        return this.scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded, so the pager's own computed timing cannot override
        // scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    public void bindToViewPager(ViewPager viewPager) {
        try {
            // If the private mScroller field cannot be found or set, the exception is only printed
            // and the pager keeps its own scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, ViewPagerScroller.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
