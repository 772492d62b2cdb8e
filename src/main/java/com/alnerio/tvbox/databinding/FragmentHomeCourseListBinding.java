/*
 * Abstract data binding for the fragment_home_course_list layout. It holds the RecyclerView and
 * title TextView taken from the inflated view, plus a bindable HomeViewModel. Every static inflate
 * and bind overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with that layout id
 * and casts the result, so the binding framework picks the concrete subclass. Overloads given no
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.alnerio.tvbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.home.HomeViewModel;

public abstract class FragmentHomeCourseListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;
    /**
     * Only a subclass's setViewModel writes this field, and getViewModel returns it as is, so it
     * reads null until a model is set.
     */
    @Bindable
    protected HomeViewModel mViewModel;

    protected FragmentHomeCourseListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHomeCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both paths
        // inflate the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only because this layout id maps to a subclass of this class in the
        // generated binding registry.
        return (FragmentHomeCourseListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_course_list,
                root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a hierarchy itself.
        return (FragmentHomeCourseListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_course_list, null, false, component);
    }

    public static FragmentHomeCourseListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeCourseListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an existing view that was already inflated from this layout instead of inflating a
        // new one.
        return (FragmentHomeCourseListBinding) bind(component, view, R.layout.fragment_home_course_list);
    }
}
