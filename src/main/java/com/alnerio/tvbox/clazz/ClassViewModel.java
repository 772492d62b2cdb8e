package com.alnerio.tvbox.clazz;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zenlenix.net.model.HttpModel;
import com.alnerio.tvbox.viewmodel.BaseViewModel;

/**
 * View model of the class screen.
 */
public class ClassViewModel extends BaseViewModel<HttpModel> {

    public ClassViewModel(@NonNull Application application) {
        super(application);
        model = HttpModel.getInstance();
    }
}
