/*
 * Reports the result of a call: a value on success, a Throwable on failure.
 */
package com.brivabex.pbengineertool.model.net;

public interface ApiCallback<T> {

    void onSuccess(T t);

    void onFailure(Throwable e);

}
