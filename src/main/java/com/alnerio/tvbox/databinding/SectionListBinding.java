/*
 * Typed handle for the activity_section_list layout. It has two bindable variables, a
 * SectionViewModel and a SectionListActivity.Presenter, each with a getter here and an abstract
 * setter for the subclass. It also exposes eighteen views as final fields: seven FrameLayouts, one
 * Guideline, one TvRecyclerView and nine TextViews. The inflate overloads build the tree from
 * R.layout.activity_section_list and the bind overloads wrap one that already exists. The
 * overloads without a component pass DataBindingUtil's default component.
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

public abstract class SectionListBinding extends ViewDataBinding {

    /**
     * Read through getViewModel and assigned only by the subclass's setViewModel.
     */
    @Bindable
    protected SectionViewModel viewModel;
    /**
     * Kept apart from viewModel, so each variable can be set or cleared on its own.
     */
    @Bindable
    protected SectionListActivity.Presenter actionHandler;

    /**
     * Every view is final and non-null by annotation, and is set once, in the constructor.
     */
    @NonNull public final FrameLayout frameOne;
    @NonNull public final FrameLayout frameTwo;
    @NonNull public final FrameLayout frameThree;
    @NonNull public final FrameLayout frameFour;
    @NonNull public final FrameLayout frameFive;
    @NonNull public final FrameLayout frameSix;
    @NonNull public final FrameLayout frameSeven;
    @NonNull public final Guideline guideline;
    @NonNull public final TvRecyclerView sectionRecycler;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView emptyText;
    @NonNull public final TextView errorText;
    @NonNull public final TextView retryText;
    @NonNull public final TextView hintText;
    @NonNull public final TextView countText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView footerText;

    /**
     * The eighteen views are assigned one to one in parameter order. A caller that passes them by
     * position must keep this order, or views land in the wrong fields.
     */
    protected SectionListBinding(DataBindingComponent component, View root, int localFieldCount, FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree, FrameLayout frameFour, FrameLayout frameFive, FrameLayout frameSix, FrameLayout frameSeven, Guideline guideline, TvRecyclerView sectionRecycler, TextView titleText, TextView subtitleText, TextView emptyText, TextView errorText, TextView retryText, TextView hintText, TextView countText, TextView statusText, TextView footerText) {
        super(component, root, localFieldCount);
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
        this.frameSix = frameSix;
        this.frameSeven = frameSeven;
        this.guideline = guideline;
        this.sectionRecycler = sectionRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.retryText = retryText;
        this.hintText = hintText;
        this.countText = countText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Nullable
    public SectionViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable SectionViewModel viewModel);

    @Nullable
    public SectionListActivity.Presenter getActionHandler() {
        // Null until the subclass's setActionHandler has been called with a handler.
        return this.actionHandler;
    }

    public abstract void setActionHandler(@Nullable SectionListActivity.Presenter actionHandler);

    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (SectionListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_section_list, root, attachToRoot, component);
    }

    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the root is left detached and gets no layout parameters from a parent.
        return (SectionListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_section_list, null, false, component);
    }

    public static SectionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SectionListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects the root of a tree inflated from activity_section_list.
        return (SectionListBinding)bind(component, view, R.layout.activity_section_list);
    }
}
