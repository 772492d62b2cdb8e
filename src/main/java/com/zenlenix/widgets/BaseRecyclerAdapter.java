/*
 * Generic RecyclerView adapter that keeps a list of items and hands view creation and binding to
 * subclasses and their BaseViewHolder instances. RecyclerView asks for a holder through
 * onCreateViewHolder, which goes through createItemHolder to the abstract createBaseViewHolder.
 * Binding goes through bindViewHolder, which calls the holder's own onBindViewHolder. The item
 * list may stay null until data arrives, and getItemCount and getItem treat a null list as empty.
 * Only addItem, insertItem and prependItem send change notifications; the other setters and adders
 * leave notifying to the caller.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * recycler view 的适配器基类.
 *
 * 约定:
 * 1. 使用 {@link #setItems(List)} 来 绑定数据集
 *
 * 2. 继承并实现方法:{@link #createBaseViewHolder(ViewGroup, int)}     来 创建视图
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    protected List<T> items;

    /**
     * This class only stores these listeners; calling them is left to code that reads these public
     * fields.
     */
    public OnItemClickListener<T> itemClickListener;
    public OnItemChildClickListener itemChildClickListener;
    public OnItemLongClickListener<T> itemLongClickListener;

    public interface OnItemClickListener<T> {

        void onItemClick(T t, int position);
    }
    public interface OnItemChildClickListener{

        void onItemChildClick(View view,int position);

    }
    public interface OnItemLongClickListener<T> {

        void onItemLongClick(T t, int position);
    }

    public BaseRecyclerAdapter(Context context){
        this.context = context;
    }
    /**
     * Keeps the caller's list reference itself, so later edits to that list show through. No
     * change notification is sent, so the caller must call notifyDataSetChanged afterwards.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * 追加列表项:将来自 items 的列表项合并到当前数据集
     */
    public void addAllItems(List<T> items) {
        // A null batch is ignored, and a missing list is created on the first append. No
        // notification is sent.
        if (items == null) {
            return;
        }
        if (this.items == null){
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    public void addAllItems(int position, List<T> items) {
        if (this.items == null){
            this.items = new ArrayList<>();
        }
        // Throws IndexOutOfBoundsException unless 0 <= position <= current size, so a freshly
        // created list only accepts position 0.
        this.items.addAll(position, items);
    }

    public void prependAllItems(List<T> items) {
        addAllItems(0, items);
    }

    /**
     * 在末尾追加单个列表项
     */
    public void addItem(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        // Notifies the new last index: with 3 items, the new one lands at index 3 once the size
        // becomes 4.
        notifyItemInserted(items.size() - 1);
    }

    public void insertItem(int position, T item) {
        // With no list yet, only position 0 is accepted, and any other position is silently
        // dropped.
        if (items == null && position > 0) {
            return;
        }
        if (items == null && position == 0) {
            items = new ArrayList<>();
        }
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void prependItem(T item) {
        insertItem(0, item);
    }

    /**
     * 获取列表项
     *
     * @return the items
     */
    public List<T> getItems() {
        return items;
    }
    public T getItem(int position){
        if (items == null){
            return null;
        }
        // Out-of-range positions return null instead of throwing, e.g. position 5 when there are 5
        // items.
        if (position < 0 || position >= items.size()){
            return null;
        }
        return items.get(position);
    }

    /**
     * 实例 view holder, 该方法的实现仅仅创建 holder, 绑定数据后续处理
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * 绑定数据, 该方法实现仅仅依赖于{@link #bindViewHolder(BaseViewHolder, int)}
     *
     * @param holder 已有的 view holder
     * @param position 被绑定的列表项目的位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBaseViewHolder's return type makes every holder a
        // BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * 额外绑定数据, 该方法实现仅仅依赖于{@link #bindViewHolder(BaseViewHolder, int, List)}
     * @param holder 已有的 view holder
     * @param position 被绑定的列表项目的位置
     * @param payloads 要使用的数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView binds through this payload overload.
        bindViewHolder((BaseViewHolder) holder, position, payloads);
    }


    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent,viewType);
    }

    protected abstract BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据, 默认不做处理, 留做继承
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {
    }

    /**
     * 绑定数据
     *
     * @param holder 已有的 view holder
     * @param position 被绑定的列表项目的位置
     * @param payloads 局部刷新的数据
     */
    public void bindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind. A non-empty list carries the partial-update objects
        // passed to notifyItemChanged(position, payload).
        if (payloads.isEmpty()){
            holder.onBindViewHolder(position);
        }else{
            holder.onBindViewHolder(position,payloads);
        }
    }


    /**
     * View type, 视图类型, 当你有不同外观的视图在 列表中,
     * 它将被利用在 {@link #onCreateViewHolder(ViewGroup, int)}
     * 或 {@link #createItemHolder(ViewGroup, int)}
     *
     * @param position 列表项位置
     */
    protected int getItemType(int position) {
        // Every position reports view type 0 unless this is overridden, so one holder layout
        // serves all items.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null?0:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    protected View inflateLayout(int res) {
        // With a null parent, LayoutInflater ignores the layout_* attributes on the XML root.
        return LayoutInflater.from(context).inflate(res, null);
    }

    protected View inflateItemView(int resLayout, ViewGroup parent) {
        // Passing the parent without attaching lets the root's layout params resolve against the
        // RecyclerView, which attaches the view itself.
        return inflateItemView(resLayout, parent, false);
    }

    protected View inflateItemView(int resLayout, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(resLayout, parent, attachToRoot);
    }

    /**
     * 判断某位置的列表项是否应该显示为 enable 的(可点击,等)
     */
    public boolean isItemEnabled(int position) {
        // Defaults to false for every position.
        return false;
    }


    public void setOnItemClickListener(final OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }
    public void setOnItemChildClickListener(final OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }

}
