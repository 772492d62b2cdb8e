/*
 * Stand-in for library Azoft CarouselLayoutManager (com.azoft.carousellayoutmanager), written from
 * the app's calls: new CarouselLayoutManager(orientation, circleLayout), setPostLayoutListener,
 * setMaxVisibleItems, plus the RecyclerView.LayoutManager members the app uses (getPosition,
 * findViewByPosition, smoothScrollToPosition through the RecyclerView).
 * Done simply: items (all the size of the first one) are placed side by side along the
 * orientation with the current item centred; up to maxVisibleItems are laid out on each side of
 * it; the post-layout listener gets each item's distance from the centre (in items) to transform
 * it. With circleLayout the adapter positions repeat endlessly in both directions.
 */
package com.azoft.carousellayoutmanager;

import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's CarouselLayoutManager, this stub keeps no saved instance state, so the
 * scroll position is not restored when the RecyclerView is recreated.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** Called for every laid-out item after layout and after every scroll. */
    public interface PostLayoutListener {
        /**
         * @param child                     the item view
         * @param itemPositionToCenterDiff  its distance from the centre, in items (0 = centred,
         *                                  negative = before the centre)
         * @param orientation               {@link #HORIZONTAL} or {@link #VERTICAL}
         */
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private final int mOrientation;
    private final boolean mCircleLayout;
    private PostLayoutListener mPostLayoutListener;
    private int mMaxVisibleItems = 2;

    private int mItemWidth;
    private int mItemHeight;
    /** Scroll offset in px; item p is centred when it equals p * item size. */
    private int mScrollOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener listener) {
        mPostLayoutListener = listener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        if (maxVisibleItems <= 0) throw new IllegalArgumentException("maxVisibleItems must be > 0");
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    /** Adapter position of the item nearest to the centre. */
    public int getCenterItemPosition() {
        int count = getItemCount();
        if (count == 0 || itemSize() == 0) return RecyclerView.NO_POSITION;
        int index = Math.round(mScrollOffset / (float) itemSize());
        return mod(index, count);
    }

    /** Scroll in px that puts the nearest item exactly in the centre (used by CenterScrollListener). */
    public int getOffsetToCenter() {
        int size = itemSize();
        if (size == 0) return 0;
        int target = Math.round(mScrollOffset / (float) size) * size;
        return target - mScrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL && getChildCount() > 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            return;
        }
        if (mItemWidth == 0 || mItemHeight == 0 || state.didStructureChange()) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            mItemWidth = getDecoratedMeasuredWidth(first);
            mItemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mScrollOffset = Math.min(mPendingPosition, count - 1) * itemSize();
            mPendingPosition = RecyclerView.NO_POSITION;
        } else if (!mCircleLayout) {
            mScrollOffset = Math.max(0, Math.min(mScrollOffset, (count - 1) * itemSize()));
        }
        fill(recycler, count);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || itemSize() == 0 || delta == 0) return 0;
        int next = mScrollOffset + delta;
        if (mCircleLayout) {
            next = mod(next, count * itemSize());
        } else {
            next = Math.max(0, Math.min(next, (count - 1) * itemSize()));
            delta = next - mScrollOffset;
        }
        mScrollOffset = next;
        fill(recycler, count);
        return delta;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0) return;
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return mOrientation == HORIZONTAL ? distanceToCenter(view) : 0;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                return mOrientation == VERTICAL ? distanceToCenter(view) : 0;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0 || itemSize() == 0) return null;
        float direction;
        if (mCircleLayout) {
            // the shorter way round
            int count = getItemCount();
            int current = getCenterItemPosition();
            int forward = mod(targetPosition - current, count);
            direction = forward == 0 ? 0 : (forward <= count / 2 ? 1 : -1);
        } else {
            direction = Math.signum(targetPosition * itemSize() - mScrollOffset);
        }
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /** Distance (px) a view must move to be centred; negative moves it left / up. */
    private int distanceToCenter(View view) {
        if (mOrientation == HORIZONTAL) {
            int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            return center - (getDecoratedLeft(view) + getDecoratedRight(view)) / 2;
        }
        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        return center - (getDecoratedTop(view) + getDecoratedBottom(view)) / 2;
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int size = itemSize();
        if (size == 0) return;
        float current = mScrollOffset / (float) size;
        int first = (int) Math.floor(current) - mMaxVisibleItems;
        int last = (int) Math.ceil(current) + mMaxVisibleItems;
        if (!mCircleLayout) {
            first = Math.max(first, 0);
            last = Math.min(last, count - 1);
        }
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int index = first; index <= last; index++) {
            float diff = index - current;
            if (Math.abs(diff) > mMaxVisibleItems + 0.5f) continue;
            View view = recycler.getViewForPosition(mod(index, count));
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            int left;
            int top;
            if (mOrientation == HORIZONTAL) {
                // Items here sit exactly one item size apart for each unit of distance from the
                // centre. The library instead places them by a non-linear function of that
                // distance, so outer items crowd closer to the centre.
                left = Math.round(centerX + diff * size - w / 2f);
                top = centerY - h / 2;
            } else {
                left = centerX - w / 2;
                top = Math.round(centerY + diff * size - h / 2f);
            }
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            if (mPostLayoutListener != null) {
                mPostLayoutListener.transformChild(view, diff, mOrientation);
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int itemSize() {
        return mOrientation == HORIZONTAL ? mItemWidth : mItemHeight;
    }

    private static int mod(int value, int modulus) {
        int m = value % modulus;
        return m < 0 ? m + modulus : m;
    }
}
