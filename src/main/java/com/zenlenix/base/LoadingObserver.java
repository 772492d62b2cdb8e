/*
 * Base RxJava observer that ties a request to a BaseView: the loading indicator is shown at start
 * only when asked for and dismissed on completion or error, and subclasses supply onNext.
 */
package com.zenlenix.base;

import com.zenlenix.net.ApiException;

import io.reactivex.observers.ResourceObserver;

public abstract class LoadingObserver<T> extends ResourceObserver<T> {
    private BaseView view;
    private boolean showLoading = false;

    public LoadingObserver(BaseView view) {
        this.view = view;
    }

    public LoadingObserver(BaseView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (view != null && showLoading) {
            view.showLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view == null) {
            return;
        }
        view.dismissLoading();
        // An ApiException's message goes to showError; any other failure shows a generic
        // network-failure toast.
        if (e instanceof ApiException) {
            view.showError(e.getMessage());
        } else {
            view.showToast("网络连接失败，请重试");
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.dismissLoading();
        }
    }
}
