/*
 * Concrete binding for activity_lesson_list, whose root is a FrameLayout. mapBindings fills three
 * slots from the view tree; the private constructor passes two of them to the base class and keeps
 * slot 0 as the root. dirtyFlags is the only state: invalidateAll sets bit 2 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings is true until then. No view is
 * written during binding.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.alnerio.tvbox.lesson.LessonViewModel;

public class ActivityLessonListBindingImpl extends ActivityLessonListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Begins as all ones; the invalidateAll call in the constructor replaces it with 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        // The two ids fill slots 1 and 2: slot 2 becomes recyclerView and slot 1 becomes tvTitle.
        // Slot 0 is the FrameLayout root, giving 3 slots.
        viewIdMap.put(2131231204, 1);
        viewIdMap.put(2131231039, 2);
    }

    public ActivityLessonListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, includes, viewIdMap));
    }

    private ActivityLessonListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TvRecyclerView)bindings[2], (TextView)bindings[1]);
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the root's mapping tag before setRootTag records this binding on the root view.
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
        // Accepts only id 2 and routes it to setViewModel; other ids give false. A null value
        // passes the cast and clears the model.
        if (2 == variableId) {
            this.setViewModel((LessonViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the reference without requesting a rebind, as executeBindings reads no variable.
     */
    public void setViewModel(@Nullable LessonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The snapshot is not used further, so a rebind only resets the flags.
            this.dirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
