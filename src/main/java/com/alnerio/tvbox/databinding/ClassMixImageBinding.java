/*
 * Routes clicks on the fragment_class_mix container to a ClassMixFragment.Presenter. setItem and
 * invalidateAll each record a bit in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits under the same lock and, if either bit was set, installs or
 * clears the container's click listener. One ClassMixClickListener is created lazily and reused,
 * and its target is swapped on each rebind that has a non-null item.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassMixFragment;
import com.alnerio.tvbox.views.WaveView;

public class ClassMixImageBinding extends ClassMixBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots of the bindings array returned by mapBindings; slot 0, the container,
     * has no entry and is located without an id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_class_mix_image_bg, 1);
        viewsWithIds.put(R.id.iv_class_mix_image, 2);
        viewsWithIds.put(R.id.iv_class_mix_qie, 3);
        viewsWithIds.put(R.id.wave_view, 4);
    }
    private ClassMixClickListener clickListener;

    /**
     * mapBindings fills 5 slots before super can receive the views, which is why the work happens
     * in the argument to this(...).
     */
    public ClassMixImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ClassMixImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (WaveView) bindings[4]
            );
        // Slot 0 is the one view not found through viewsWithIds, and it is also the only view that
        // receives the click listener.
        this.container.setTag(null);
        this.setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the invalidate bit, so the first
        // executeBindings wires the container even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops a pending item bit, and nothing is lost because
                // the 0x3 mask in executeBindings handles both bits the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id leaves the binding unchanged and
        // returns false.
        if (1 == variableId) {
            setItem((ClassMixFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ClassMixFragment.Presenter Item) {
        this.item = Item;
        synchronized(this) {
            // The OR happens under the lock that executeBindings uses to snapshot and clear, so a
            // call landing after that snapshot keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about property 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock. item is read afterwards,
            // so a newer item may be bound now and then again on the next pass, which only repeats
            // the same listener setup.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassMixClickListener itemOnClickContainerAndro = null;
        ClassMixFragment.Presenter item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // Example: binding item A and later item B reuses one listener object whose
                    // target goes from A to B. When item is null this stays null and the
                    // container's listener is cleared.
                    itemOnClickContainerAndro = (((clickListener == null) ? (clickListener = new ClassMixClickListener()) : clickListener).setItem(item));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setOnClickListener(itemOnClickContainerAndro);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards each click to the Presenter it was last given, passing the clicked view through.
     */
    public static class ClassMixClickListener implements android.view.View.OnClickListener{
        private ClassMixFragment.Presenter item;
        public ClassMixClickListener setItem(ClassMixFragment.Presenter value){
            this.item = value;
            // Returning null for a null value lets the result go straight to setOnClickListener to
            // clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // item is non-null whenever this listener is installed, because executeBindings
            // attaches it only after setItem has been given a non-null item.
            this.item.onClick(arg0);
        }
    }
    // bit 0: item changed, bit 1: invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
