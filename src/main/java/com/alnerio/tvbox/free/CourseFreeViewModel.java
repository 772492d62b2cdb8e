/*
 * Loads the list of free courses through the shared CourseHttpModel and publishes it to observers
 * through courses, passing failures to the base class's handleError.
 */
package com.alnerio.tvbox.free;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zenlenix.ObservableData;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.net.bean.CourseFreeBean;
import com.zenlenix.net.model.CourseHttpModel;
import com.alnerio.tvbox.viewmodel.BaseViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CourseFreeViewModel extends BaseViewModel<CourseHttpModel> {

    /**
     * Observers receive each successful response; on failure nothing is set, so they keep the last
     * value, if any.
     */
    public ObservableData<List<CourseFreeBean>> courses = new ObservableData<>();


    public CourseFreeViewModel(@NonNull Application application) {
        super(application);
        model = CourseHttpModel.getInstance();
    }

    public void loadCourses() {
        model.getCourseFree(new HttpResultCallback<List<CourseFreeBean>>() {
            @Override
            public void onSuccess(List<CourseFreeBean> response) {
                courses.setValue(response);
            }

            @Override
            public void onFailure(int code, @NotNull String errorMsg) {
                // The failure goes only to handleError; courses is not cleared or updated.
                handleError(code, errorMsg);

            }
        });
    }
}
