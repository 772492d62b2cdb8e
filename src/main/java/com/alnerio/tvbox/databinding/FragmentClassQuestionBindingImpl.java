/*
 * Sends clicks on the question layout's button, its four option TextViews and the container to one
 * ClassQuestionFragment.Presenter. setItem sets bit 0 and invalidateAll sets bit 1 of mDirtyFlags
 * under a lock on this, and each then requests a rebind. executeBindings snapshots and clears the
 * flags in one step and, when either bit was set, puts one shared ClassQuestionClickListener on
 * all six views, or clears them when the item is null. The Presenter distinguishes the clicks only
 * by the View it receives.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassQuestionFragment;

public class FragmentClassQuestionBindingImpl extends FragmentClassQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 6 to 9, the two images and the two guidelines, are found by id; slots 0 to 5 have no
     * entry and are mapped without one.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_class_q_line, 6);
        viewsWithIds.put(R.id.iv_class_q_line_bg, 7);
        viewsWithIds.put(R.id.guideLine, 8);
        viewsWithIds.put(R.id.guideLine_bottom, 9);
    }
    /**
     * Built lazily on the first rebind with a non-null item and then reused; each later rebind
     * only retargets it.
     */
    private ClassQuestionClickListener clickListener;

    public FragmentClassQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields 10 slots, 0 to 9, which have to exist before super receives the
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private FragmentClassQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the FragmentClassQuestionBinding constructor order, not slot order. Two
        // TextView slots swapped would not throw but would wire the wrong option.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            );
        // Slots 0 to 5 are exactly the views with no id entry; their tags are cleared here, and
        // each of them gets the click listener in executeBindings.
        this.button.setTag(null);
        this.textOption1.setTag(null);
        this.textOption2.setTag(null);
        this.textOption3.setTag(null);
        this.textOption4.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with the invalidate bit, so the first pass
        // installs the listeners even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces a pending item bit, which costs nothing because the 0x3 mask
                // reacts to both bits in the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means the last item change or invalidate has not yet reached the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id makes no change and returns false.
        if (1 == variableId) {
            setItem((ClassQuestionFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ClassQuestionFragment.Presenter Item) {
        this.item = Item;
        synchronized(this) {
            // ORed under the lock that executeBindings takes for its snapshot, so an item set
            // mid-pass still leaves a bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 before asking for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means each bit triggers at most one pass.
            // item is read after the lock is released, so a newer item may be applied twice, with
            // identical results.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassQuestionClickListener itemOnClickButtonAndroi = null;
        ClassQuestionFragment.Presenter item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // Example: item P, then item Q, leaves one listener object whose target moves
                    // from P to Q. A null item keeps this local null, so the six views lose their
                    // listener.
                    itemOnClickButtonAndroi = (((clickListener == null) ? (clickListener = new ClassQuestionClickListener()) : clickListener).setItem(item));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views share one listener, so only the View argument passed to
            // Presenter.onClick tells the button, an option and the container apart.
            this.button.setOnClickListener(itemOnClickButtonAndroi);
            this.textOption1.setOnClickListener(itemOnClickButtonAndroi);
            this.textOption2.setOnClickListener(itemOnClickButtonAndroi);
            this.textOption3.setOnClickListener(itemOnClickButtonAndroi);
            this.textOption4.setOnClickListener(itemOnClickButtonAndroi);
            this.container.setOnClickListener(itemOnClickButtonAndroi);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ClassQuestionClickListener implements android.view.View.OnClickListener{
        private ClassQuestionFragment.Presenter item;
        public ClassQuestionClickListener setItem(ClassQuestionFragment.Presenter value){
            this.item = value;
            // Returning null for a null value lets the result clear a view's listener when passed
            // to setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // item is non-null while this listener is installed, because it is attached only after
            // executeBindings has given it a non-null item.
            this.item.onClick(arg0);
        }
    }
    // bit 0: item changed, bit 1: invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
