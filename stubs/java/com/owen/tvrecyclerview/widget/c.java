/*
 * Stand-in for library owen TvRecyclerView (com.owen.tvrecyclerview), written from the app's calls.
 * The app extends this abstract item listener and overrides b(TvRecyclerView, View, int), which
 * it uses for "an item got focus" (it enlarges the item there). The other callbacks do nothing.
 */
package com.owen.tvrecyclerview.widget;

import android.view.View;

public abstract class c implements TvRecyclerView.OnItemListener {

    /** Called when an item (or a view inside it) gets focus. */
    public void b(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        b(parent, itemView, position);
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
    }
}
