package com.alnerio.tvbox.views;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.zenlenix.widgets.BaseActivity;
import com.alnerio.tvbox.viewmodel.ViewModelFactory;

/**
 * An activity with a progress dialog whose view models come from the app's factory.
 */
public class BaseViewModelActivity extends BaseActivity {

    /**
     * Scoped to this activity.
     */
    protected <T extends ViewModel> T obtainViewModel(Class<T> clz) {
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(clz);
    }
}
