package com.alnerio.tvbox.clazz;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zenlenix.ObservableData;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.net.bean.SectionContentItem;
import com.zenlenix.net.model.HttpModel;
import com.alnerio.tvbox.viewmodel.BaseViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * View model of the class screen: the contents of one section.
 */
public class ClassViewModel extends BaseViewModel<HttpModel> {
    public ObservableData<List<SectionContentItem>> contentList = new ObservableData<>();

    public ClassViewModel(@NonNull Application application) {
        super(application);
        model = HttpModel.getInstance();
    }

    /**
     * getContentList sends its four numbers in this order as courseId, courseProductId, lessonId
     * and sectionId (GET wx/api/contents/list). Failures go to the shared base handler.
     */
    public void loadContents(int courseId, int courseProductId, int lessonId, int sectionId) {
        model.getContentList(courseId, courseProductId, lessonId, sectionId, new HttpResultCallback<List<SectionContentItem>>() {
            @Override
            public void onSuccess(List<SectionContentItem> items) {
                contentList.setValue(items);
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                handleError(code, msg);
            }
        });
    }
}
