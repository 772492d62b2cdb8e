/*
 * Shows params.items as a vertical, divided list with a radio button per row and tracks one
 * selected index. setData installs the adapter and takes the starting selection from
 * params.checkedItem. Tapping a row stores its position, rebinds all rows so only that radio stays
 * checked, and reports the position as the which argument of params.mOnClickListener. The dialog
 * stays open after a tap, and getChoiceIndex reads the latest selection.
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
 * 功能列表
 */
@SuppressWarnings("unchecked")
public class SingleChoiceDialog extends DLMDialog<String, SingleChoiceDialog> {

    private RecyclerView mRecyclerView;
    //当前选中项
    private int currentChoiceIndex = 0;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        mRecyclerView = getCustomView().findViewById(R.id.rv_menu_dialog);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);
        MenuAdapter adapter = new MenuAdapter(params.items);
        mRecyclerView.setAdapter(adapter);
        // Assigning after setAdapter works because rows are bound during the next layout pass, not
        // here.
        currentChoiceIndex = params.checkedItem;
    }

    private void onItemClick(int position) {
        if (getParams().mOnClickListener != null) {
            // The tapped position is passed as which, with this dialog's window as the
            // DialogInterface.
            getParams().mOnClickListener.onClick(getDialog(), position);

        }
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

        private CharSequence[] items;

        MenuAdapter(CharSequence[] items) {
            this.items = items;
        }


        @NonNull
        @Override
        public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.baselib_layout_dialog_single_choice, parent, false);
            return new MenuHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
            holder.titleView.setText(items[position]);
            // A checkedItem outside 0 to items.length - 1 leaves every radio unchecked.
            if (currentChoiceIndex == position) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            // Null items give an empty list instead of failing in the bind calls.
            return items == null ? 0 : items.length;
        }

        class MenuHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            RadioButton radioButton;

            MenuHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_dialog_single_choice_title);
                radioButton = itemView.findViewById(R.id.rb_dialog_single_choice);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition gives the row's index as currently drawn; the full
                        // rebind that follows unchecks the previous row.
                        currentChoiceIndex = getLayoutPosition();
                        MenuAdapter.this.notifyDataSetChanged();
                        onItemClick(currentChoiceIndex);
                    }
                });
            }
        }

    }


    /**
     * Returns params.checkedItem until a row is tapped, or 0 before setData runs.
     */
    public int getChoiceIndex() {
        return currentChoiceIndex;
    }


    public static class Builder extends DLMDialog.Builder {


        public Builder(@NonNull Context context) {
            super(context);
        }


        @Override
        public SingleChoiceDialog build() {
            // Only the list layout is set here; cancelable and buttons are left to the caller's
            // builder calls.
            setCustomView(R.layout.baselib_layout_dialog_menu);
            SingleChoiceDialog dialog = new SingleChoiceDialog();
            dialog.setArguments(getBundle());
            return dialog;
        }

    }

}
