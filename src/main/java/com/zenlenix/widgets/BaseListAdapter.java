package com.zenlenix.widgets;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A recycler adapter of one list of items whose rows are made by onCreateNormalViewHolder and
 * typed by getDataViewType.
 */
public abstract class BaseListAdapter<T> extends BaseRecyclerAdapter<T> {

    protected Context mContext;

    public interface OnItemClickListener<T> extends BaseRecyclerAdapter.OnItemClickListener<T> {
    }

    public BaseListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public abstract BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    public int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    protected int getItemType(int position) {
        return getDataViewType(position);
    }
}
