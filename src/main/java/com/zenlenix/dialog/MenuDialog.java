/*
 * Shows a list of items as a dialog menu. MenuBuilder installs a custom layout holding a
 * RecyclerView, initViews sets up that list inside the custom view, and bindParams fills it from
 * params.items. Tapping a row calls the builder's item click listener with the row position and
 * then dismisses the dialog.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlenix.R;
import android.support.v7.widget.DividerItemDecoration;

public class MenuDialog extends CommonDialog<String, MenuDialog> {

    /**
     * Use this rather than builder, which resolves to CommonDialog.builder and would build a plain
     * CommonDialog.
     */
    public static MenuBuilder builder2(Context context) {
        return new MenuBuilder(context);
    }

    public static class MenuBuilder extends CommonBuilder {

        public MenuBuilder(@NonNull Context context) {
            super(context);
        }

        /**
         * createDialog and build both lead to buildMenu.
         */
        @Override
        public BaseDialogFragment createDialog() {
            return buildMenu();
        }

        @Override
        public CommonDialog build() {
            return buildMenu();
        }

        public MenuDialog buildMenu() {
            // The menu layout replaces any custom view set earlier, and a fresh view is inflated
            // on every call; the arguments are created after it so the fragment receives it.
            withCustomLayout(R.layout.baselib_layout_dialog_menu);
            MenuDialog menuDialogFragment = new MenuDialog();
            menuDialogFragment.setArguments(createArguments());
            return menuDialogFragment;
        }
    }

    private RecyclerView listView;

    @Override
    protected void initViews(View containView) {
        // super.initViews runs first so the custom panel is shown; the RecyclerView is looked up
        // in the custom view itself because that view is added to the panel only later, in
        // bindParams.
        super.initViews(containView);
        listView = getCustomView().findViewById(R.id.rv_menu_dialog);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void bindParams(AlertParams params) {
        // super.bindParams attaches the custom view, then the adapter wraps params.items; a null
        // array gives an empty list.
        super.bindParams(params);
        ItemAdapter adapter = new ItemAdapter(params.items);
        listView.setAdapter(adapter);
    }

    /**
     * The listener, if any, gets the dialog and the tapped position, and the dialog is dismissed
     * in every case, unlike CommonDialog's buttons, which stay open when a listener exists.
     */
    private void onItemClicked(int position) {
        if (getParams().itemClickListener != null) {
            getParams().itemClickListener.onClick(getDialog(), position);
        }
        dismiss();
    }

    private class ItemAdapter extends RecyclerView.Adapter {
        private CharSequence[] items;

        ItemAdapter(CharSequence[] items) {
            super();
            this.items = items;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createHolder is the only source of holders and the adapter
            // uses a single view type.
            bindHolder((ItemViewHolder) holder, position);
        }

        @NonNull
        public ItemViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.baselib_layout_dialog_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        public void bindHolder(@NonNull ItemViewHolder holder, int position) {
            holder.titleView.setText(items[position]);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.length;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ItemViewHolder(View containView) {
                super(containView);
                titleView = containView.findViewById(R.id.list_dialog_item_title);
                containView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at tap time, so the reported index matches the
                        // row's current place in the layout.
                        onItemClicked(getLayoutPosition());
                    }
                });
            }
        }
    }
}
