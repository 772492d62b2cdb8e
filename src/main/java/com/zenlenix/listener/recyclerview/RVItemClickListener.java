/*
 * Declares two callbacks, each receiving an adapter position and the clicked view.
 */
package com.zenlenix.listener.recyclerview;

import android.view.View;

public interface RVItemClickListener {

    void onItemClick(int position, View view);

    void onItemViewClick(int position, View view);

}
