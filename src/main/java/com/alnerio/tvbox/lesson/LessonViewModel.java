/*
 * Fetches one page of lessons through the shared LessonHttpModel instance and hands the list to
 * observers through lessons. Request failures go to the base class's handleError and leave lessons
 * untouched.
 */
package com.alnerio.tvbox.lesson;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zenlenix.ObservableData;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.net.bean.LessonBean;
import com.zenlenix.net.model.LessonHttpModel;
import com.alnerio.tvbox.viewmodel.BaseViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LessonViewModel extends BaseViewModel<LessonHttpModel> {
    public ObservableData<List<LessonBean>> lessons = new ObservableData<>();

    public LessonViewModel(@NonNull Application application) {
        super(application);
        this.model = LessonHttpModel.getInstance();
    }

    /**
     * pass and pageSize go to getLessonList unchanged. Each success sets lessons to the returned
     * list, so a later page replaces an earlier one for observers rather than being appended.
     */
    public void loadLessons(int pass, int pageSize) {
        model.getLessonList(pass, pageSize, new HttpResultCallback<List<LessonBean>>() {
            @Override
            public void onSuccess(List<LessonBean> lessonBeans) {
                lessons.setValue(lessonBeans);
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                handleError(code, msg);
            }
        });
    }
}
