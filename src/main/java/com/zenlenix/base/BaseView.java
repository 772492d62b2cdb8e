package com.zenlenix.base;

/**
 * A screen that shows loading, messages and toasts.
 */
public interface BaseView {
    void showLoading();

    void dismissLoading();

    void showMessage(String message);

    void showToast(String message);
}
