/*
 * Callback the lesson adapters invoke when a row gains focus.
 */
package com.alnerio.tvbox.ui.mine.adapter;

import android.view.View;

public interface OnFocusLister {
    public void onFocus(View view, int position);
}
