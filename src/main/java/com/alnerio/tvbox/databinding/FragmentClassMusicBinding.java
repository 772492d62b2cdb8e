/*
 * Holds the class music layout's views as public final fields, together with a
 * ClassMusicFragment.Presenter that the layout reads. Instances come from the static inflate and
 * bind factories, which pass R.layout.fragment_class_music to DataBindingUtil or
 * ViewDataBinding.bind. The subclass built there calls the protected constructor with the views it
 * found and implements setItem. The presenter is exposed as setItem and getItem while stored in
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.clazz.ClassMusicFragment;

public abstract class FragmentClassMusicBinding extends ViewDataBinding {

    /**
     * Read when bindings run; assign it through setItem so the subclass sees the change.
     */
    @Bindable
    protected ClassMusicFragment.Presenter mPresenter;

    @NonNull
    public final ConstraintLayout classMusicBg;

    @NonNull
    public final ImageView classMusicCoverPlayIcon;

    @NonNull
    public final NiceImageView ivClassMusicFm;

    @NonNull
    public final ImageView ivClassMusicFmBg;

    @NonNull
    public final SeekBar sbClassMusic;

    @NonNull
    public final TextView tvClassMusicDuration;

    @NonNull
    public final TextView tvClassMusicProgress;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewMusicCenter;

    @NonNull
    public final View viewMusicCover;

    /**
     * Only stores the references it receives, in parameter order; _localFieldCount goes to the
     * base class, which tracks that many observable fields.
     */
    protected FragmentClassMusicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ConstraintLayout classMusicBg, ImageView classMusicCoverPlayIcon, NiceImageView ivClassMusicFm, ImageView ivClassMusicFmBg, SeekBar sbClassMusic, TextView tvClassMusicDuration, TextView tvClassMusicProgress, TextView tvTitle, View viewMusicCenter, View viewMusicCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classMusicBg = classMusicBg;
        this.classMusicCoverPlayIcon = classMusicCoverPlayIcon;
        this.ivClassMusicFm = ivClassMusicFm;
        this.ivClassMusicFmBg = ivClassMusicFmBg;
        this.sbClassMusic = sbClassMusic;
        this.tvClassMusicDuration = tvClassMusicDuration;
        this.tvClassMusicProgress = tvClassMusicProgress;
        this.tvTitle = tvTitle;
        this.viewMusicCenter = viewMusicCenter;
        this.viewMusicCover = viewMusicCover;
    }

    /**
     * Abstract, so the subclass decides how the presenter reaches the views.
     */
    public abstract void setItem(@Nullable ClassMusicFragment.Presenter Presenter);

    /**
     * Returns mPresenter as stored; null until setItem is called.
     */
    @Nullable
    public ClassMusicFragment.Presenter getItem() {
        return mPresenter;
    }

    @NonNull
    public static FragmentClassMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, which is null unless one was registered
        // with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClassMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout parameters; with attachToRoot true the new views are also added to
        // it.
        return (FragmentClassMusicBinding) DataBindingUtil.<FragmentClassMusicBinding>inflate(inflater, R.layout.fragment_class_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentClassMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClassMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must add getRoot() to a hierarchy itself.
        return (FragmentClassMusicBinding) DataBindingUtil.<FragmentClassMusicBinding>inflate(inflater, R.layout.fragment_class_music, null, false, bindingComponent);
    }

    public static FragmentClassMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentClassMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of a tree inflated from R.layout.fragment_class_music.
        return (FragmentClassMusicBinding)bind(bindingComponent, view, R.layout.fragment_class_music);
    }
}
