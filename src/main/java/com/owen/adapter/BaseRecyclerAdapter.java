/*
 * Adapts a list of items for RecyclerView. onCreateViewHolder inflates the subclass's layout for
 * the view type into a RecyclerHolder, and onBindViewHolder passes that holder and the item at the
 * position to bindItem. addItems, removeItem and moveItem send the matching fine-grained notify
 * call, while setItems and clear change the data without notifying.
 */
package com.owen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for RecyclerView, backed by a list of items.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    private LayoutInflater inflater;
    private List<T> items = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this(context);
        setItems(items);
    }

    /** 清空数据 */
    public void clear() {
        items.clear();
    }

    /** 设置数据 */
    public void setItems(List<T> items) {
        // Keeps the caller's list itself, so later addItems, removeItem and moveItem change that
        // same list.
        this.items = items;
    }

    /** 追加数据 */
    public void addItems(List<T> items) {
        if (items == null) return;
        // New items start at the old size: with 3 items, adding 2 appends them at indexes 3 and 4
        // and calls notifyItemRangeInserted(3, 2).
        int posStart = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(posStart, items.size());
    }

    /** 移除item */
    public void removeItem(int position) {
        if (items != null && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** 移动item位置 */
    public void moveItem(int fromPosition, int toPosition) {
        if (items == null || items.isEmpty()) return;
        if (fromPosition < 0 || fromPosition >= getItemCount() || toPosition < 0 || toPosition >= getItemCount()) {
            return;
        }
        // The item is removed and then reinserted at the target index: moving 0 to 2 in [A, B, C,
        // D] gives [B, C, A, D], which is the order notifyItemMoved(0, 2) describes.
        T targetData = items.get(fromPosition);
        // 2 数据源移除
        items.remove(fromPosition);
        // 3 数据源指定 插入数据
        items.add(toPosition, targetData);
        // 4 刷新适配器
        notifyItemMoved(fromPosition, toPosition);
    }

    //------------------------------------------------------------------------------------
    //                              ViewHolder
    //------------------------------------------------------------------------------------

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns a RecyclerHolder; an override of
        // createHolder has to keep returning one.
        bindHolder((RecyclerHolder) holder, position);
    }

    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        return RecyclerHolder.create(context, parent, getLayoutRes(viewType));
    }

    public void bindHolder(RecyclerHolder holder, int position) {
        bindItem(holder, getItem(position), position);
    }

    public abstract int getLayoutRes(int viewType);

    public abstract void bindItem(RecyclerHolder holder, T data, int position);

    //------------------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /** 获取指定位置的数据 */
    public T getItem(int position) {
        // Returns null instead of throwing for a position at or past the end, so bindItem can
        // receive null data.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
