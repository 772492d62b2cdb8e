/*
 * Holds typed references to the fragment_class_music views, from the container and images to the
 * seek bar and three text views, together with the ClassMusicFragment.Presenter bound to them.
 * Static factories inflate that layout or attach to an existing view through DataBindingUtil,
 * which returns an instance of a subclass. That subclass passes its mapped views into the
 * protected constructor and implements setItem to store the Presenter and request a rebind.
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

public abstract class ClassMusicBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imageBg;
    @NonNull
    public final NiceImageView imageCover;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView artistText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View viewCenter;
    @NonNull
    public final View viewFm;
    /**
     * Null until a subclass's setItem stores a Presenter; getItem hands it back unchanged.
     */
    @Bindable
    protected ClassMusicFragment.Presenter item;

    /**
     * Every view argument is kept in a public final field, so callers can reach the views directly
     * after binding; localFieldCount is forwarded to ViewDataBinding.
     */
    protected ClassMusicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout container
        , ImageView imageBg
        , NiceImageView imageCover
        , ImageView imageIcon
        , SeekBar seekBar
        , TextView titleText
        , TextView artistText
        , TextView timeText
        , View viewCenter
        , View viewFm
        ) {
        // The superclass has to be constructed before the view fields can be assigned.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageBg = imageBg;
        this.imageCover = imageCover;
        this.imageIcon = imageIcon;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.artistText = artistText;
        this.timeText = timeText;
        this.viewCenter = viewCenter;
        this.viewFm = viewFm;
    }
    /**
     * Takes null as well; in the shown subclass a null Presenter removes the click listeners on
     * the next rebind.
     */
    public abstract void setItem(@Nullable ClassMusicFragment.Presenter item);
    @Nullable
    public ClassMusicFragment.Presenter getItem() {
        return item;
    }

    /**
     * Falls back to the default DataBindingComponent; attachToRoot decides whether root becomes
     * the parent or only provides layout parameters.
     */
    @NonNull
    public static ClassMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClassMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ClassMusicBinding>inflate(inflater, R.layout.fragment_class_music, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClassMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false, so the returned root view is unattached until
     * the caller adds it.
     */
    @NonNull
    public static ClassMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ClassMusicBinding>inflate(inflater, R.layout.fragment_class_music, null, false, bindingComponent);
    }
    /**
     * The view passed in must have been inflated from fragment_class_music, since
     * ViewDataBinding.bind's result is cast to this type.
     */
    public static ClassMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ClassMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ClassMusicBinding)bind(bindingComponent, view, R.layout.fragment_class_music);
    }

}
