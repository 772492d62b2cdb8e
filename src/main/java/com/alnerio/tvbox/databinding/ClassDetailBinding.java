/*
 * Typed handle for the activity_class_detail layout. It exposes two FrameLayouts, a title TextView
 * and the ConstraintLayout root as final fields, together with a bindable ClassViewModel. The
 * inflate overloads build the tree and the bind overloads wrap an existing one. The overloads
 * without a component pass DataBindingUtil's default component and delegate to the full versions.
 * A concrete subclass fills the fields through the constructor and implements setViewModel.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassViewModel;

public abstract class ClassDetailBinding extends ViewDataBinding {

    /**
     * Returned by getViewModel; the subclass's setViewModel writes it.
     */
    @Bindable
    protected ClassViewModel viewModel;

    @NonNull public final FrameLayout detailFrame;
    @NonNull public final FrameLayout frameContainer;
    /**
     * Exposed here rather than kept privately by the subclass, so the subclass clears the root's
     * tag through this field.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;

    /**
     * Views are assigned to final fields in parameter order, so the caller must pass them in
     * exactly this sequence.
     */
    protected ClassDetailBinding(DataBindingComponent component, View root, int localFieldCount, FrameLayout detailFrame, FrameLayout frameContainer, ConstraintLayout rootLayout, TextView titleText) {
        super(component, root, localFieldCount);
        this.detailFrame = detailFrame;
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Nullable
    public ClassViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable ClassViewModel viewModel);

    @NonNull
    public static ClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true places the tree inside root; false only takes layout parameters from
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ClassDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_class_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is supplied, so the root stays detached and gets no layout parameters from a
        // parent.
        return (ClassDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_class_detail, null, false, component);
    }

    public static ClassDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ClassDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects the root of a tree inflated from activity_class_detail.
        return (ClassDetailBinding)bind(component, view, R.layout.activity_class_detail);
    }
}
