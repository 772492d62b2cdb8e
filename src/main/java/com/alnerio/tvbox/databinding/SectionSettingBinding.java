/*
 * Attaches a SectionListActivity.Presenter, the action handler, as the click handler of seven
 * FrameLayouts, and also keeps a SectionViewModel. setActionHandler sets bit 0 of mDirtyFlags and
 * invalidateAll sets bit 2, each under a lock on this, and both request a rebind. executeBindings
 * snapshots and clears the flags together and, when either bit is set, installs one shared
 * SectionClickListener on the seven frames, or clears them when the handler is null. The view
 * model never enters that cycle: storing it triggers nothing, and no binding reads it.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.section.SectionListActivity;
import com.alnerio.tvbox.section.SectionViewModel;

public class SectionSettingBinding extends SectionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 8 to 18 are found by id; slots 0 to 7 have no entry and are mapped without one.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_back, 8);
        viewsWithIds.put(R.id.tv_definition_title, 9);
        viewsWithIds.put(R.id.tv_definition_360, 10);
        viewsWithIds.put(R.id.tv_definition_480, 11);
        viewsWithIds.put(R.id.tv_definition_720, 12);
        viewsWithIds.put(R.id.tv_loop_title, 13);
        viewsWithIds.put(R.id.tv_loop_play_single, 14);
        viewsWithIds.put(R.id.tv_loop_single, 15);
        viewsWithIds.put(R.id.tv_loop_play_sort, 16);
        viewsWithIds.put(R.id.guideLine, 17);
        viewsWithIds.put(R.id.rv_section_video, 18);
    }
    /**
     * Slot 0 from mapBindings. The superclass constructor has no parameter for it, so this class
     * holds it in order to clear its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created on the first rebind with a non-null handler and reused afterwards; only its target
     * changes.
     */
    private SectionClickListener clickListener;

    public SectionSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields 19 slots, 0 to 18, and they must exist before super can be given the
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private SectionSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven FrameLayout arguments are slots 2, 3, 4, 5, 7, 6 and 1 in that order, matching
        // the superclass's parameter order rather than slot order, and slot 0 is not passed at
        // all.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[1]
            , (Guideline) bindings[17]
            , (TvRecyclerView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            );
        // Slots 1 to 7, the seven frames, lack an id entry and have their tags cleared, and they
        // are the views that receive the click listener.
        this.frameOne.setTag(null);
        this.frameTwo.setTag(null);
        this.frameThree.setTag(null);
        this.frameFour.setTag(null);
        this.frameFive.setTag(null);
        this.frameSix.setTag(null);
        this.frameSeven.setTag(null);
        // rootLayout is assigned here, after super, because the superclass takes no argument for
        // slot 0.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with bit 2, so the first pass wires the
        // frames even without a handler being set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is never set by any method of this class, so bits 0 and 2 are the only
                // ones the 0x5 mask needs to cover.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means the frames do not yet reflect the latest handler or
            // invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted, 1 for the action handler and 2 for the view model; any other id
        // returns false without changes.
        if (1 == variableId) {
            setActionHandler((SectionListActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((SectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionHandler(@Nullable SectionListActivity.Presenter ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            // Set under the lock that executeBindings uses to snapshot and clear, so a handler set
            // mid-pass keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about property 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SectionViewModel ViewModel) {
        // Only stores the reference: no dirty bit, no notification and no rebind, and
        // executeBindings never reads viewModel, so changing it alters no view.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are zeroed in the same locked step that copies them; actionHandler is read
            // after the lock, so a newer handler may be applied now and again on the next pass.
            mDirtyFlags = 0;
        }
        SectionClickListener actionHandlerOnClicFrameAndro = null;
        SectionListActivity.Presenter actionHandler = this.actionHandler;

        // Example: setActionHandler(p) gives 0x1, then invalidateAll() assigns 0x4, dropping bit
        // 0; 0x4 & 0x5 is still non-zero, so p is wired on that pass.
        if ((dirtyFlags & 0x5L) != 0) {



                if (actionHandler != null) {
                    // For a non-null handler setListener returns the shared instance; with a null
                    // handler this stays null, and all seven frames lose their listener below.
                    actionHandlerOnClicFrameAndro = (((clickListener == null) ? (clickListener = new SectionClickListener()) : clickListener).setListener(actionHandler));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All seven frames share one listener, so Presenter.onClick can tell which frame was
            // clicked only from its View argument.
            this.frameOne.setOnClickListener(actionHandlerOnClicFrameAndro);
            this.frameTwo.setOnClickListener(actionHandlerOnClicFrameAndro);
            this.frameThree.setOnClickListener(actionHandlerOnClicFrameAndro);
            this.frameFour.setOnClickListener(actionHandlerOnClicFrameAndro);
            this.frameFive.setOnClickListener(actionHandlerOnClicFrameAndro);
            this.frameSix.setOnClickListener(actionHandlerOnClicFrameAndro);
            this.frameSeven.setOnClickListener(actionHandlerOnClicFrameAndro);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class SectionClickListener implements android.view.View.OnClickListener{
        private SectionListActivity.Presenter listener;
        public SectionClickListener setListener(SectionListActivity.Presenter value){
            this.listener = value;
            // A null result for a null value lets the result be passed straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // listener is non-null whenever this object is installed on a frame, because
            // executeBindings attaches it only after setListener has been given a non-null
            // handler.
            this.listener.onClick(arg0);
        }
    }
    // bit 0: actionHandler changed, bit 2: invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
