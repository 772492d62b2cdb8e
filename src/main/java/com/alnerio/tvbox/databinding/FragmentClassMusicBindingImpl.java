/*
 * Connects the class music fragment's layout to a ClassMusicFragment.Presenter. The constructor
 * maps ten view slots into the base class fields, clears the tag on classMusicBg, links the
 * binding to the root and calls invalidateAll. setItem stores the presenter, sets dirty bit 0x1
 * and requests a rebind. executeBindings takes and clears the flags under a lock, then gives
 * classMusicBg a click listener that forwards to the presenter. That listener is created once and
 * reused.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassMusicFragment;

/**
 * Dirty bits: 0x1 means the presenter changed and 0x2 means a full rebind. executeBindings tests
 * 0x3, so either bit reattaches the click listener on the root.
 */
public class FragmentClassMusicBindingImpl extends FragmentClassMusicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, is found by tag. Slots 1 to 9 must match their casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_music_center, 1);
        sViewsWithIds.put(R.id.iv_class_music_fm_bg, 2);
        sViewsWithIds.put(R.id.iv_class_music_fm, 3);
        sViewsWithIds.put(R.id.view_music_cover, 4);
        sViewsWithIds.put(R.id.class_music_cover_play_icon, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_class_music_progress, 7);
        sViewsWithIds.put(R.id.sb_class_music, 8);
        sViewsWithIds.put(R.id.tv_class_music_duration, 9);
    }
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, so hasPendingBindings reports true until executeBindings clears
     * the flags.
     */
    private long mDirtyFlags = -1L;

    public FragmentClassMusicBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are requested: slot 0 plus the nine id slots, the highest of which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentClassMusicBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. Swapping
        // two slots of the same type, such as 6 and 7 or 1 and 4, would pass the casts but wire
        // the wrong views.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.shehuan.niv.NiceImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Clears the tag on classMusicBg before setRootTag ties this binding to the root.
        this.classMusicBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing into them, so a pending 0x1 is dropped;
                // 0x2 alone still passes the 0x3 test.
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
        // Only variable id 1 is stored; a value that is not a Presenter fails the cast here.
        if (1 == variableId) {
            setItem((com.alnerio.tvbox.clazz.ClassMusicFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.alnerio.tvbox.clazz.ClassMusicFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        // The bit is set under the lock, so a concurrent executeBindings either sees it or leaves
        // it for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen in one locked step, so no bit set meanwhile is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnerio.tvbox.clazz.ClassMusicFragment.Presenter presenter = mPresenter;

        // For example, after setItem the flags are 0x1, and 0x1 & 0x3 = 0x1, so the listener is
        // reassigned.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter clears the listener on the background.
            this.classMusicBg.setOnClickListener(((android.view.View.OnClickListener)(((presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : (OnClickListenerImpl) null))));
        }
    }
    /**
     * Forwards clicks to the presenter last passed to setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ClassMusicFragment.Presenter value;
        public OnClickListenerImpl setValue(ClassMusicFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter means the view gets no listener rather than one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings passes only a non-null presenter to setValue, so value is set
            // whenever this listener is attached.
            this.value.onClick(arg0); 
        }
    }
}
