/*
 * Typed handle for the activity_main layout, carrying a bindable HomeViewModel and thirteen views
 * split into two parallel groups, baby and course, that share one guideline. Each group has a
 * title, a TvRecyclerView, a LoadingView, and a failure LinearLayout holding a message and a retry
 * Button. The inflate overloads create the tree with R.layout.activity_main and the bind overloads
 * wrap an existing one. The overloads without a component pass DataBindingUtil's default
 * component. The subclass provides setViewModel and passes the views to the constructor.
 */
package com.alnerio.tvbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.widgets.LoadingView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.home.HomeViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Read through getViewModel; assigned only by the subclass's setViewModel.
     */
    @Bindable
    protected HomeViewModel viewModel;

    /**
     * Each view is final and non-null by annotation, and is set once in the constructor from the
     * subclass's slot array.
     */
    @NonNull public final Button retryBabyButton;
    @NonNull public final Button retryCourseButton;
    @NonNull public final Guideline guideline;
    @NonNull public final LinearLayout llBabyFail;
    @NonNull public final LinearLayout llCourseFail;
    @NonNull public final LoadingView babyLoadingView;
    @NonNull public final LoadingView courseLoadingView;
    @NonNull public final TvRecyclerView recyclerViewBaby;
    @NonNull public final TvRecyclerView recyclerViewCourse;
    @NonNull public final TextView tvBabyFailMsg;
    @NonNull public final TextView courseFailMessage;
    @NonNull public final TextView babyTitle;
    @NonNull public final TextView courseTitle;

    /**
     * Arguments are assigned one to one in this fixed order. The subclass passes them by slot
     * index, so reordering parameters here needs the matching change to its casts, or views land
     * in the wrong fields or fail their cast.
     */
    protected ActivityMainBinding(DataBindingComponent component, View root, int localFieldCount, Button retryBabyButton, Button retryCourseButton, Guideline guideline, LinearLayout llBabyFail, LinearLayout llCourseFail, LoadingView babyLoadingView, LoadingView courseLoadingView, TvRecyclerView recyclerViewBaby, TvRecyclerView recyclerViewCourse, TextView tvBabyFailMsg, TextView courseFailMessage, TextView babyTitle, TextView courseTitle) {
        super(component, root, localFieldCount);
        this.retryBabyButton = retryBabyButton;
        this.retryCourseButton = retryCourseButton;
        this.guideline = guideline;
        this.llBabyFail = llBabyFail;
        this.llCourseFail = llCourseFail;
        this.babyLoadingView = babyLoadingView;
        this.courseLoadingView = courseLoadingView;
        this.recyclerViewBaby = recyclerViewBaby;
        this.recyclerViewCourse = recyclerViewCourse;
        this.tvBabyFailMsg = tvBabyFailMsg;
        this.courseFailMessage = courseFailMessage;
        this.babyTitle = babyTitle;
        this.courseTitle = courseTitle;
    }

    @Nullable
    public HomeViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree joins root; with false, root only shapes its layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflating without a parent leaves the root detached and without layout parameters from a
        // parent.
        return (ActivityMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Expects the root of a tree inflated from activity_main.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
