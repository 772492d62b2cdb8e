/*
 * Gives subclassing fragments one helper that fetches a view model scoped to this fragment,
 * created through a factory obtained from the hosting activity's application.
 */
package com.alnerio.tvbox.views;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.zenlenix.widgets.fragments.BaseFragment;
import com.alnerio.tvbox.viewmodel.ViewModelFactory;

public class BaseViewModelFragment  extends BaseFragment {

    protected <T extends ViewModel> T obtainViewModel(Class<T> clz) {
        return ViewModelProviders.of(this,ViewModelFactory.
                getInstance(getActivity().getApplication())).get(clz);
    }
}
