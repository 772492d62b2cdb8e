/*
 * Declares a single callback that receives the position and view of a long-pressed item.
 */
package com.zenlenix.listener.recyclerview;

import android.view.View;

/**
 * RecyclerView某项长按事件回调
 */

public interface RVItemLongClickListener {

    void onItemLongClick(int position, View view);
}
