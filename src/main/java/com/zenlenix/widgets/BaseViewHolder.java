/*
 * Holder base class that sends a click on the whole item view to onItemClick with the current
 * adapter position, and leaves full and payload binding to subclasses.
 */
package com.zenlenix.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is
                // removed or pending layout.
                onItemClick(v,getAdapterPosition());
            }
        });
    }

    /**
     *
     * 处理列表项视图的点击事件
     */
    public void onItemClick(View view, int adapterPosition) {

    }

    public abstract void onBindViewHolder(int position);

    public void onBindViewHolder(int position, List<Object> payloads) {
    }
}
