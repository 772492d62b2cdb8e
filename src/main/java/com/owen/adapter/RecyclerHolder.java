/*
 * Adapts a CommonHolder to RecyclerView by using its root view as the item view, while keeping the
 * holder for the setter calls made in bindItem.
 */
package com.owen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView ViewHolder wrapping a {@link CommonHolder}.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    private CommonHolder holder;

    private RecyclerHolder(CommonHolder holder) {
        // RecyclerView.ViewHolder rejects a null item view, so the wrapped holder must have a root
        // view.
        super(holder.getRootView());
        this.holder = holder;
    }

    public static RecyclerHolder wrap(CommonHolder holder) {
        return new RecyclerHolder(holder);
    }

    /** 创建holder */
    public static RecyclerHolder create(Context context, ViewGroup parent, int layoutId) {
        return new RecyclerHolder(CommonHolder.create(context, parent, layoutId));
    }

    /** 获取holder */
    public CommonHolder getHolder() {
        return holder;
    }
}
