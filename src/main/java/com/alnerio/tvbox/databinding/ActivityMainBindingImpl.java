/*
 * Concrete binding for activity_main. Its static map assigns each of thirteen view ids a slot.
 * mapBindings fills fourteen slots, with the root in slot 0, and the private constructor casts
 * each slot to the base constructor's parameter types. One dirty bit tracks rebinds: invalidateAll
 * sets it and schedules a pass, executeBindings clears it, and hasPendingBindings reports it. No
 * view is written during binding.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.widgets.LoadingView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.home.HomeViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * All bits are set until the invalidateAll call in the constructor narrows the value to 2.
     */
    private long dirtyFlags = -1L;

    static {
        // Thirteen ids take slots 1 to 13. The root takes slot 0, which is why 14 is passed to
        // mapBindings.
        viewIdMap.put(R.id.tv_title_baby, 1);
        viewIdMap.put(R.id.recyclerViewBaby, 2);
        viewIdMap.put(R.id.loading_view_baby, 3);
        viewIdMap.put(R.id.ll_baby_fail, 4);
        viewIdMap.put(R.id.tv_baby_fail_msg, 5);
        viewIdMap.put(R.id.btn_baby_retry, 6);
        viewIdMap.put(R.id.guideLine, 7);
        viewIdMap.put(R.id.tv_title_course, 8);
        viewIdMap.put(R.id.recyclerViewCourse, 9);
        viewIdMap.put(R.id.loading_view_course, 10);
        viewIdMap.put(R.id.ll_course_fail, 11);
        viewIdMap.put(R.id.tv_course_fail_msg, 12);
        viewIdMap.put(R.id.btn_course_retry, 13);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityMainBindingImpl(
        @Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 14, includes, viewIdMap));
    }
    private ActivityMainBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are passed in the order of the base parameters, not in slot order. For example,
        // slot 6 (btn_baby_retry) becomes retryBabyButton, slot 12 (tv_course_fail_msg) becomes
        // courseFailMessage, and slot 1 (tv_title_baby) becomes babyTitle.
        super(component, root, 0
            , (Button) bindings[6]
            , (Button) bindings[13]
            , (Guideline) bindings[7]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[11]
            , (LoadingView) bindings[3]
            , (LoadingView) bindings[10]
            , (TvRecyclerView) bindings[2]
            , (TvRecyclerView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag so that setRootTag can store this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes under the same lock that hasPendingBindings and executeBindings use, so a
            // flag change is never lost between threads.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 maps to a variable. Other ids return false, and a value of another type throws
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Keeps the reference only and requests no rebind; executeBindings reads no variable.
        this.viewModel = viewModel;

    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock; the copy drives nothing after that.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
