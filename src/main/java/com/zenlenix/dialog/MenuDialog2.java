/*
 * Shows a single-choice list of rows in a RecyclerView inside the custom layout, each row with a
 * radio button. initViews finds the list and gives it a vertical layout and dividers. bindParams
 * then sets an adapter over params.items and seeds checkedIndex from params.checkedItem.
 * checkedIndex is the shared state: the adapter reads it to check rows, a row click rewrites it,
 * and getCheckedIndex returns it. Each click is also passed to params.itemClickListener with the
 * dialog and the position.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlenix.R;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 基于recycler view的单项选择的菜单类dialog
 */

public class MenuDialog2 extends CommonDialog<String, MenuDialog2> {

    private RecyclerView recyclerView;
    //state
    private int checkedIndex = 0;

    public static Builder builder6(Context context){
        return new Builder(context);
    }

    @Override
    protected void initViews(View dialogView) {
        super.initViews(dialogView);
        View customView = getCustomView();
        recyclerView = customView.findViewById(R.id.rv_menu_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void bindParams(AlertParams params) {
        super.bindParams(params);
        ChoiceAdapter adapter = new ChoiceAdapter(params.items);
        recyclerView.setAdapter(adapter);
        // Rows read checkedIndex each time they bind, so the row at params.checkedItem is the one
        // shown as checked.
        checkedIndex = params.checkedItem;
    }

    private void notifyItemClick(int index) {
        if (getParams().itemClickListener != null) {
            getParams().itemClickListener.onClick(getDialog(), index);
        }
    }

    private class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder> {

        private CharSequence[] items;

        ChoiceAdapter(CharSequence[] items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ChoiceAdapter.ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View itemView = inflater.inflate(R.layout.baselib_layout_dialog_single_choice, viewGroup, false);
            return new ChoiceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ChoiceAdapter.ChoiceViewHolder choiceViewHolder, int i) {
            choiceViewHolder.titleView.setText(items[i]);
            // Both branches set the radio button because row views are reused, and a reused row
            // that was checked must be cleared.
            if (checkedIndex == i) {
                choiceViewHolder.radioButton.setChecked(true);
            } else {
                choiceViewHolder.radioButton.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            // A null items array gives an empty list instead of an exception.
            return items == null ? 0 : items.length;
        }

        //vh
        class ChoiceViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            RadioButton radioButton;

            ChoiceViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_dialog_single_choice_title);
                radioButton = itemView.findViewById(R.id.rb_dialog_single_choice);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking row 2 while row 0 is checked sets checkedIndex to 2 and rebinds
                        // every row, so row 0 clears and row 2 becomes checked. The listener is
                        // told only after that, so getCheckedIndex already returns 2 inside it.
                        checkedIndex = getLayoutPosition();
                        notifyDataSetChanged();
                        //通知item点击
                        notifyItemClick(checkedIndex);
                    }
                });
            }
        }
    }

    /**
     * Returns the last clicked position, or params.checkedItem if no row was clicked, or 0 before
     * bindParams.
     */
    public int getCheckedIndex() {
        return checkedIndex;
    }



    public static class Builder extends CommonBuilder {

        public Builder(@NonNull Context context) {
            super(context);
        }


        /**
         * Sets the layout that holds rv_menu_dialog, which initViews looks up.
         */
        public MenuDialog2 createDialog4() {
            withCustomLayout(R.layout.baselib_layout_dialog_menu);
            MenuDialog2 dialog = new MenuDialog2();
            dialog.setArguments(createArguments());
            return dialog;
        }

        @Override
        public CommonDialog createDialog() {
            return createDialog4();
        }

    }

}
