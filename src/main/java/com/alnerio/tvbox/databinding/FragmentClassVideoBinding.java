/*
 * Binds the fragment_class_video layout to a typed object whose one field, videoView, is the class
 * video player; each inflate overload ends in DataBindingUtil.inflate with that layout, and bind
 * wraps a view already inflated from it.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassJzvdStd;

public abstract class FragmentClassVideoBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the layout's ClassJzvdStd, so fragments reach the player
     * without looking it up by id.
     */
    @NonNull
    public final ClassJzvdStd videoView;

    protected FragmentClassVideoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ClassJzvdStd videoView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.videoView = videoView;
    }

    @NonNull
    public static FragmentClassVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a given component, the default one from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClassVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentClassVideoBinding>inflate(inflater, R.layout.fragment_class_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentClassVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClassVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so no parent layout params are applied; the
        // caller adds the root itself.
        return DataBindingUtil.<FragmentClassVideoBinding>inflate(inflater, R.layout.fragment_class_video, null, false, bindingComponent);
    }
    public static FragmentClassVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClassVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of a fragment_class_video layout.
        return (FragmentClassVideoBinding)bind(bindingComponent, view, R.layout.fragment_class_video);
    }

}
