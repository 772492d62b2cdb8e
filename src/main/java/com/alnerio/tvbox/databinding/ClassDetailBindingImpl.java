/*
 * Concrete binding for activity_class_detail. mapBindings fills four slots, with the
 * ConstraintLayout root in slot 0 and the ids in its static map in slots 1 to 3, and the private
 * constructor casts them into the base fields, including rootLayout. A single dirty bit tracks
 * pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. Binding writes no view.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassViewModel;

public class ClassDetailBindingImpl extends ClassDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts
            includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits are set until the invalidateAll call in the constructor replaces them with 2.
     */
    private long dirtyFlags = -1;

    static {
        // Three ids take slots 1 to 3 and the root takes slot 0, giving the 4 passed to
        // mapBindings.
        viewIdMap.put(R.id.frameContainer, 1);
        viewIdMap.put(R.id.detailFrame, 2);
        viewIdMap.put(R.id.titleText, 3);
    }

    public ClassDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, includes, viewIdMap));
    }
    private ClassDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 goes first as detailFrame and slot 1 second as frameContainer, following the base
        // parameter order, while slot 0 becomes the public rootLayout.
        super(component, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Uses the base field the super constructor has just assigned, then records this binding
        // on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings zeroes the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled, through setViewModel; other ids return false, and a value of the
        // wrong type fails the cast.
        if (2 == variableId) {
            setViewModel((ClassViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClassViewModel viewModel) {
        // Stores the reference only; nothing is rebound, since executeBindings reads no variable.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
