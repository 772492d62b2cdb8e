/*
 * Notified when the list item at a position is selected.
 */
package com.zenlenix.listener.item;

import android.view.View;

/**
 * 选中侦听
 */

public interface ItemSelectListener {
    void onItemSelect(int position, View view);
}
