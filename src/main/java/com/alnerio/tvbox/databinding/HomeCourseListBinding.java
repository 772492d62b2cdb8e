/*
 * Typed binding for the fragment_home_course_list layout. It exposes that layout's RecyclerView
 * and TextView as final fields and holds a HomeViewModel variable. All the static inflate and bind
 * overloads end in DataBindingUtil with this layout id, and the shorter ones fill in the default
 * DataBindingComponent. The concrete subclass is the object DataBindingUtil returns, and it
 * implements setViewModel.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnerio.tvbox.home.HomeViewModel;

public abstract class HomeCourseListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * The subclass finds the views, so these fields are assigned once here and never change.
     * localFieldCount tells the base class how many observable fields it tracks.
     */
    protected HomeCourseListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
    /**
     * Implemented by the subclass; it fills mViewModel, and getViewModel returns that field.
     */
    public abstract void setViewModel(@Nullable com.alnerio.tvbox.home.HomeViewModel viewModel);

    @Nullable
    public com.alnerio.tvbox.home.HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HomeCourseListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeCourseListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root supplies the layout parameters. When attachToRoot is true, root also becomes the
        // parent of the inflated view.
        return (HomeCourseListBinding)android.databinding.DataBindingUtil.<HomeCourseListBinding>inflate(inflater, com.alnerio.tvbox.R.layout.fragment_home_course_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeCourseListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeCourseListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // to a container itself.
        return (HomeCourseListBinding)android.databinding.DataBindingUtil.<HomeCourseListBinding>inflate(inflater, com.alnerio.tvbox.R.layout.fragment_home_course_list, null, false, bindingComponent);
    }
    public static HomeCourseListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeCourseListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (HomeCourseListBinding)bind(bindingComponent, view, com.alnerio.tvbox.R.layout.fragment_home_course_list);
    }
}
