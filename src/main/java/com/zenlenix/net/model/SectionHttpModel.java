/*
 * Fetches a lesson's section list, a section's view status and a section's feedback for a baby,
 * and delivers each decoded data field to a HttpResultCallback. Each call goes through
 * SectionApiService, ApiResponseFunc, a map to data, SchedulerUtil.INSTANCE.ioToMain() and an
 * RxHttpObserver. A single shared instance is handed out by getInstance. The list and status calls
 * add a customer id read from BaseApplication at call time.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.rx.SchedulerUtil;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.SectionApiService;
import com.zenlenix.net.response.SectionFeedBackResponse;
import com.zenlenix.net.response.SectionListResponse;
import com.zenlenix.net.response.SectionViewStatusResponse;

public class SectionHttpModel extends BaseModel<SectionApiService> {

    /**
     * The constructor is private, so instances come only from getInstance, and the service is
     * created once with that instance.
     */
    private SectionHttpModel() {
        mApi = RetrofitClient.getInstance().create(SectionApiService.class);
    }

    private static SectionHttpModel mInstance;

    /**
     * The first call creates the instance; later calls return the same object.
     */
    public static SectionHttpModel getInstance() {
        if (mInstance == null) {
            mInstance = new SectionHttpModel();
        }
        return mInstance;
    }

    public void getSectionList(int babyId, int courseProductId, int lessonId, HttpResultCallback<SectionListResponse> callback) {
        // The customer id is read on every call, so a changed value is picked up without
        // recreating the model.
        int customerId = BaseApplication.Companion.getCustomerId();
        mApi.sections(customerId, babyId, courseProductId, lessonId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void viewSectionStatus(int babyId, int courseProductId, int lessonId, int sectionId, HttpResultCallback<SectionViewStatusResponse> callback) {
        int customerId = BaseApplication.Companion.getCustomerId();
        mApi.sectionsViewStatus(customerId, babyId, courseProductId, lessonId, sectionId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }


    /**
     * Unlike the two calls above, this one sends no customer id; contentId goes last.
     */
    public void sectionFeedback(int babyId, int courseProductId, int lessonId, int sectionId, int contentId, HttpResultCallback<SectionFeedBackResponse> callback) {
        mApi.sectionsFeedback(babyId, courseProductId, lessonId, sectionId, contentId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
}
