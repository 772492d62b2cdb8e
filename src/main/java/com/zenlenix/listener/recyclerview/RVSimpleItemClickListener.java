/*
 * Declares a single callback that receives the position and view of a clicked item.
 */
package com.zenlenix.listener.recyclerview;

import android.view.View;

/**
 * RecyclerView某项点击事件回调
 */

public interface RVSimpleItemClickListener {

    void onItemClick(int position, View view);
}
