/*
 * Holds the network model used by a screen's view model and turns request failures into two
 * observable events: for error code 30004 it calls AppUtils.logout and then fires logoutEvent, and
 * for any other failure it publishes a FailInfo on failEvent. SectionViewModel sets model in its
 * constructor.
 */
package com.alnerio.tvbox.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.zenlenix.ObservableData;
import com.zenlenix.net.model.BaseModel;
import com.alnerio.tvbox.util.AppUtils;

public abstract class BaseViewModel<T extends BaseModel> extends AndroidViewModel {

    protected T model;

    public ObservableData<Void> logoutEvent = new ObservableData<>();
    public ObservableData<FailInfo> failEvent = new ObservableData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Any code other than 30004 is posted with request type 0 together with the original code and
     * message.
     */
    protected void handleError(int errorCode, String exception) {
        if (errorCode == 30004) {
            AppUtils.logout();
            notifyLogout();
        } else {
            postFailure(0, errorCode, exception);
        }

    }

    /**
     * Returns true only after it has logged out, which lets callers skip their own error reporting
     * for that code.
     */
    protected boolean handleExpiredLogin(int errorCode) {
        if (errorCode == 30004) {
            AppUtils.logout();
            notifyLogout();
            return true;
        }
        return false;
    }

    protected void notifyLogout() {
        logoutEvent.call();
    }

    /**
     * A message with no server code is posted with code 0 as well as request type 0.
     */
    protected void showError(String errorMsg) {
       postError(0, errorMsg);
    }

    protected void postError(int code, String errorMsg) {
        postFailure(0, code, errorMsg);
    }

    protected void postFailure(int requestType, int code, String errorMsg) {
        failEvent.setValue(new FailInfo(requestType, code, errorMsg));
    }
}
