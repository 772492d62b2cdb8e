/*
 * Circle feed requests built on BaseModel. Each method calls one CircleApiService endpoint and
 * passes the response through ApiResponseFunc. It then keeps only the response data, applies
 * SchedulerUtil.ioToMain, and delivers the data to the callback through RxHttpObserver. One lazily
 * created instance is shared, so all circle requests go through one cancel().
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.db.User;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.CircleApiService;
import com.zenlenix.net.bean.CircleBean;
import com.zenlenix.net.request.CirclePraiseRequest;
import com.zenlenix.rx.SchedulerUtil;

/**
 * 朋友圈 HTTP 请求
 */
public class CircleHttpModel extends BaseModel<CircleApiService> {

    private static CircleHttpModel mInstance;

    /**
     * Creates the instance on the first call and returns that same one afterwards; the Retrofit
     * service is built once, in the private constructor.
     */
    public static CircleHttpModel getInstance() {
        if (mInstance == null) {
            mInstance = new CircleHttpModel();
        }
        return mInstance;
    }

    private CircleHttpModel() {
        mApi = RetrofitClient.getInstance().create(CircleApiService.class);
    }

    /**
     * 朋友圈列表
     *
     * @param page
     * @param pageSize
     * @param type
     * @param callback
     */
    public void getCircleList(int page, int pageSize, int type, HttpResultCallback<ListResponse<CircleBean>> callback) {
        // The raw RxHttpObserver type lets any callback compile here, so the callback's type must
        // match the endpoint's data type. In RxJava 2, map may not return null, so null data
        // reaches onError and becomes onFailure.
        mApi.circleList(page, pageSize, type)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 朋友圈点赞
     *
     * @param circleId
     * @param callback
     */
    public void circlePraise(int circleId, HttpResultCallback<Boolean> callback) {
        // With no stored user, the praise request is still sent, with customerId 0.
        User user = UserDbModel.getUser();
        int customerId = user != null ? user.id : 0;

        CirclePraiseRequest request = new CirclePraiseRequest();
        request.babyId = BaseApplication.Companion.getBabyId();
        request.customerId = customerId;
        request.postId = circleId;

        mApi.circlePraise(request)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 朋友圈是否有新内容
     * @param familyId
     * @param callback
     */
    public void circleCount(int familyId, HttpResultCallback<Integer> callback) {
        // familyId is the only argument; the Integer data of the response is passed to the
        // callback unchanged.
        mApi.circleCount(familyId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }
}
