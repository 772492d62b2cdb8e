/*
 * Extension helpers that fetch a ViewModel through the app's ViewModelFactory, scoped to the
 * activity or fragment they are called on. Repeated calls within one scope return the same
 * instance.
 */
package com.alnerio.tvbox.util

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.alnerio.tvbox.viewmodel.ViewModelFactory

fun <T : ViewModel> AppCompatActivity.obtainActivityViewModel(viewModelClass: Class<T>): T {
    return ViewModelProviders.of(this, ViewModelFactory.getInstance(application)).get(viewModelClass)
}

fun <T : ViewModel> Fragment.obtainFragmentViewModel(viewModelClass: Class<T>): T {
    return ViewModelProviders.of(this, ViewModelFactory.getInstance(activity?.application)).get(viewModelClass)
}
