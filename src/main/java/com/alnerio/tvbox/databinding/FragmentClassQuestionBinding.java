/*
 * Holds typed references to the fragment_class_question views, namely a button, four option
 * TextViews, the container, two guidelines and two images, along with the
 * ClassQuestionFragment.Presenter they are bound to. Static factories inflate the layout or attach
 * to an existing view through DataBindingUtil, which returns an instance of a subclass. That
 * subclass passes the mapped views into the protected constructor and implements setItem so that a
 * new Presenter is stored and a rebind is requested.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassQuestionFragment;

public abstract class FragmentClassQuestionBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final TextView textOption1;
    @NonNull
    public final TextView textOption2;
    @NonNull
    public final TextView textOption3;
    @NonNull
    public final TextView textOption4;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final ImageView imageLine;
    @NonNull
    public final ImageView imageBg;
    /**
     * Stays null until setItem runs; getItem returns it as it was stored.
     */
    @Bindable
    protected ClassQuestionFragment.Presenter item;

    /**
     * Stores ten views as given. The shown subclass binds click handling only to the button, the
     * four option TextViews and the container; the guidelines and images are exposed for callers.
     */
    protected FragmentClassQuestionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button button
        , TextView textOption1
        , TextView textOption2
        , TextView textOption3
        , TextView textOption4
        , ConstraintLayout container
        , Guideline guidelineTop
        , Guideline guidelineBottom
        , ImageView imageLine
        , ImageView imageBg
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.textOption1 = textOption1;
        this.textOption2 = textOption2;
        this.textOption3 = textOption3;
        this.textOption4 = textOption4;
        this.container = container;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.imageLine = imageLine;
        this.imageBg = imageBg;
    }
    /**
     * A null argument is accepted; in the shown subclass it leaves all six clickable views without
     * a listener after the next rebind.
     */
    public abstract void setItem(@Nullable ClassQuestionFragment.Presenter item);
    @Nullable
    public ClassQuestionFragment.Presenter getItem() {
        return item;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot true attaches the inflated view to root,
     * while false uses root only for layout parameters.
     */
    @NonNull
    public static FragmentClassQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClassQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentClassQuestionBinding>inflate(inflater, R.layout.fragment_class_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentClassQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller is responsible for attaching
     * the returned root view.
     */
    @NonNull
    public static FragmentClassQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentClassQuestionBinding>inflate(inflater, R.layout.fragment_class_question, null, false, bindingComponent);
    }
    public static FragmentClassQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Valid only for a view inflated from fragment_class_question, since ViewDataBinding.bind's
     * result is cast to this type.
     */
    public static FragmentClassQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentClassQuestionBinding)bind(bindingComponent, view, R.layout.fragment_class_question);
    }

}
