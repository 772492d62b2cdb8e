/*
 * Stand-in for library owen TvRecyclerView (com.owen.tvrecyclerview), written from the app's calls.
 * Only what the app's code calls is here, done simply:
 *   - usable from XML (Context, AttributeSet); the layouts name its layout manager
 *     (app:layoutManager);
 *   - setOnItemListener(OnItemListener): onItemSelected when an item (or a view inside it) gets
 *     focus, onItemPreSelected for the item that had it before, onItemClick on DPAD_CENTER/ENTER
 *     or a tap on an item (the item's own click listeners still run);
 *   - setSelection(int): scroll to the item and give it focus (after the next layout if needed);
 *   - setSelectedItemAtCentered(boolean): keep the focused item in the middle;
 *   - getFirstVisiblePosition();
 *   - c(int vertical, int horizontal): spacing in px between rows / columns (an ItemDecoration).
 * As a TV list it also: makes an item focusable when nothing inside it is, draws the focused
 * (possibly enlarged) item above its neighbours, and runs without item animations.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class TvRecyclerView extends RecyclerView {

    /** Item callbacks; the app extends {@link c} or implements this directly. */
    public interface OnItemListener {
        /** The item that was selected (focused) before a new one gets the selection. */
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        /** An item (or a view inside it) got focus. */
        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        /** An item was clicked (remote OK/ENTER key or a tap). */
        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    private OnItemListener mItemListener;
    private boolean mSelectedItemCentered;
    private View mSelectedView;
    private int mPendingSelection = NO_POSITION;
    private SpacingDecoration mSpacing;
    private final GestureDetector mTapDetector;

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        setClipChildren(false);
        setItemAnimator(null);
        // the focused (often enlarged) item is drawn last, above its neighbours
        setChildDrawingOrderCallback(new ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                View focused = getFocusedChild();
                int f = focused == null ? -1 : indexOfChild(focused);
                if (f < 0) return i;
                if (i == childCount - 1) return f;
                return i >= f ? i + 1 : i;
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null) notifyClick(child);
                return false;
            }
        });
    }

    public void setOnItemListener(OnItemListener listener) {
        mItemListener = listener;
    }

    public void setSelectedItemAtCentered(boolean centered) {
        mSelectedItemCentered = centered;
    }

    /** Item spacing in px: {@code vertical} between rows, {@code horizontal} between columns. */
    public void c(int vertical, int horizontal) {
        if (mSpacing != null) removeItemDecoration(mSpacing);
        mSpacing = new SpacingDecoration(vertical, horizontal);
        addItemDecoration(mSpacing);
    }

    public int getFirstVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        }
        return getChildCount() == 0 ? NO_POSITION : getChildAdapterPosition(getChildAt(0));
    }

    /** Scrolls to {@code position} and gives that item focus. */
    public void setSelection(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        stopScroll();
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null && !isLayoutRequested() && !hasPendingAdapterUpdates()) {
            mPendingSelection = NO_POSITION;
            holder.itemView.requestFocus();
        } else {
            mPendingSelection = position;
            scrollToPosition(position);
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingSelection != NO_POSITION) {
            ViewHolder holder = findViewHolderForAdapterPosition(mPendingSelection);
            if (holder != null) {
                mPendingSelection = NO_POSITION;
                holder.itemView.requestFocus();
            }
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // an item with nothing focusable inside becomes focusable itself, so the remote can reach it
        if (!child.isFocusable()) {
            ArrayList<View> focusables = new ArrayList<>();
            child.addFocusables(focusables, View.FOCUS_DOWN);
            if (focusables.isEmpty()) child.setFocusable(true);
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (child == mSelectedView) mSelectedView = null;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child == null || child.getParent() != this) return;
        // RecyclerView itself only scrolls the item just into view
        if (mSelectedItemCentered) scrollToCenter(child, false);
        View previous = mSelectedView;
        if (previous == child) return;
        mSelectedView = child;
        if (mItemListener != null) {
            if (previous != null && previous.getParent() == this) {
                mItemListener.onItemPreSelected(this, previous, positionOf(previous));
            }
            mItemListener.onItemSelected(this, child, positionOf(child));
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if (!mSelectedItemCentered || getLayoutManager() == null || child.getParent() != this) {
            return super.requestChildRectangleOnScreen(child, rect, immediate);
        }
        return scrollToCenter(child, immediate);
    }

    /** Scrolls so that {@code child} is in the middle; false when it already is. */
    private boolean scrollToCenter(View child, boolean immediate) {
        LayoutManager lm = getLayoutManager();
        if (lm == null) return false;
        int dx = 0;
        int dy = 0;
        if (lm.canScrollHorizontally()) {
            int parentCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            dx = (child.getLeft() + child.getRight()) / 2 - parentCenter;
        }
        if (lm.canScrollVertically()) {
            int parentCenter = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
            dy = (child.getTop() + child.getBottom()) / 2 - parentCenter;
        }
        if (dx == 0 && dy == 0) return false;
        if (immediate) scrollBy(dx, dy);
        else smoothScrollBy(dx, dy);
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER
                    || code == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                View focused = getFocusedChild();
                if (focused != null) notifyClick(focused);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void notifyClick(View child) {
        if (mItemListener != null && child.getParent() == this) {
            mItemListener.onItemClick(this, child, positionOf(child));
        }
    }

    private int positionOf(View child) {
        int position = getChildAdapterPosition(child);
        return position != NO_POSITION ? position : getChildLayoutPosition(child);
    }

    /** Equal gaps between neighbouring items (none on the outer edges). */
    private static final class SpacingDecoration extends ItemDecoration {
        private final int vertical;
        private final int horizontal;

        SpacingDecoration(int vertical, int horizontal) {
            this.vertical = vertical;
            this.horizontal = horizontal;
        }

        @Override
        public void getItemOffsets(Rect out, View view, RecyclerView parent, State state) {
            out.set(0, 0, 0, 0);
            int position = parent.getChildAdapterPosition(view);
            if (position == NO_POSITION) position = parent.getChildLayoutPosition(view);
            if (position == NO_POSITION) return;
            LayoutManager lm = parent.getLayoutManager();
            boolean verticalList = lm == null || lm.canScrollVertically() || !lm.canScrollHorizontally();
            int spanCount = 1;
            int spanIndex = 0;
            int spanSize = 1;
            int line = position;
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) lm;
                spanCount = grid.getSpanCount();
                GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                spanIndex = lookup.getSpanIndex(position, spanCount);
                spanSize = lookup.getSpanSize(position);
                line = lookup.getSpanGroupIndex(position, spanCount);
            }
            // across the span axis the gap is shared so that every column keeps the same width
            int across = verticalList ? horizontal : vertical;
            int along = verticalList ? vertical : horizontal;
            int start = spanIndex * across / spanCount;
            int end = across - (spanIndex + spanSize) * across / spanCount;
            int before = line > 0 ? along : 0;
            if (verticalList) {
                out.set(start, before, end, 0);
            } else {
                out.set(before, start, 0, end);
            }
        }
    }
}
