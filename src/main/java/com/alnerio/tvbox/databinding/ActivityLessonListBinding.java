/*
 * Typed handle for the activity_lesson_list layout. It pairs a TvRecyclerView and a title TextView
 * with a bindable LessonViewModel. The static inflate methods create the tree and the bind methods
 * wrap an existing one; the overloads without a component fill in DataBindingUtil's default
 * component and delegate, so every path reaches the library with the same layout resource. The
 * subclass implements setViewModel and finds the views.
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
import com.alnerio.tvbox.lesson.LessonViewModel;

public abstract class ActivityLessonListBinding extends ViewDataBinding {

    /**
     * Read through getViewModel; only the subclass's setter writes it.
     */
    @Bindable
    protected LessonViewModel viewModel;

    @NonNull public final TvRecyclerView recyclerView;
    @NonNull public final TextView tvTitle;

    /**
     * The view arguments are stored in final fields here and nowhere else, so the caller must pass
     * views taken from this layout's tree.
     */
    protected ActivityLessonListBinding(DataBindingComponent component, View root, int localFieldCount, TvRecyclerView recyclerView, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public LessonViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable LessonViewModel viewModel);

    @NonNull
    public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false only uses root to generate
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityLessonListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_lesson_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, leaving the tree detached and its root without layout
        // parameters from a parent.
        return (ActivityLessonListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_lesson_list, null, false, component);
    }

    public static ActivityLessonListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLessonListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects the root of a tree inflated from activity_lesson_list.
        return (ActivityLessonListBinding)bind(component, view, R.layout.activity_lesson_list);
    }
}
