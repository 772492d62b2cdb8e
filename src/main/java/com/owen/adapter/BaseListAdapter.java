/*
 * Adapts a list of items for AdapterView widgets such as ListView. getView asks the subclass for a
 * layout per position and gets a CommonHolder that reuses the recycled convertView when its layout
 * matches. It then hands the holder and the item to convert to fill in. A null list counts as
 * empty.
 */
package com.owen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base adapter for list views, backed by a list of items.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Held by reference and left null by the one-argument constructor; getCount and getItem treat
     * null as an empty list.
     */
    protected List<T> items;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, List<T> items) {
        this(context);
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonHolder holder = obtainHolder(position, convertView, parent, getItem(position));
        convert(holder, getItem(position));
        return holder.getRootView();
    }

    private CommonHolder obtainHolder(int position, View convertView, ViewGroup parent, T data) {
        // The layout is chosen before reuse is decided, so a recycled view inflated from a
        // different layout is not reused for this row.
        final int layoutId = getLayoutRes(position, convertView, data);
        return CommonHolder.obtain(context, convertView, parent, layoutId, position);
    }

    public abstract int getLayoutRes(int position, @Nullable View convertView, T data);

    public abstract void convert(CommonHolder holder, T data);
}
