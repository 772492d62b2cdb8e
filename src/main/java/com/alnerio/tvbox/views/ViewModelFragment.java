/*
 * Gives subclasses a ViewModel scoped to this fragment and built by the application-wide
 * ViewModelFactory, so repeated requests for one class return the same instance.
 */
package com.alnerio.tvbox.views;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.zenlenix.widgets.fragments.BaseFragment;
import com.alnerio.tvbox.viewmodel.ViewModelFactory;

public class ViewModelFragment extends BaseFragment {

    protected <T extends ViewModel> T getViewModel(Class<T> model) {
        // getActivity() must be non-null, so call this only while the fragment is attached.
        ViewModelFactory factory = ViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(model);
    }
}
