/*
 * Lets a view receive the presenter it works with.
 */
package com.alnerio.tvbox.base;

public interface BaseView<T> {

    /**
     * 设置Presenter
     */
    void setPresenter(T presenter);
}
