/*
 * Receives long-press events for a list item by its position.
 */
package com.zenlenix.listener.item;

import android.view.View;

/**
 * 长按
 */

public interface ItemLongClickListener {
    void onItemLongClick(int position, View view);
}
