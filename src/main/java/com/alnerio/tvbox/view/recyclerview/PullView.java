/*
 * Connects a FocusRecyclerView to a BaseQuickAdapter so a list can refresh and load more, one page
 * at a time. The constructor finds the RecyclerView and an optional empty view, either in the
 * activity or in a given content view, then setAdapter attaches the views and registers this
 * object as the load-more listener. When the adapter asks for more, onLoadMoreRequested forwards
 * the request to OnTouchUpListener.onLoadMore. The caller then reports the result through
 * refreshData, loadMoreData or loadFail. Any batch smaller than pageSize is treated as the last
 * page.
 */
package com.alnerio.tvbox.view.recyclerview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 下拉刷新上拉拉载公用类
 */
public class PullView implements BaseQuickAdapter.RequestLoadMoreListener {
    private FocusRecyclerView rv_common;
    private ArrayList mList = new ArrayList<>();
    private int pageSize = 10;
    private RecyclerView.LayoutManager layoutManager;
    private BaseQuickAdapter adapter;
    private View emptyView;
    private OnTouchUpListener onTouchUpListener;
    private Activity mActivity;
    private int height;
    /**
     * Passes -1 for both ids and null for the views, so the RecyclerView is looked up in the
     * activity under R.id.rv_common. There is no preset empty view, the layout manager defaults to
     * a LinearLayoutManager, and no header or footer is added.
     */
    public PullView(Activity mActivity, ArrayList list, BaseQuickAdapter adapter,  OnTouchUpListener onTouchUpListener) {
        this(mActivity, null, -1, -1, list, null, adapter,null,null, onTouchUpListener);
    }

    public PullView(Activity mActivity, View contentView, int v_empty_id, int rv_id, ArrayList list, RecyclerView.LayoutManager layoutManager, BaseQuickAdapter adapter,View headView, View footerView,OnTouchUpListener onTouchUpListener) {
        // -1 means the caller gave no id, so the default RecyclerView id is used.
        if (rv_id == -1) {
            rv_id = R.id.rv_common;
        }
        // With no content view, both views are found in the activity. Otherwise they are found
        // only inside contentView, as in a fragment or an inflated layout.
        if (contentView == null) {
            rv_common = (FocusRecyclerView) mActivity.findViewById(rv_id);
            if (v_empty_id != -1) {
                emptyView = mActivity.findViewById(v_empty_id);
            }
        } else {
            rv_common = (FocusRecyclerView) contentView.findViewById(rv_id);
            if (v_empty_id != -1) {
                emptyView = contentView.findViewById(v_empty_id);
            }
        }
        this.mActivity = mActivity;
        // A null layout manager falls back to a LinearLayoutManager, which is vertical by default.
        if (layoutManager != null) {
            this.layoutManager = layoutManager;
        } else {
            this.layoutManager = new LinearLayoutManager(this.mActivity);
        }
        // Only the reference is stored, and refreshData clears this same list object.
        this.mList = list;
        this.onTouchUpListener = onTouchUpListener;
        this.adapter = adapter;
        // Must run after the fields above are assigned, because setAdapter reads layoutManager,
        // adapter, emptyView and the listener.
        setAdapter(headView,footerView);
    }

    public void setAdapter(View headView,View footerView) {

        rv_common.setLayoutManager(layoutManager);//设置RecyclerView 布局
        if(headView!=null){
            adapter.addHeaderView(headView);
        }
        if(footerView!=null){
            adapter.addFooterView(footerView);
        }
        // With no empty view id, common_empty_view is inflated and made match_parent in both
        // directions.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mActivity).inflate(R.layout.common_empty_view,null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(lp);
        }
        adapter.setEmptyView(emptyView);
        // Tapping the empty view turns load-more off before onRefresh, so a load-more cannot start
        // during the refresh. refreshData turns it back on.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTouchUpListener != null) {
                    adapter.setEnableLoadMore(false);
                    onTouchUpListener.onRefresh();
                }
            }
        });
        adapter.setHeaderFooterEmpty(true,true);
        rv_common.setAdapter(adapter);
        // Registered last, after the adapter is attached to rv_common.
        adapter.setOnLoadMoreListener(this, rv_common);
    }

    /**
     * 刷新数据 或第一次加载数据
     *
     * @param list
     */
    public void refreshData(ArrayList list) {
        mList.clear();
        // A null or empty result turns on the adapter's empty view and redraws, so the empty view
        // appears.
        if (list == null || list.size() == 0) {
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            // With pageSize 10, a batch of 7 calls loadMoreEnd(!isShowEnd), while a batch of 10
            // calls loadMoreComplete, so another page may be requested.
            if (list.size() < pageSize) {
                adapter.loadMoreEnd(!isShowEnd);
            } else {
                adapter.loadMoreComplete();
            }
        }
        // Load-more is turned back on only when setCanLoad(false) has not been called.
        if (isCanLoad)
            adapter.setEnableLoadMore(true);
    }

    /**
     * @param list 上拉加载集合
     */
    public void loadMoreData(ArrayList list) {
        // Follows the same rule as refreshData, but appends without clearing. An empty result
        // counts as the last page, and isShowEnd ? false : true equals !isShowEnd.
        if (list == null || list.size() == 0) {
            adapter.loadMoreEnd(isShowEnd ? false : true);
        } else {
            adapter.addData(list);
            if (list.size() < pageSize) {
                adapter.loadMoreEnd(isShowEnd ? false : true);
            } else {
                adapter.loadMoreComplete();
            }
        }


    }

    /**
     * 获取失败
     */
    public void loadFail() {
        adapter.loadMoreFail();
    }


    @Override
    public void onLoadMoreRequested() {
        if (onTouchUpListener != null) {
            onTouchUpListener.onLoadMore();
        }
    }

    public FocusRecyclerView getRv_common() {
        return rv_common;
    }

    /**
     * onRefresh fires when the empty view is tapped, and onLoadMore fires when the adapter asks
     * for the next page.
     */
    public interface OnTouchUpListener {
        public void onRefresh();

        public void onLoadMore();
    }

    //每页加载数
    public void setPageSize(int pageSize) {
        // Sets the threshold for the end check. With 0, no batch is smaller, so each non-empty
        // batch calls loadMoreComplete.
        this.pageSize = pageSize;
    }


    private boolean isCanLoad = true;

    /**
     * Load-more is turned off right away whatever canLoad is. The flag only decides whether
     * refreshData turns it back on.
     */
    public void setCanLoad(boolean canLoad) {
        isCanLoad = canLoad;
        adapter.setEnableLoadMore(false);
    }

    //到底部是否显示end

    private boolean isShowEnd = true;

    public void setShowEnd(boolean showEnd) {
        isShowEnd = showEnd;
    }

    // 获取某个view的测量高度
    private int getViewHight(View view) {
        // Both specs are UNSPECIFIED with size 0, so the view reports its natural height,
        // unbounded by any parent.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return (view.getMeasuredHeight());
    }

}
