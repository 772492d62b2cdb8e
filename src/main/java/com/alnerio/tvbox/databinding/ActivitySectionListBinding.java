/*
 * Binds the section list screen's layout to Java references: each listed view becomes a public
 * final field, and two bindable variables, a SectionListActivity.Presenter and a SectionViewModel,
 * are held for the layout's expressions. The static inflate and bind factories are the entry
 * points. They hand R.layout.activity_section_list to DataBindingUtil or to ViewDataBinding.bind,
 * whose subclass fills these fields through the protected constructor. Changing a variable goes
 * through the abstract setters, and the subclass decides which views change and when; the getters
 * only return the stored fields.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.section.SectionListActivity;
import com.alnerio.tvbox.section.SectionViewModel;

public abstract class ActivitySectionListBinding extends ViewDataBinding {

    /**
     * Read by the subclass each time bindings run; assign it through setPresenter rather than
     * writing the field, so the dirty bit is raised and the views follow.
     */
    @Bindable
    protected SectionListActivity.Presenter mPresenter;

    /**
     * Returned as stored by getViewModel; null until a view model is set.
     */
    @Bindable
    protected SectionViewModel mViewModel;

    @NonNull
    public final FrameLayout flDefinition360;

    @NonNull
    public final FrameLayout flDefinition480;

    @NonNull
    public final FrameLayout flDefinition720;

    @NonNull
    public final FrameLayout flLoopPlaySingle;

    @NonNull
    public final FrameLayout flLoopPlaySort;

    @NonNull
    public final FrameLayout flLoopSingle;

    @NonNull
    public final FrameLayout flPreview;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final TvRecyclerView recyclerView;

    @NonNull
    public final TextView tvDefinition360;

    @NonNull
    public final TextView tvDefinition480;

    @NonNull
    public final TextView tvDefinition720;

    @NonNull
    public final TextView tvDefinitionTitle;

    @NonNull
    public final TextView tvLoopPlaySingle;

    @NonNull
    public final TextView tvLoopPlaySort;

    @NonNull
    public final TextView tvLoopSingle;

    @NonNull
    public final TextView tvLoopTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the view references it receives, in parameter order; the subclass casts them
     * from its binding slots, and _localFieldCount tells the base class how many observable fields
     * to track.
     */
    protected ActivitySectionListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout flDefinition360, FrameLayout flDefinition480, FrameLayout flDefinition720, FrameLayout flLoopPlaySingle, FrameLayout flLoopPlaySort, FrameLayout flLoopSingle, FrameLayout flPreview, Guideline guideLine, TvRecyclerView recyclerView, TextView tvDefinition360, TextView tvDefinition480, TextView tvDefinition720, TextView tvDefinitionTitle, TextView tvLoopPlaySingle, TextView tvLoopPlaySort, TextView tvLoopSingle, TextView tvLoopTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flDefinition360 = flDefinition360;
        this.flDefinition480 = flDefinition480;
        this.flDefinition720 = flDefinition720;
        this.flLoopPlaySingle = flLoopPlaySingle;
        this.flLoopPlaySort = flLoopPlaySort;
        this.flLoopSingle = flLoopSingle;
        this.flPreview = flPreview;
        this.guideLine = guideLine;
        this.recyclerView = recyclerView;
        this.tvDefinition360 = tvDefinition360;
        this.tvDefinition480 = tvDefinition480;
        this.tvDefinition720 = tvDefinition720;
        this.tvDefinitionTitle = tvDefinitionTitle;
        this.tvLoopPlaySingle = tvLoopPlaySingle;
        this.tvLoopPlaySort = tvLoopPlaySort;
        this.tvLoopSingle = tvLoopSingle;
        this.tvLoopTitle = tvLoopTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass stores the presenter, marks it dirty and requests a rebind that sets or clears
     * the frames' click listeners; passing null clears them.
     */
    public abstract void setPresenter(@Nullable SectionListActivity.Presenter Presenter);

    @Nullable
    public SectionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass implementation only stores the value.
     */
    public abstract void setViewModel(@Nullable SectionViewModel ViewModel);

    @Nullable
    public SectionListActivity.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Falls back to the default binding component, which is null unless one was registered with
     * DataBindingUtil.
     */
    @NonNull
    public static ActivitySectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters even when attachToRoot is false; with true the inflated
     * views are also added to it.
     */
    @NonNull
    public static ActivitySectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySectionListBinding) DataBindingUtil.<ActivitySectionListBinding>inflate(inflater, R.layout.activity_section_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, so the caller must add getRoot() to a view hierarchy
     * itself.
     */
    @NonNull
    public static ActivitySectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySectionListBinding) DataBindingUtil.<ActivitySectionListBinding>inflate(inflater, R.layout.activity_section_list, null, false, bindingComponent);
    }

    public static ActivitySectionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a tree inflated from R.layout.activity_section_list.
     */
    public static ActivitySectionListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySectionListBinding)bind(bindingComponent, view, R.layout.activity_section_list);
    }
}
