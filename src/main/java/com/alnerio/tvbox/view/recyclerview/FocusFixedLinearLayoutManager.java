package com.alnerio.tvbox.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * A LinearLayoutManager that keeps D-pad focus inside the list at its two ends, instead of letting
 * it jump to whatever view lies beyond the first or last item.
 */
public class FocusFixedLinearLayoutManager extends LinearLayoutManager {

    public FocusFixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View item = findContainingItemView(focused);
        if (item != null) {
            int position = getPosition(item);
            int last = getItemCount() - 1;
            boolean back = getOrientation() == HORIZONTAL ? direction == View.FOCUS_LEFT : direction == View.FOCUS_UP;
            boolean forward = getOrientation() == HORIZONTAL ? direction == View.FOCUS_RIGHT : direction == View.FOCUS_DOWN;
            if ((back && position == 0) || (forward && position == last)) {
                return focused;
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }
}
