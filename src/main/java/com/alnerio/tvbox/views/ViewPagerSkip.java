/*
 * ViewPager that installs a ViewPagerScroller when constructed, jumps instantly when moving more
 * than one page, and ignores touch until setScrollable(true) is called. Moves to an adjacent page
 * animate for the scroller's duration. Farther moves set that duration to zero for the one call
 * and then restore it.
 */
package com.alnerio.tvbox.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager
 * 1.实现多级跨越滑动
 * 2.改变ScrollDuration
 *
 */
public class ViewPagerSkip extends ViewPager {

    private ViewPagerScroller scroller;

    private boolean scrollable = false;

    public ViewPagerSkip(@NonNull Context context) {
        this(context, null);
    }

    /**
     * This constructor installs the custom scroller. setScrollDuration and multi-page jumps
     * depend on it.
     */
    public ViewPagerSkip(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (scroller == null) {
            scroller = new ViewPagerScroller(context);
        }
        // The scroller must be in place before setScrollDuration or setCurrentItem is used,
        // because both call it without a null check.
        scroller.bindToViewPager(this);
    }

    @Override
    public void setCurrentItem(int currentItem) {
        // Calls with one argument always ask for a smooth scroll, so they use the custom duration.
        setCurrentItem(currentItem, true);
    }

    @Override
    public void setCurrentItem(int currentItem, boolean smoothScroll) {
        // Example: going from page 1 to 4 gives a difference of 3, so the page is moved by a
        // zero-length scroll. Going from 1 to 2 animates normally, and restoring the duration
        // keeps later adjacent moves animated.
        if (Math.abs(this.getCurrentItem() - currentItem) > 1) {
            //如果相隔两个页面以上，则采用瞬移的方式
            int duration = scroller.getScrollDuration();
            scroller.setScrollDuration(0);
            super.setCurrentItem(currentItem, smoothScroll);
            scroller.setScrollDuration(duration);//接着恢复
        } else {
            super.setCurrentItem(currentItem, smoothScroll);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setScrollDuration(int scrollDuration) {
        scroller.setScrollDuration(scrollDuration);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // scrollable starts false, so swipes are neither intercepted nor handled until it is
        // enabled; setCurrentItem still changes pages.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
