/*
 * Grid layout manager that forwards each constructor unchanged to GridLayoutManager and reports
 * that it cannot scroll vertically.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class ScrollGridLayoutManager extends GridLayoutManager {


    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation,
                                   boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // RecyclerView checks this before scrolling, so vertical drags and flings do nothing here.
        // Horizontal scrolling is still inherited.
        return false;
    }

}
