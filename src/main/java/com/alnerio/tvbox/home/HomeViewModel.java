/*
 * Backs the home screen with three requests: purchased courses, the list of babies, and switching
 * the selected baby. Each request has one ObservableData for success and one for the error text.
 * Failures first go to handleExpiredLogin, and the error field is set only when that returns
 * false. A successful switch also updates the application-wide baby id and saves the baby locally
 * before observers are told.
 */
package com.alnerio.tvbox.home;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zenlenix.BaseApplication;
import com.zenlenix.ObservableData;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.db.model.BabyDbModel;
import com.zenlenix.net.bean.BabyInfoRes;
import com.zenlenix.net.bean.CoursePurchaseBean;
import com.zenlenix.net.model.CourseHttpModel;
import com.zenlenix.net.model.HttpModel;
import com.alnerio.tvbox.viewmodel.BaseViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeViewModel extends BaseViewModel<HttpModel> {

    public ObservableData<List<CoursePurchaseBean>> coursePurchases = new ObservableData<>();
    public ObservableData<String> coursePurchaseError = new ObservableData<>();
    public ObservableData<List<BabyInfoRes>> babies = new ObservableData<>();
    public ObservableData<String> babyError = new ObservableData<>();
    public ObservableData<SwitchResult> switchResult = new ObservableData<>();
    public ObservableData<String> switchError = new ObservableData<>();


    public HomeViewModel(@NonNull Application application) {
        super(application);
        model = new HttpModel();
    }

    /**
     * This call uses the CourseHttpModel singleton, not the HttpModel held in model.
     */
    public void loadCoursePurchases() {
        CourseHttpModel.getInstance().getCoursePurchasedTV(new HttpResultCallback<List<CoursePurchaseBean>>() {
            @Override
            public void onSuccess(List<CoursePurchaseBean> response) {
                coursePurchases.setValue(response);
            }

            @Override
            public void onFailure(int code, @NotNull String errorMsg) {
                // The error text reaches coursePurchaseError only when handleExpiredLogin does not
                // take the code.
                if(!handleExpiredLogin(code)) {
                    coursePurchaseError.setValue(errorMsg);
                }
            }
        });
    }

    public void loadBabies() {
        model.getBabyList(new HttpResultCallback<List<BabyInfoRes>>() {
            @Override
            public void onSuccess(List<BabyInfoRes> response) {
                babies.setValue(response);
            }

            @Override
            public void onFailure(int code, @NotNull String errorMsg) {
                if(!handleExpiredLogin(code)) {
                    babyError.setValue(errorMsg);
                }
            }
        });
    }

    /**
     * The baby is used once the response arrives, and its babyId both selects it on the server and
     * fills the result.
     */
    public void switchBaby(BabyInfoRes baby) {
        model.babySelect(baby.babyId, new HttpResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                SwitchResult result = new SwitchResult();
                result.success = response;
                result.babyId = baby.babyId;
                // Only a true response updates state and publishes switchResult, so a published
                // SwitchResult always has success set to true; a false response sets only
                // switchError, with a fixed message.
                if(response) {
                    // The global baby id is set and the baby saved before switchResult is
                    // published, so observers reacting to it already see the new baby as current.
                    BaseApplication.instance.setBabyId(baby.babyId);
                    BabyDbModel.save(baby);
                    switchResult.setValue(result);
                } else {
                    switchError.setValue("切换宝宝失败");
                }
            }

            @Override
            public void onFailure(int code, @NotNull String errorMsg) {
                if(!handleExpiredLogin(code)) {
                    switchError.setValue(errorMsg);
                }
            }
        });
    }

    /**
     * A non-static inner class, so each instance holds a reference to the view model that created
     * it.
     */
    public class SwitchResult {
        public boolean success;
        public int babyId;
    }
}
