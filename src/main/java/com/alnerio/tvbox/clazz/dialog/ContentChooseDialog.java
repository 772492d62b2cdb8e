/*
 * Horizontal picker that shows a list of section content items and reports the tapped item's
 * position through onResult. setContentList stores the starting position and the list. setData
 * then builds the adapter, scrolls to that position, and wires the click handler. It reads the
 * stored values only then, so setContentList has to be called before setData runs.
 */
package com.alnerio.tvbox.clazz.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.dialog.DialogParams;
import com.zenlenix.net.bean.SectionContentItem;
import com.alnerio.tvbox.R;
import com.miroto.xlog.XLog;

import java.util.List;

public class ContentChooseDialog extends BaseDialogFragment<Integer, ContentChooseDialog> {
    private RecyclerView mRecyclerView;
    /**
     * Starting index, which defaults to 0; it is handed both to the adapter and to
     * scrollToPosition.
     */
    private int mPosition = 0;
    private List<SectionContentItem> mDataList;

    public static ContentChooseDialog.Builder with(Context context) {
        return new ContentChooseDialog.Builder(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_content_choose;
    }

    @Override
    protected void bindViews(View view) {
        XLog.d();
        mRecyclerView = view.findViewById(R.id.rv_content_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the items out in a single row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Returns this so the call can be chained after build().
     */
    public ContentChooseDialog setContentList(int position, List<SectionContentItem> dataList) {
        mPosition = position;
        mDataList = dataList;
        return this;
    }

    @Override
    protected void setData(DialogParams params) {
        XLog.d("position:" + mPosition);
        ContentListAdapter contentAdapter = new ContentListAdapter(getContext(), mPosition);
        contentAdapter.setDataList(mDataList);
        mRecyclerView.setAdapter(contentAdapter);
        // Scrolls the list so the item at the stored position is in view when the dialog opens.
        mRecyclerView.scrollToPosition(mPosition);

        final ContentChooseDialog dialog = this;
        contentAdapter.setOnItemClickListener((item, position) -> {
            XLog.d(item.name);
            dialog.dismiss();
            // The result is the adapter position of the clicked item, not an id from the item.
            dialog.onResult(position);
        });
    }


    public static class Builder extends BaseDialogFragment.Builder<ContentChooseDialog.Builder, ContentChooseDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public ContentChooseDialog build() {
            setBottomBuilder();
            ContentChooseDialog dialog = new ContentChooseDialog();
            dialog.setArguments(getBundle());
            return dialog;
        }
    }
}
