/*
 * Shows a horizontal, bottom-styled list of SectionContentItem entries, starts it scrolled to a
 * given position and reports the tapped entry's index as the dialog's Integer result.
 * setPositionAndItems must be called before bindParams runs, because bindParams passes both stored
 * values to a new ContentListAdapter. bindParams also uses the RecyclerView that initViews finds
 * and configures, so it depends on initViews having run first.
 */
package com.alnerio.tvbox.clazz.contentlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.net.bean.SectionContentItem;
import com.alnerio.tvbox.R;
import com.miroto.xlog.Logger;

import java.util.List;

public class ContentChooseDialog extends BaseDialogFragment<Integer, ContentChooseDialog> {

    private RecyclerView recyclerView;
    /**
     * Index of the current entry: the adapter receives it and the list scrolls to it; it stays 0
     * if setPositionAndItems is never called.
     */
    private int position = 0;
    private List<SectionContentItem> items;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void initViews(View view) {
        Logger.e();
        recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Call this before the dialog binds its views; if it is never called, the adapter receives a
     * null item list.
     */
    public ContentChooseDialog setPositionAndItems(int position, List<SectionContentItem> items) {
        this.position = position;
        this.items = items;
        return this;
    }

    @Override
    protected void bindParams(AlertParams params) {
        Logger.e("position:" + position);
        ContentListAdapter adapter = new ContentListAdapter(getContext(), position);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        // Scrolls the list so the current entry is visible on open; for example, position 7 in a
        // 20-item list starts with entry 7 on screen, not entry 0.
        recyclerView.scrollToPosition(position);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * The dialog is dismissed before the result is sent; the result is the index the adapter
     * passes in, not the item itself.
     */
    private void onItemClick(SectionContentItem item, int index) {
        Logger.e(item.name);
        dismiss();
        notifyResult(index);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_content_choose;
    }

    public static class Builder extends BaseDialogFragment.BaseBuilder<Builder, ContentChooseDialog> {

        public ContentChooseDialog build() {
            return createDialog();
        }

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public ContentChooseDialog createDialog() {
            // The bottom style is applied to the builder before createArguments runs, so it is set
            // when the arguments are built.
            applyBottomDialogStyle();
            ContentChooseDialog instance = new ContentChooseDialog();
            instance.setArguments(createArguments());
            return instance;
        }
    }
}
