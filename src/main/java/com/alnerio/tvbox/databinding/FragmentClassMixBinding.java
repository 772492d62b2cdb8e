/*
 * Holds the class mix layout's views as public final fields, together with a
 * ClassMixFragment.Presenter that the layout reads. Instances come from the static inflate and
 * bind factories, which pass R.layout.fragment_class_mix to DataBindingUtil or
 * ViewDataBinding.bind. The subclass built there fills the fields through the protected
 * constructor. The presenter is exposed as setItem and getItem, while the field behind them is
 * mPresenter.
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

public abstract class FragmentClassMixBinding extends ViewDataBinding {

    /**
     * Read when bindings run; assign it through setItem so the subclass marks it dirty.
     */
    @Bindable
    protected ClassMixFragment.Presenter mPresenter;

    @NonNull
    public final ConstraintLayout classMixBg;

    @NonNull
    public final ImageView ivClassMixImage;

    @NonNull
    public final ImageView ivClassMixImageBg;

    @NonNull
    public final ImageView ivClassMixQie;

    @NonNull
    public final WaveView waveView;

    /**
     * Only stores the references it receives; _localFieldCount goes to the base class, which
     * tracks that many observable fields.
     */
    protected FragmentClassMixBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ConstraintLayout classMixBg, ImageView ivClassMixImage, ImageView ivClassMixImageBg, ImageView ivClassMixQie, WaveView waveView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classMixBg = classMixBg;
        this.ivClassMixImage = ivClassMixImage;
        this.ivClassMixImageBg = ivClassMixImageBg;
        this.ivClassMixQie = ivClassMixQie;
        this.waveView = waveView;
    }

    /**
     * The subclass stores the presenter and schedules a rebind that sets or clears the classMixBg
     * click listener.
     */
    public abstract void setItem(@Nullable ClassMixFragment.Presenter Presenter);

    /**
     * Returns mPresenter as stored; null until setItem is called.
     */
    @Nullable
    public ClassMixFragment.Presenter getItem() {
        return mPresenter;
    }

    @NonNull
    public static FragmentClassMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters; with attachToRoot true the inflated views are also added to
     * it.
     */
    @NonNull
    public static FragmentClassMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentClassMixBinding) DataBindingUtil.<FragmentClassMixBinding>inflate(inflater, R.layout.fragment_class_mix, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentClassMixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentClassMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentClassMixBinding) DataBindingUtil.<FragmentClassMixBinding>inflate(inflater, R.layout.fragment_class_mix, null, false, bindingComponent);
    }

    public static FragmentClassMixBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a tree inflated from R.layout.fragment_class_mix.
     */
    public static FragmentClassMixBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentClassMixBinding)bind(bindingComponent, view, R.layout.fragment_class_mix);
    }
}
