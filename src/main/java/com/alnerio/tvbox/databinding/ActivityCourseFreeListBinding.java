/*
 * Typed handle for the activity_course_free_list layout. It exposes the layout's recycler view and
 * title text as final fields, plus a bindable CourseFreeViewModel. The inflate overloads build a
 * new view tree through DataBindingUtil, and the bind overloads attach to a root that is already
 * inflated. Every overload ends in the library call with R.layout.activity_course_free_list and
 * casts the result to this type. A concrete subclass supplies setViewModel and the lookup of the
 * views.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.free.CourseFreeViewModel;

public abstract class ActivityCourseFreeListBinding extends ViewDataBinding {

    /**
     * Returned by getViewModel and assigned only through the subclass's setViewModel.
     */
    @Bindable
    protected CourseFreeViewModel viewModel;

    @NonNull public final TvRecyclerView recyclerView;
    @NonNull public final TextView tvTitle;

    /**
     * localFieldCount tells the base class how many observable fields it tracks. The views must
     * come from the inflated tree, because the fields are final and are set only here.
     */
    protected ActivityCourseFreeListBinding(DataBindingComponent component, View root, int localFieldCount, TvRecyclerView recyclerView, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public CourseFreeViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable CourseFreeViewModel viewModel);

    @NonNull
    public static ActivityCourseFreeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new tree is added to root. With false, root only supplies
        // layout parameters. getDefaultComponent returns whatever was set through
        // DataBindingUtil.setDefaultComponent, or null if nothing was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseFreeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityCourseFreeListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_free_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCourseFreeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseFreeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the tree is attached nowhere and its root gets no layout
        // parameters derived from a parent.
        return (ActivityCourseFreeListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_free_list, null, false, component);
    }

    public static ActivityCourseFreeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCourseFreeListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityCourseFreeListBinding)bind(component, view, R.layout.activity_course_free_list);
    }
}
