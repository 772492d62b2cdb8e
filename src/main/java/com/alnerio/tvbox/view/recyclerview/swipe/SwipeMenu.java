/*
 * Horizontally scrolling row that slides a menu out from its right edge and snaps it fully open or
 * fully shut. The first measure pass makes the content exactly screen-wide and the menu mMenuWidth
 * wide. On release, the scroll distance is checked against canX, and the view scrolls to the open
 * or closed position. The result is recorded in the enclosing RecyclerView's SwipeBaseAdapter.
 */
package com.alnerio.tvbox.view.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alnerio.tvbox.JTApplication;
import com.alnerio.tvbox.R;

public class SwipeMenu extends HorizontalScrollView {
    /**
     * Snap threshold, half the menu width by default. The open position is canX * 2.
     */
    private int canX = 0;
    private boolean once = true;
    private final int mScreenWidth = JTApplication.getInstance().getDeviceWidth();
    private final int mMenuWidth;
    /**
     * Set on ACTION_DOWN so that ACTION_UP can tell how long the touch lasted.
     */
    long downTime = 0;

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenuWidth = context.getResources().getDimensionPixelOffset(R.dimen.dim180);
        canX = mMenuWidth / 2;
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
    }

    /**
     * Climbs the parent chain until it reaches a RecyclerView. The row must sit inside one whose
     * adapter is a SwipeBaseAdapter.
     */
    private SwipeBaseAdapter getAdapter() {
        ViewParent p = this;
        while (true) {
            // walk up to the enclosing RecyclerView
            p = p.getParent();
            if (p instanceof RecyclerView) {
                break;
            }
        }
        return (SwipeBaseAdapter) ((RecyclerView) p).getAdapter();
    }


    private void onOpenMenu() {
        getAdapter().holdOpenMenu(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only once. It needs child 0 to be a LinearLayout holding content and then the menu.
        if (once) {
            LinearLayout wrapper = (LinearLayout) getChildAt(0);
            wrapper.getChildAt(0).getLayoutParams().width = mScreenWidth;
            wrapper.getChildAt(1).getLayoutParams().width = mMenuWidth;
            once = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean condition = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // fall through
            default:
                condition = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                int srcollX = getScrollX();
                // A release counts as a swipe if it was held more than 100 ms or the row moved. A
                // quick tap that did not move skips the block, returns false and never reaches
                // super. If mMenuWidth were 180 px, canX would be 90: a release at scrollX 100
                // opens to 180, and a release at 60 closes.
                if ((System.currentTimeMillis() - downTime) > 100||srcollX!=0) {
                    if (Math.abs(srcollX) > canX) {
                        // 抬起手时， 当菜单拉升的距离大于菜单宽度的一半。==》拉升完整的菜单
                        smoothScrollTo(canX * 2, 0);
                        onOpenMenu();
                        //开启当前关闭以前的
                        getAdapter().setP(getAdapter().getTemp());
                        getAdapter().setOpen(true);
                    } else {
                        // 反之、关闭菜单
                        smoothScrollTo(0, 0);
                        getAdapter().setP(-1);
                        getAdapter().setOpen(false);
                        getAdapter().holdOpenMenu(null);
                        //如果关闭，position 为-1
                    }
                    // Consuming ACTION_UP without calling super leaves the smoothScrollTo above as
                    // the only motion.
                    return true;
                }
        }
        return condition;
    }

    /**
     * Moves both the snap threshold and the open position.
     */
    public void setCanX(int canX) {
        this.canX = canX;
    }
}
