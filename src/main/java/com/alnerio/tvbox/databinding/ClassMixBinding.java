/*
 * Holds typed references to the views of the fragment_class_mix layout, plus the Presenter they
 * are bound to, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Every factory goes through DataBindingUtil, which returns an instance
 * of a subclass. That subclass fills the view fields through the protected constructor and
 * implements setItem so that assigning a Presenter leads to a rebind of the click handling.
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
import android.widget.ImageView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassMixFragment;
import com.alnerio.tvbox.views.WaveView;

public abstract class ClassMixBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imageBg;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final ImageView imageQie;
    @NonNull
    public final WaveView waveView;
    /**
     * Null until setItem assigns a Presenter; getItem returns it as stored.
     */
    @Bindable
    protected ClassMixFragment.Presenter item;

    /**
     * Each view argument is stored exactly as given; localFieldCount goes straight to
     * ViewDataBinding and is 0 in the subclass shown, which observes no fields.
     */
    protected ClassMixBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout container
        , ImageView imageBg
        , ImageView imageCover
        , ImageView imageQie
        , WaveView waveView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageBg = imageBg;
        this.imageCover = imageCover;
        this.imageQie = imageQie;
        this.waveView = waveView;
    }
    /**
     * Implementations store the Presenter and schedule a rebind rather than touching views
     * directly.
     */
    public abstract void setItem(@Nullable ClassMixFragment.Presenter item);
    @Nullable
    public ClassMixFragment.Presenter getItem() {
        return item;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot true the inflated view is added to
     * root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ClassMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClassMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ClassMixBinding>inflate(inflater, R.layout.fragment_class_mix, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClassMixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is detached and
     * the caller has to add it to a hierarchy.
     */
    @NonNull
    public static ClassMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ClassMixBinding>inflate(inflater, R.layout.fragment_class_mix, null, false, bindingComponent);
    }
    public static ClassMixBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from fragment_class_mix, because the result of ViewDataBinding.bind is
     * cast to this type.
     */
    public static ClassMixBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ClassMixBinding)bind(bindingComponent, view, R.layout.fragment_class_mix);
    }

}
