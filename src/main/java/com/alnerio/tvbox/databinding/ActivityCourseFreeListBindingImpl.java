/*
 * Concrete binding for activity_course_free_list. The public constructor has mapBindings walk the
 * tree into a three-slot array, and the private constructor hands slots to the base class and
 * keeps slot 0 as the root. One dirty bit drives rebinds: invalidateAll sets it and schedules a
 * pass, executeBindings clears it, and hasPendingBindings reports it. No expression writes to any
 * view, so a rebind only clears that bit.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.alnerio.tvbox.free.CourseFreeViewModel;

public class ActivityCourseFreeListBindingImpl extends ActivityCourseFreeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the invalidateAll call in the constructor then narrows it to 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Resource ids map to slots 1 and 2. The constructor takes slot 2 as recyclerView and slot 1
        // as tvTitle; slot 0 is the root, giving 3 slots.
        viewIdMap.put(2131231204, 1);
        viewIdMap.put(2131231039, 2);
    }

    public ActivityCourseFreeListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, includes, viewIdMap));
    }

    private ActivityCourseFreeListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TvRecyclerView)bindings[2], (TextView)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the tag that was on the root during mapping; setRootTag then stores this binding
        // on the root view so it can be looked up later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted, and it is routed to setViewModel; any other id returns false. A
        // non-null value of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            this.setViewModel((CourseFreeViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable CourseFreeViewModel viewModel) {
        // Only stores the reference and requests no rebind, since executeBindings reads no
        // variable.
        this.viewModel = viewModel;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
