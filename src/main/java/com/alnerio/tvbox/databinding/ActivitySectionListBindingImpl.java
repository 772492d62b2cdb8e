/*
 * Concrete binding for the section list layout: it locates every view once, keeps a bit set of
 * pending changes, and on each rebind points the click listeners of seven FrameLayouts at the
 * current presenter. Construction maps the layout into a 19-slot array and hands the slots to the
 * parent's fields. It then clears the tags on the root and the seven frames and requests a first
 * full bind. setPresenter and invalidateAll raise dirty bits and request a rebind; executeBindings
 * later snapshots and clears the bits under the object's lock and applies only what they mark.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.section.SectionListActivity;

public class ActivitySectionListBindingImpl extends ActivitySectionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; the ids listed here fill slots 8 to 18,
     * while slots 0 to 7 are not listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231204, 8);
        sViewsWithIds.put(R.id.tv_definition_title, 9);
        sViewsWithIds.put(R.id.tv_definition_360, 10);
        sViewsWithIds.put(R.id.tv_definition_480, 11);
        sViewsWithIds.put(R.id.tv_definition_720, 12);
        sViewsWithIds.put(R.id.tv_loop_title, 13);
        sViewsWithIds.put(R.id.tv_loop_play_single, 14);
        sViewsWithIds.put(R.id.tv_loop_single, 15);
        sViewsWithIds.put(R.id.tv_loop_play_sort, 16);
        sViewsWithIds.put(R.id.guideLine, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
    }
    /**
     * Created lazily by executeBindings and then reused, so all seven frames share one listener
     * and a new presenter only repoints it.
     */
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Pending work as bits: 0x1 means the presenter changed and 0x4 means rebind everything;
     * starting at -1 sets every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivitySectionListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns 19 slots, placed as sViewsWithIds and the
        // layout's tags direct.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySectionListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: for example
        // flPreview takes slot 1, flLoopSingle slot 6, flLoopPlaySort slot 7 and tvTitle slot 8.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.support.constraint.Guideline) bindings[17]
            , (com.owen.tvrecyclerview.widget.TvRecyclerView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // The tags only served to locate these views; clearing them leaves each view's tag free
        // for other use.
        this.flDefinition360.setTag(null);
        this.flDefinition480.setTag(null);
        this.flDefinition720.setTag(null);
        this.flLoopPlaySingle.setTag(null);
        this.flLoopPlaySort.setTag(null);
        this.flLoopSingle.setTag(null);
        this.flPreview.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so a later bind or lookup on the same view finds it.
        setRootTag(root);
        // Queues the first bind so the listeners are applied even if no variable is ever assigned;
        // with a null presenter each frame gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: the 0x4 bit alone makes executeBindings apply
                // everything, since it tests 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x4, means executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to setPresenter and id 2 to setViewModel; any other id returns false so the
        // caller knows nothing was set. A value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setPresenter((com.alnerio.tvbox.section.SectionListActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.alnerio.tvbox.section.SectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.alnerio.tvbox.section.SectionListActivity.Presenter Presenter) {
        // The field is written before the bit is raised, so a pass that sees 0x1 reads the new
        // presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 1, the id setVariable also uses for the presenter, before
        // requesting the rebind that applies it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.alnerio.tvbox.section.SectionViewModel ViewModel) {
        // Only stores the value: no dirty bit is raised and executeBindings never reads
        // mViewModel, so no view changes when it is set.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing observable is tracked and no field change marks
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during this pass leaves
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnerio.tvbox.section.SectionListActivity.Presenter presenter = mPresenter;

        // 0x5 joins the presenter bit and the full-rebind bit. Example: after setPresenter on a
        // bound screen the flags are 0x1, 0x1 & 0x5 = 1, so the listeners are reset; a pass with
        // flags 0 skips them.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a non-null presenter the shared listener is created on first use and setValue
            // returns it; with null the frame gets a null listener. The same expression repeats
            // for each of the seven frames.
            this.flDefinition360.setOnClickListener(((android.view.View.OnClickListener)(((presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : (OnClickListenerImpl) null))));
            this.flDefinition480.setOnClickListener(((android.view.View.OnClickListener)(((presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : (OnClickListenerImpl) null))));
            this.flDefinition720.setOnClickListener(((android.view.View.OnClickListener)(((presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : (OnClickListenerImpl) null))));
            this.flLoopPlaySingle.setOnClickListener(((android.view.View.OnClickListener)(((presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : (OnClickListenerImpl) null))));
            this.flLoopPlaySort.setOnClickListener(((android.view.View.OnClickListener)(((presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : (OnClickListenerImpl) null))));
            this.flLoopSingle.setOnClickListener(((android.view.View.OnClickListener)(((presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : (OnClickListenerImpl) null))));
            this.flPreview.setOnClickListener(((android.view.View.OnClickListener)(((presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : (OnClickListenerImpl) null))));
        }
    }
    /**
     * Adapts View.OnClickListener to the presenter's onClick, holding the presenter in a mutable
     * field so one instance serves across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SectionListActivity.Presenter value;
        /**
         * Returns null for a null presenter so the result can go straight to setOnClickListener;
         * otherwise returns this.
         */
        public OnClickListenerImpl setValue(SectionListActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the presenter.
            this.value.onClick(arg0); 
        }
    }
}
