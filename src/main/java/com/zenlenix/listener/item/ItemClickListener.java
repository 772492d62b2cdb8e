/*
 * Receives click and long-click events for a list item by position.
 */
package com.zenlenix.listener.item;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view);
    void onItemLongClick(int position, View view);

}
