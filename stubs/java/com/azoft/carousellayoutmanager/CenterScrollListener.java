/*
 * Stand-in for library Azoft CarouselLayoutManager (com.azoft.carousellayoutmanager), written from
 * the app's calls (recyclerView.addOnScrollListener(new CenterScrollListener())).
 * When a scroll comes to rest, the carousel is smoothly scrolled so that the nearest item is
 * exactly in the centre.
 */
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof CarouselLayoutManager)) return;
        CarouselLayoutManager carousel = (CarouselLayoutManager) lm;
        int offset = carousel.getOffsetToCenter();
        if (offset == 0) return;
        if (carousel.getOrientation() == CarouselLayoutManager.HORIZONTAL) {
            recyclerView.smoothScrollBy(offset, 0);
        } else {
            recyclerView.smoothScrollBy(0, offset);
        }
    }
}
