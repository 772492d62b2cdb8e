/*
 * Connects a ClassMusicFragment.Presenter to three views of the music layout so that clicking the
 * container, the background image or the FM view calls Presenter.onClick. Changes flow through
 * mDirtyFlags: setItem sets bit 0 and invalidateAll sets bit 1, both under a lock on this, and
 * each requests a rebind. executeBindings takes and clears the flags in one step and then installs
 * a single shared ClassMusicClickListener on all three views, or clears them when no item is set.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassMusicFragment;

public class ClassMusicFmBinding extends ClassMusicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 3 to 9 are located by id; slots 0, 1 and 2 have no entry here and are mapped without
     * one.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.view_music_center, 3);
        viewsWithIds.put(R.id.iv_back, 4);
        viewsWithIds.put(R.id.iv_class_music_fm_bg, 5);
        viewsWithIds.put(R.id.iv_class_music_fm_cover, 6);
        viewsWithIds.put(R.id.iv_class_music_fm_play, 7);
        viewsWithIds.put(R.id.tv_artist, 8);
        viewsWithIds.put(R.id.tv_title, 9);
    }
    /**
     * Created on the first rebind with a non-null item and kept afterwards; only its target
     * Presenter changes.
     */
    private ClassMusicClickListener clickListener;

    public ClassMusicFmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 10 slots, numbered 0 to 9, and the array has to exist before super
        // can be given the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ClassMusicFmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ClassMusicBinding's parameter order, not slot order; for example
        // imageCover takes slot 6 (iv_class_music_fm_cover), and slot 2 goes last, as viewFm.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (NiceImageView) bindings[6]
            , (ImageView) bindings[5]
            , (SeekBar) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (View) bindings[3]
            , (View) bindings[2]
            );
        // The three views without an id entry, slots 0, 1 and 2, have their tags cleared, and they
        // are also the three that receive the click listener.
        this.container.setTag(null);
        this.imageBg.setTag(null);
        this.viewFm.setTag(null);
        this.setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with the invalidate bit, so the first pass
        // wires the three listeners even without setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending item bit, but the 0x3 mask treats both bits
                // alike, so no work is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit still set means executeBindings has not yet applied the latest state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 maps to anything here; other ids are rejected with false.
        if (1 == variableId) {
            setItem((ClassMusicFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ClassMusicFragment.Presenter Item) {
        this.item = Item;
        synchronized(this) {
            // ORed under the same lock executeBindings uses for its snapshot, so a call made
            // during a pass keeps its bit for the following pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property 1 changed before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together. The item field is read later, so an item set
            // in between is applied now and again on the next pass, which repeats the same setup.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassMusicClickListener itemOnClickContainerAndro = null;
        ClassMusicFragment.Presenter item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // For a non-null item setItem returns the shared listener itself; with a null
                    // item this stays null, and the three views lose their listener below.
                    itemOnClickContainerAndro = (((clickListener == null) ? (clickListener = new ClassMusicClickListener()) : clickListener).setItem(item));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views share one listener, so a click on any of them reaches the same
            // Presenter.onClick, with the clicked view as argument.
            this.container.setOnClickListener(itemOnClickContainerAndro);
            this.imageBg.setOnClickListener(itemOnClickContainerAndro);
            this.viewFm.setOnClickListener(itemOnClickContainerAndro);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ClassMusicClickListener implements android.view.View.OnClickListener{
        private ClassMusicFragment.Presenter item;
        public ClassMusicClickListener setItem(ClassMusicFragment.Presenter value){
            this.item = value;
            // A null result for a null value lets callers hand it straight to setOnClickListener
            // to clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // item is never null while this listener is attached, because executeBindings installs
            // it only after giving it a non-null item.
            this.item.onClick(arg0);
        }
    }
    // bit 0: item changed, bit 1: invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
