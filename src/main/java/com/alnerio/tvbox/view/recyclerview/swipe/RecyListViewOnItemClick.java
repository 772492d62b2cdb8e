/*
 * Callback for a click on a list row, given the view and its position.
 */
package com.alnerio.tvbox.view.recyclerview.swipe;

import android.view.View;

public interface RecyListViewOnItemClick {
    void onItemClick(View view, int position);
}
