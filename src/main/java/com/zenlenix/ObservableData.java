package com.zenlenix;

import android.arch.lifecycle.MutableLiveData;

/**
 * LiveData for view model results and events. call() sends an event that carries no value.
 */
public class ObservableData<T> extends MutableLiveData<T> {

    public void call() {
        setValue(null);
    }
}
