package com.alnerio.tvbox.base;

import android.support.annotation.UiThread;

/**
 * A presenter bound to a BaseView. attachView and detachView are marked to run on the UI thread.
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * Binds presenter with a view.
     *
     * @param view the view associated with this presenter
     */
    @UiThread
    void attachView(V view);

    void subscribe();

    void unsubscribe();
    /**
     * Drops the reference to the view
     */
    @UiThread
    void detachView(boolean retainInstance);
}
