/*
 * Concrete binding for the class mix layout: it finds five views once and makes the
 * ConstraintLayout in slot 0, passed on as classMixBg, forward clicks to the current presenter.
 * Changes are tracked as dirty bits, 0x1 for the presenter and 0x2 for a full rebind. setItem and
 * invalidateAll raise these bits and request a rebind, and executeBindings consumes them under the
 * object's lock. The listener object is created once and then reused with each new presenter.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassMixFragment;

public class FragmentClassMixBindingImpl extends FragmentClassMixBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Listed ids fill slots 1 to 4; slot 0 is not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_class_mix_image_bg, 1);
        sViewsWithIds.put(R.id.iv_class_mix_image, 2);
        sViewsWithIds.put(R.id.iv_class_mix_qie, 3);
        sViewsWithIds.put(R.id.waveView, 4);
    }
    /**
     * Created lazily on the first bind with a presenter and reused afterwards.
     */
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentClassMixBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentClassMixBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 cross over against the parameter order: ivClassMixImage takes slot 2 and
        // ivClassMixImageBg slot 1.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.alnerio.tvbox.views.WaveView) bindings[4]
            );
        this.classMixBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, as executeBindings tests 0x3, which includes it.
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
        // Only id 1 is recognized and goes to setItem; any other id returns false. A wrong type
        // throws ClassCastException.
        if (1 == variableId) {
            setItem((com.alnerio.tvbox.clazz.ClassMixFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.alnerio.tvbox.clazz.ClassMixFragment.Presenter Presenter) {
        // Written before the bit is raised, so the rebind reads the new presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a concurrent setItem leaves its bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnerio.tvbox.clazz.ClassMixFragment.Presenter presenter = mPresenter;

        // Example: after setItem the flags are 0x1, 0x1 & 0x3 = 1, and the listener is rebound; a
        // null presenter yields a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.classMixBg.setOnClickListener(((android.view.View.OnClickListener)(((presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : (OnClickListenerImpl) null))));
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ClassMixFragment.Presenter value;
        public OnClickListenerImpl setValue(ClassMixFragment.Presenter value) {
            this.value = value;
            // Null in gives null out, so the result can go straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the presenter.
            this.value.onClick(arg0); 
        }
    }
}
