package com.zenlenix.base;

/**
 * A screen that shows loading, errors and short messages for a request (see LoadingObserver).
 */
public interface BaseView {

    void showLoading();

    void dismissLoading();

    void showError(String msg);

    void showToast(String msg);
}
