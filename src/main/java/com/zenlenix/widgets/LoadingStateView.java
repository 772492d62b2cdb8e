/*
 * Contract for a view that switches between loading, failed, empty and content displays, plus a
 * reload callback.
 */
package com.zenlenix.widgets;

public interface LoadingStateView {
    void showLoading();
    void showLoadFail();
    void showEmpty();
    void showEmpty(String emptyContent);
    void showEmpty(int emptyRes);
    void onReload();
    void showContent();
    void dismissLoading();




}
